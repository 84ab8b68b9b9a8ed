/*
 * Holds the fields of one scan record and serializes them as a semicolon-separated line starting
 * with "#D;", optionally followed by a second "#E;" line. Most fields come from a split field
 * array whose positions fillFields fixes, and the rest come from setters called before format. An
 * optional extra string supplies the values of the "#E" line. format also fills in the path type,
 * SDK level and device id itself, and its append order, not the field order, defines the record
 * layout.
 */
package com.cyroza.engine.runtime;

import android.os.Build;
import android.text.TextUtils;

import com.cyroza.engine.uid.DeviceIdentity;
import com.cyroza.engine.logging.record.RecordBase;
import com.cyroza.engine.util.Base64Util;
import com.cyroza.engine.util.StringEncoder;

import java.util.List;

public final class ScanRecord extends RecordBase {
    // D: startScan
    private String recordId;
    private String pathType;
    private String packageName;
    private String versionCode;
    private String certHash;
    private String installer;
    private String deviceModel;
    private String buildTags;
    private String kernelVersion;
    private String fingerprint;
    private String language;
    private String timezone;
    private String region;
    private String hardware;
    private String osBuild;
    private String locale;
    private String sigVersion;
    private String sdkVersion;
    private String libVersion;
    private String apkHash;
    private String scanMode;
    private String scanTarget;
    private String deviceId;
    private String mapHash;

    private String abiList;
    private String lastScanId;
    private String lastScanTime;
    private String cmdline;
    private String pkgFlags;
    private String apkPath;
    private String nativePath;
    private String dexPath;
    private String extraInfo;
    private String errorLog;
    /**
     * Used only by format, to derive pathType when none was given.
     */
    private final String filePath;
    private boolean hasExtraRecord;


    /**
     * Splits additionalInfo on ';' into the field array; this constructor never produces the extra
     * "#E" line.
     */
    public ScanRecord(String fullFilePath, String additionalInfo) {
        this(fullFilePath, additionalInfo, (byte) 0);
    }

    @Override
    public final String format() {
        // A path type taken from the field array wins. Otherwise "/data/" maps to U and "/system/"
        // maps to S, and any other path leaves the field empty.
        if (TextUtils.isEmpty(this.pathType) && !TextUtils.isEmpty(filePath)) {
            if (filePath.startsWith("/data/")) {
                this.pathType = "U";
            }
            if (filePath.startsWith("/system/")) {
                this.pathType = "S";
            }
        }
        // Both values are recomputed on every call, overwriting any earlier value.
        this.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.deviceId = DeviceIdentity.getUniqueId();
        StringBuilder c = new StringBuilder("#D;");
        appendField(this.recordId, c, ';');
        appendField(this.pathType, c, ';');
        appendField(this.packageName, c, ';');
        appendField(this.versionCode, c, ';');
        appendField(this.certHash, c, ';');
        appendField(this.installer, c, ';');
        appendField(this.deviceModel, c, ';');
        appendField(this.buildTags, c, ';');
        appendField(this.kernelVersion, c, ';');
        appendField(this.fingerprint, c, ';');
        appendField(this.language, c, ';');
        appendField(this.timezone, c, ';');
        appendField(this.region, c, ';');
        appendField(this.hardware, c, ';');
        appendField(this.osBuild, c, ';');
        appendField(this.locale, c, ';');
        // Fields written through valueOrDefault instead of appendField get their separator
        // appended by hand right after. sigVersion and scanTarget also pass VALUE_FILTER, while
        // the others pass null.
        String str = this.sigVersion;
        List filter = RecordBase.VALUE_FILTER;
        c.append(RecordBase.valueOrDefault(str, filter, "ERR_D"));
        c.append(';');
        appendField(this.sdkVersion, c, ';');
        appendField(this.deviceId, c, ';');
        c.append(RecordBase.valueOrDefault(this.apkHash, null, "c5c3689290db65a800bc"));
        c.append(';');
        c.append(RecordBase.valueOrDefault(this.libVersion, null, "ERR_D"));
        c.append(';');
        appendField(this.scanMode, c, ';');
        c.append(RecordBase.valueOrDefault(this.mapHash, null, "ERR_D"));
        c.append(';');
        c.append(RecordBase.valueOrDefault(this.abiList, null, "RVJSX0Q="));
        c.append(';');
        c.append(RecordBase.valueOrDefault(this.scanTarget, filter, "ERR_D"));
        c.append(';');
        c.append(RecordBase.valueOrDefault(this.cmdline, null, "ERR_D"));
        c.append(';');
        appendField(this.pkgFlags, c, ';');
        appendField(this.apkPath, c, ';');
        appendField(this.nativePath, c, ';');
        appendField(this.dexPath, c, ';');
        appendField(this.extraInfo, c, ';');
        // The error log is the last field of the D line and has no separator after it.
        c.append(Base64Util.encode(this.errorLog));
        // Only parseExtra sets this, so the E line appears only when the extra string split into
        // at least five parts.
        if (this.hasExtraRecord) {
            c.append("\n#E;");
            appendField(this.packageName, c, ';');
            appendField(this.region, c, ';');
            appendField(this.lastScanId, c, ';');
            appendField(this.versionCode, c, ';');
            c.append(RecordBase.valueOrDefault(this.lastScanTime, null, "ERR_D"));
        }
        return c.toString();
    }

    public final String getPackageName() {
        return this.packageName;
    }

    private ScanRecord(String fullFilePath, String additionalInfo, byte unusedPlaceholder) {
        this.filePath = fullFilePath;
        // A null or empty string gives a null array, which fillFields treats as length 0.
        String[] eFlagArray = !TextUtils.isEmpty(additionalInfo) ? additionalInfo.split(";") : null;
        fillFields(eFlagArray);
        parseExtra(null);
    }

    public final void setLibVersion(String str) {
        this.libVersion = str;
    }

    public ScanRecord(String fullFilePath, String[] fieldArray, String eFlagStr) {
        this.filePath = fullFilePath;
        fillFields(fieldArray);
        parseExtra(eFlagStr);
    }

    public final void setLocale(String str) {
        this.locale = str;
    }

    /**
     * Copies positions 0 to 13 into fixed fields, then takes the optional positions 14 to 20 in
     * order, stopping at the end of the array. For example, a 16-element array sets osBuild and
     * mapHash and leaves abiList through nativePath null. Index 15 holds the map hash, so the
     * array order differs from the output order.
     */
    private void fillFields(String[] fieldArray) {
        int length = fieldArray != null ? fieldArray.length : 0;
        // With fewer than 14 fields nothing is copied, and a new record id is made instead.
        if (length >= 14) {
            recordId = fieldArray[0];
            pathType = fieldArray[1];
            this.packageName = fieldArray[2];
            this.versionCode = fieldArray[3];
            this.certHash = fieldArray[4];
            this.installer = fieldArray[5];
            this.deviceModel = fieldArray[6];
            this.buildTags = fieldArray[7];
            kernelVersion = fieldArray[8];
            fingerprint = fieldArray[9];
            language = fieldArray[10];
            timezone = fieldArray[11];
            region = fieldArray[12];
            hardware = fieldArray[13];

            if (length > 14) {
                osBuild = fieldArray[14];
                int i = 15; if (length > i) {
                    mapHash = fieldArray[15];
                    i = 16; if (length > i) {
                        abiList = fieldArray[16];
                        i = 17; if (length > i) {
                            cmdline = fieldArray[17];
                            i = 18; if (length > i) {
                                pkgFlags = fieldArray[18];
                                i = 19; if (length > i) {
                                    apkPath = fieldArray[19];
                                    i = 20; if (length > i) {
                                        nativePath = fieldArray[20];
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            recordId = RecordBase.newRecordId();
        }
    }

    /**
     * Takes parts 2 and 4 as the last scan id and time. String.split drops trailing empty parts,
     * so "a;b;c;d;" yields four parts and sets nothing.
     */
    private void parseExtra(String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] eFlags = str.split(";");
            if (eFlags.length >= 5) {
                lastScanId = eFlags[2];
                lastScanTime = eFlags[4];
                hasExtraRecord = true;
            }
        }
    }

    public final void setSigVersion(String str) {
        this.sigVersion = str;
    }

    /**
     * Stores the StringEncoder form of the hash, not the text passed in.
     */
    public final void setApkHash(String sha256Hex) {
        this.apkHash = StringEncoder.encode(sha256Hex);
    }

    public final void setScanMode(String scanModeStr) {
        this.scanMode = scanModeStr;
    }

    public final void setScanTarget(String targetStr) {
        this.scanTarget = targetStr;
    }

    public final void setPackageName(String packageName) {
        // Only fills an empty package name, so a name taken from the field array is never
        // replaced.
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = packageName;
        }
    }

    public final void setVersionCode(String str) {
        this.versionCode = str;
    }

    public final void setRegion(String dedupList) {
        this.region = dedupList;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setApkPath(String str) {
        this.apkPath = str;
    }

    public final void setNativePath(String nativePath) {
        this.nativePath = nativePath;
    }

    public final void setDexPath(String str) {
        this.dexPath = str;
    }

    public final void setErrorLog(String errCode) {
        this.errorLog = errCode;
    }

    public final void setExtraInfo(String str) {
        this.extraInfo = str;
    }
}
