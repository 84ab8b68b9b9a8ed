/*
 * Holds storage mount data: the path of vold.fstab, a list for mount lines that starts empty, a
 * MountInfo slot and a static instance slot.
 */
package com.ixvenex.antivirus.util;

import android.os.Environment;

import com.jallaren.library.communication.MountInfo;

import java.io.File;
import java.util.ArrayList;

public final class StorageVolumes {
    public static StorageVolumes instance;
    public MountInfo mountInfo;
    public final File mountConfig;
    public final ArrayList mountLines;

    /**
     * mountConfig points at etc/vold.fstab under the system root directory. mountLines starts empty.
     */
    public StorageVolumes() {
        // With a system root of /system, this yields /system/etc/vold.fstab.
        String format = Environment.getRootDirectory().getAbsoluteFile() + File.separator;
        this.mountLines = new ArrayList();
        this.mountConfig = new File(format + "etc" + File.separator + "vold.fstab");
    }
}
