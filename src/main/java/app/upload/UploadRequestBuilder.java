/*
 * Builds a binary upload request that describes installed APKs for a cloud scan. buildRequest
 * writes an XML document of device, client and per-package data, calling writeApkEntry once per
 * package, and prefixes it with its length from intToBytes. It then appends each package's
 * certificate bytes with their own length prefixes, deflates the whole buffer, XORs every
 * compressed byte with a fixed value and puts a four-value prefix in front. refIndex is shared:
 * both methods take its next value for each File element, and buildRequest resets it to 0 first.
 * When packages is null, buildRequest fills it from the installed packages, so later calls reuse
 * that list.
 */
package app.upload;

import android.accounts.OperationCanceledException;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Xml;

import config.AppConstants;
import app.proxy.UploadSettings;
import app.text.StringEncoder;
import app.upload2.CloudScanner;
import app.upload2.UploadInfo;
import app.util.ByteUtils;

import com.facebook.internal.q0_2;
import com.facebook.login.s_2;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlinx.coroutines.b0_2;

import org.xmlpull.v1.XmlSerializer;

public final class UploadRequestBuilder {
    /**
     * Only the constructor assigns this, always to 1, so toString always takes its default branch.
     */
    public final int type;
    /**
     * Its running flag is checked before each package and before each appended payload; once it is
     * false the build throws OperationCanceledException.
     */
    public CloudScanner task;
    /**
     * Must hold the IMEI, IMSI, isRootPower and isAllowInstallOther keys; if either boolean key is
     * missing, getAsBoolean returns null and unboxing it in buildRequest throws
     * NullPointerException.
     */
    public ContentValues deviceInfo;
    /**
     * Counter for the ref attribute of File elements, counting up from 0 in the order the elements
     * are written.
     */
    public int refIndex = 0;
    /**
     * UploadInfo objects. Null means the installed packages are scanned instead, and the list
     * built during that scan is kept here.
     */
    public ArrayList packages;
    public Context context;
    /**
     * Writes the int big-endian through DataOutputStream, then copies the four bytes in reverse
     * order. For example, 258 gives 00 00 01 02, which becomes 02 01 00 00.
     */
    public static byte[] intToBytes(int value) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        dos.writeInt(value);
        dos.close();
        bos.close();
        // reverse to little-endian order
        byte[] r = new byte[4];
        byte[] s = bos.toByteArray();
        for (int i = 0; i < s.length; i++) {
            // DataOutputStream.writeInt always yields exactly four bytes, so s.length is 4 and the
            // index stays within 0..3.
            r[3 - i] = s[i];
        }
        return r;
    }
    public UploadRequestBuilder(CloudScanner task, ContentValues deviceInfo,
                         ArrayList fileinfos, Context context2) {
        type = 1;
        this.task = task;
        this.deviceInfo = deviceInfo;
        packages = fileinfos;
        context = context2;
    }
    /**
     * Reads the package name from fileinfo.deviceId and writes it to XML. The looked-up details
     * are also stored back into fileinfo: version code in reportUrl, version name in imei and file
     * size in channel.
     */
    public void writeApkEntry(XmlSerializer serializer, UploadInfo fileinfo) throws IOException {
        serializer.startTag("", "Apk");
        serializer.attribute("", "id", fileinfo.version + "");
        serializer.attribute("", "pkgName", fileinfo.deviceId);
        PackageManager codePm = context.getPackageManager();
        String versionCode;
        try {
            versionCode = String.valueOf(codePm
                    .getPackageInfo(fileinfo.deviceId, PackageManager.GET_ACTIVITIES).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = null;
        }
        // A package that cannot be found, or has an empty version code, gets the fixed value "1".
        fileinfo.reportUrl = TextUtils.isEmpty(versionCode) ? "1" : versionCode;
        PackageManager namePm = context.getPackageManager();
        String versionName = null;
        try {
            versionName = namePm
                    .getPackageInfo(fileinfo.deviceId, PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version name falls back to the literal "nq.1" when the lookup fails or returns an
        // empty name.
        fileinfo.imei = TextUtils.isEmpty(versionName) ? "nq.1" : versionName;
        serializer.attribute("", "versionCode", fileinfo.reportUrl);
        serializer.attribute("", "versionName",
                StringEncoder.encode(fileinfo.imei));
        serializer.attribute("", "name", StringEncoder.encode(fileinfo.token));
        serializer.attribute("", "installPath", fileinfo.userId);
        serializer.attribute("", "installTime", fileinfo.sessionId);
        int systemapp = 0;
        try {
            // flags stays 0 on failure, so the FLAG_SYSTEM test below yields false.
            systemapp = context.getPackageManager().
                    getPackageInfo(fileinfo.deviceId, 0).applicationInfo.flags;
        } catch (PackageManager.NameNotFoundException e) {
            // an unknown package counts as a non-system app
        }
        serializer.attribute("", "systemApp", ((systemapp & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) + "");
        serializer.attribute("", "isAmDownload", "False");
        serializer.attribute("", "localScanVirusName", fileinfo.extra);
        PackageManager permissionPm = context.getPackageManager();
        boolean allowable;
        try {
            String[] requestedPermissions = permissionPm
                    .getPackageInfo(fileinfo.deviceId, PackageManager.GET_PERMISSIONS).requestedPermissions;
            // True only when the package declares at least one permission; any failure of the
            // lookup yields false.
            allowable = requestedPermissions != null && requestedPermissions.length > 0;
        } catch (Exception e) {
            e.printStackTrace();
            allowable = false;
        }
        serializer.attribute("", "isAllowable", allowable + "");
        int filesize = 0;
        try {
            // File.length returns 0 for a missing path, and an exception leaves filesize at 0. In
            // both cases the attribute is written as "0"; the length is cast to int before it is
            // stored.
            filesize = (int) (new File(fileinfo.userId).length());
            fileinfo.channel = filesize + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        serializer.attribute("", "filesize", filesize + "");
        if (fileinfo.entries != null) {
            serializer.startTag("", "BackgroundServices");
            StringBuilder sb = new StringBuilder();
            // Joins the entries with commas and drops the final comma. For example, ["a","b"]
            // gives "a,b", written as CDATA; an empty list leaves the element empty.
            for (String s : fileinfo.entries) {
                sb.append(s + ",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                serializer.cdsect(sb.toString());
            }
            serializer.endTag("", "BackgroundServices");
        } else {
            serializer.startTag("", "BackgroundServices");
            serializer.endTag("", "BackgroundServices");
        }
        // Only packages that have payload bytes get a File reference, which takes the next
        // refIndex value; buildRequest appends those bytes in the same package order.
        if (fileinfo.payload != null) {
            serializer.startTag("", "File");
            serializer.attribute("", "name", "cert.rsa");
            serializer.attribute("", "ref", Integer.toString(refIndex++));
            serializer.endTag("", "File");
        }
        serializer.endTag("", "Apk");
    }
    /**
     * Serializes to a StringWriter, then assembles the length-prefixed XML and payloads in out
     * before the compress, XOR and prefix stages.
     */
    public byte[] buildRequest() throws OperationCanceledException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", true);
        serializer.startTag("", "Request");
        serializer.startTag("", "MobileInfo");
        serializer.attribute("", "model", AppConstants.model);
        serializer.attribute("", "lang", a_2.getLanguageCode());
        serializer.attribute("", "country", "86");
        serializer.attribute("", "imei",
                deviceInfo.getAsString("IMEI"));
        serializer.attribute("", "imsi",
                deviceInfo.getAsString("IMSI"));
        // An empty or missing stored value is replaced by "1" so the attribute is never empty.
        String serviceCentre = PreferenceStore.getInstance(context)
                .jallarenPrefs.getString(NQSPFManager.EnumJallaRen.sms_center_code, "");
        if (TextUtils.isEmpty(serviceCentre)) {
            serviceCentre = "1";
        }
        serializer.attribute("", "sms-center", serviceCentre);
        // The value is also saved to preferences as a side effect of every build.
        String apn = b0_2.u(context);
        PreferenceStore.getInstance(context).cloudPassageLogPrefs
                .putString(NQSPFManager.EnumCloudPassage.apn, apn);
        serializer.attribute("", "apn", apn);
        String mccmnc = ((TelephonyManager) context.getSystemService("phone"))
                .getNetworkOperator();
        // An empty network operator string, such as with no registered network, is sent as
        // "00000".
        if (TextUtils.isEmpty(mccmnc)) {
            mccmnc = "00000";
        }
        serializer.attribute("", "mcnc", mccmnc);
        serializer.endTag("", "MobileInfo");
        serializer.startTag("", "ClientInfo");
        serializer.attribute("", "lang", a_2.getLanguageCode());
        serializer.attribute("", "platform-id", "353");
        serializer.attribute(
                "", "sub-coop-id",
                a_2.getConfigStore(context).getString(NQSPFManager.EnumIMConfig.chanelid, ""));
        serializer.attribute("", "edition-id", "43161");
        serializer.attribute("", "uid", q0_2.c(context));
        serializer.attribute("", "cracked", Boolean.toString(deviceInfo.getAsBoolean("isRootPower")));
        serializer.attribute("", "allowUnkownSource", Boolean.toString(deviceInfo.getAsBoolean("isAllowInstallOther")));
        serializer.attribute("", "firmware-ver", AppConstants.firmwareVersion);
        serializer.attribute("", "baseband-ver", "unknown");
        serializer.attribute("", "kernel-ver", "1");
        serializer.attribute("", "build-number", AppConstants.buildNumber);
        serializer.endTag("", "ClientInfo");
        serializer.startTag("", "ServiceInfo");
        serializer.attribute("", "business", "141");
        serializer.endTag("", "ServiceInfo");
        serializer.startTag("", "Upload");
        serializer.attribute("", "background", Integer.toString(UploadSettings.background));
        serializer.endTag("", "Upload");
        serializer.startTag("", "Pkgs");
        // Reset on each build, so refs always start at 0 even when the builder is reused.
        refIndex = 0;
        if (packages != null) {
            for (Object object : packages) {
                UploadInfo fileinfo = (UploadInfo) object;
                if (!task.running) {
                    throw new OperationCanceledException();
                }
                // A failure in one entry is printed and skipped so the rest of the list is still
                // written. The package stays in packages, so its payload is still appended later.
                try {
                    writeApkEntry(serializer, fileinfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            packages = new ArrayList();
            PackageManager pm = context.getPackageManager();
            List appList = a_2.getInstalledPackages(context);
            for (int i = 0, lim = appList.size(); i < lim; ++i) {
                UploadInfo fileinfo = new UploadInfo();
                if (!task.running) {
                    throw new OperationCanceledException();
                }
                PackageInfo packageInfo = (PackageInfo) appList.get(i);
                try {
                    // The scan index becomes the entry's id attribute. For example, the third
                    // installed package gets id "2".
                    fileinfo.version = i + "";
                    fileinfo.token = packageInfo.applicationInfo.loadLabel(pm).toString();
                    fileinfo.deviceId = packageInfo.packageName;
                    fileinfo.userId = packageInfo.applicationInfo.publicSourceDir;
                    fileinfo.sessionId = CloudScanner.formatDate(fileinfo.userId);
                    readManifest(fileinfo.userId);
                    // signing certificate, cached under the files dir
                    byte[] buf = CloudScanner.readFile(context.getFilesDir()
                            .getAbsolutePath() + "/" + packageInfo.packageName);
                    if (buf == null || buf.length <= 0) {
                        // Used when the cached file is absent or empty. s_2.v is tried with the
                        // APK path and ".RSA", then with ".DSA" if that returns null. A non-empty
                        // result is written to the cache so later builds read it directly.
                        buf = s_2.v(packageInfo.applicationInfo.publicSourceDir, ".RSA");
                        if (buf == null) {
                            buf = s_2.v(packageInfo.applicationInfo.publicSourceDir, ".DSA");
                        }
                        if (buf != null && buf.length > 0) {
                            CloudScanner.writeFile(
                                    context.getFilesDir().getAbsolutePath() +
                                            "/" + packageInfo.packageName, buf);
                        }
                    }
                    if (buf != null) {
                        fileinfo.payload = buf;
                    }
                    writeApkEntry(serializer, fileinfo);
                    // Added only after its entry was written without an exception, so failed
                    // packages contribute neither XML nor payload.
                    packages.add(fileinfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        serializer.endTag("", "Pkgs");
        serializer.startTag("", "File");
        serializer.attribute("", "name", "testjson");
        // This File element always takes the last ref, one past the last certificate reference.
        serializer.attribute("", "ref", Integer.toString(refIndex++));
        serializer.endTag("", "File");
        serializer.endTag("", "Request");
        serializer.endDocument();
        // The XML goes first, led by its byte length in the reversed order from intToBytes.
        byte[] jsondata = writer.toString().getBytes("utf-8");
        out.write(intToBytes(jsondata.length));
        out.write(jsondata);
        if (packages != null) {
            for (Object object : packages) {
                UploadInfo fileinfo = (UploadInfo) object;
                if (!task.running) {
                    throw new OperationCanceledException();
                }
                if (fileinfo.payload != null) {
                    out.write(intToBytes(fileinfo.payload.length));
                    out.write(fileinfo.payload);
                }
            }
        }
        out.close();
        byte[] result = out.toByteArray();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // These four values form a fixed prefix that is written before the compressed body and is
        // not compressed or XORed.
        baos.write(ByteUtils.toBytes(5));
        baos.write(ByteUtils.toBytes(1));
        baos.write(ByteUtils.toBytes(1));
        baos.write(ByteUtils.toBytes(31));
        baos.flush();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[100];
            int result1 = -1;
            Deflater compresser = new Deflater();
            try {
                compresser.setInput(result);
                compresser.finish();
                // Deflates in chunks of up to 100 bytes until deflate returns 0. finish() was
                // called first, so all input is flushed before that. An exception is printed and
                // leaves whatever bytes had already been written to bos.
                while (result1 != 0) {
                    result1 = compresser.deflate(buf);
                    bos.write(buf, 0, result1);
                }
            } finally {
                // end() releases the Deflater's native memory even when deflate throws.
                compresser.end();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = bos.toByteArray();
        for (int i = 0, lim = result.length; i < lim; i++) {
            // & binds tighter than ^, so each byte becomes (b & 0xFF) ^ 0x6E. For example, 0x78
            // becomes 0x16. Applying the same XOR again restores the byte.
            result[i] = (byte) (result[i] & 0xFF ^ 0x6E);
        }
        baos.write(result);
        baos.flush();
        baos.close();
        result = baos.toByteArray();
        return result;
    }
    // Reads AndroidManifest.xml out of the given APK; the bytes are not used further.
    public void readManifest(String manifest) {
        // Kept for its effect: getFilesDir() creates the app's files directory when it is missing.
        context.getFilesDir();
        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(manifest);
            zis = new ZipInputStream(fis);
            ZipEntry ze = null;
            ByteArrayOutputStream bais = new ByteArrayOutputStream();
            while ((ze = zis.getNextEntry()) != null) {
                String fileName = ze.getName();
                if (fileName.equals("AndroidManifest.xml")) {
                    if (ze.isDirectory()) {
                        zis.closeEntry();
                        continue;
                    }
                    byte[] buf = new byte[1024];
                    int readLen = 0;
                    while ((readLen = zis.read(buf)) != -1) {
                        bais.write(buf, 0, readLen);
                    }
                    zis.closeEntry();
                    break;
                }
            }
            fis.close();
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Prints mode, ecLevel, version and maskPattern labels for deviceInfo, packages, context and
     * refIndex, followed by task.
     */
    @Override
    public String toString() {
        // only type 0 has a detailed description
        switch (type) {
            case 0: {
                StringBuilder builder = new StringBuilder(200);
                builder.append("<<\n mode: ");
                builder.append(deviceInfo);
                builder.append("\n ecLevel: ");
                builder.append(packages);
                builder.append("\n version: ");
                builder.append(context);
                builder.append("\n maskPattern: ");
                builder.append(refIndex);
                if (task == null) {
                    builder.append("\n matrix: null\n");
                } else {
                    builder.append("\n matrix:\n");
                    builder.append(task);
                }
                return builder.append(">>\n").toString();
            }
            default:
                return super.toString();
        }
    }
}
