package com.cyroza.engine.scan.core;

import android.content.pm.PackageInfo;

/** What is known of the app or file behind a FileRecord. */
public final class AppInfo {
    public String path;
    public String certHash;
    public String versionName;
    public String appType;
    public String lastUpdateTime;
    /** The verdict label: the virus name, or "W" for a warning without a name. */
    public String riskLabel;
    public String tag;
    public String resultDetail;
    public String resultExtra;
    public int versionCode;
    public int category;
    public int resultCode;
    /** Bit 1 of cloud_cache.flag. */
    public boolean primaryFlag;
    /** Bit 2 of cloud_cache.flag. */
    public boolean secondaryFlag;
    /** Bit 1 of scan_cache.flag; result_cache keeps only cacheable records. */
    public boolean cacheable;
    /** Bit 2 of scan_cache.flag. */
    public boolean flagged;
    public boolean system;

    private String packageName;
    private String appName;
    private String details;
    private PackageInfo packageInfo;

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    /** The stores pass null to release the PackageInfo once a record is written. */
    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
