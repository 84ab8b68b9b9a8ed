package com.ixvenex.antivirus.bean;

import org.litepal.crud.DataSupport;

/**
 * The storage an installed app took, recorded while it was installed, so that the "space
 * released" dialog (UninstallActivity) can show it once the app is gone. One row per package.
 */
public class AppSizeInternal extends DataSupport {
    private String packageName;
    /** The size as shown to the user, e.g. "12.3 MB". */
    private String packageSize;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }
}
