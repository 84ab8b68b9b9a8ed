package com.cyroza.engine.core.update;

import android.text.TextUtils;

import com.cyroza.engine.AVLCheckUpdate;
import com.cyroza.engine.context.EngineListener;
import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.logging.record.RecordBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks for and downloads signature-library updates; subclasses say where the settings are and
 * how a package is installed.
 *
 * The original download protocol is not in the tree. Here the setting named by
 * getSigLibUrlKey() (a system property or preference, e.g. a file: or loopback http: address on
 * this machine) names a whole signature table, whose line "#version yyyyMMdd.x" gives its
 * version. With the setting unset nothing is contacted and no update is reported. Engine updates
 * are never offered: there is no engine binary to install.
 */
public abstract class UpdateService {
    private static final Pattern VERSION = Pattern.compile("^(\\d{8})\\.(.+?)$");

    protected final EngineSession session;

    public UpdateService(EngineSession session) {
        this.session = session;
    }

    public abstract String getSigLibUrlKey();

    public abstract String getEngineUrlKey();

    public abstract String getChannelKey();

    public abstract String getCpuDirectory();

    public abstract String getEngineVersion2();

    /** "total" when a full library is needed, otherwise the installed library's version. */
    public abstract String getUpdateVersion();

    public abstract void addListener(EngineListener listener);

    public abstract void clearState();

    public abstract int installEngineFile(String filePath, String version);

    /** @return 1 when installed. */
    public abstract int installSigFile(String filePath, String version, String versionType);

    public abstract void reportRecord(RecordBase record);

    /** Receives download progress, 0 to 100. */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    private String setting(String key) {
        Object value = TextUtils.isEmpty(key) ? null : session.getChain().lookup(key);
        return value instanceof String && !TextUtils.isEmpty((String) value) ? (String) value : null;
    }

    /** Reads the offered library's version; blocks on the network when the address is remote. */
    public final AVLCheckUpdate checkForUpdate() throws IOException {
        AVLCheckUpdate result = new AVLCheckUpdate();
        String address = setting(getSigLibUrlKey());
        if (address == null) {
            return result;
        }
        String offered;
        try (InputStream in = open(address).getInputStream()) {
            offered = readVersion(in);
        }
        result.virusLibUpdate = isWanted(offered) ? 1 : 0;
        return result;
    }

    /**
     * Downloads the offered library and installs it when it is wanted.
     *
     * @return 0 installed or already current, -1 no address set, download or install failed.
     */
    public final int downloadAndInstall(ProgressListener progress) {
        String address = setting(getSigLibUrlKey());
        if (address == null) {
            return -1;
        }
        boolean total = "total".equals(getUpdateVersion());
        File target = new File(session.getTempDir(), "siglib.download");
        try {
            download(address, target, progress);
            String offered;
            try (InputStream in = new FileInputStream(target)) {
                offered = readVersion(in);
            }
            if (offered == null) {
                return -1;
            }
            if (!isWanted(offered)) {
                return 0;
            }
            return installSigFile(target.getAbsolutePath(), offered, total ? "total" : null) == 1 ? 0 : -1;
        } catch (IOException e) {
            return -1;
        } finally {
            target.delete();
            clearState();
        }
    }

    /** True when the offered version is newer than the installed one (or differs, on "total"). */
    private boolean isWanted(String offered) {
        if (offered == null) {
            return false;
        }
        String current = getUpdateVersion();
        if ("total".equals(current)) {
            return !offered.equals(session.getPreferences().getString("last_total_update", ""));
        }
        return compareVersions(offered, current) > 0;
    }

    /** Orders "yyyyMMdd.x" versions by date, then by the part after the dot; others sort first. */
    static int compareVersions(String a, String b) {
        Matcher ma = VERSION.matcher(a == null ? "" : a);
        Matcher mb = VERSION.matcher(b == null ? "" : b);
        boolean va = ma.find();
        boolean vb = mb.find();
        if (!va || !vb) {
            return Boolean.compare(va, vb);
        }
        int byDate = ma.group(1).compareTo(mb.group(1));
        if (byDate != 0) {
            return byDate;
        }
        String ra = ma.group(2);
        String rb = mb.group(2);
        if (ra.matches("\\d{1,18}") && rb.matches("\\d{1,18}")) {
            return Long.compare(Long.parseLong(ra), Long.parseLong(rb));
        }
        return ra.compareTo(rb);
    }

    private static URLConnection open(String address) throws IOException {
        URLConnection connection = new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection;
    }

    private static String readVersion(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#version ")) {
                return line.substring("#version ".length()).trim();
            }
            if (!line.isEmpty() && !line.startsWith("#")) {
                return null;
            }
        }
        return null;
    }

    private static void download(String address, File target, ProgressListener progress) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        URLConnection connection = open(address);
        long length = connection.getContentLengthLong();
        int reported = 0;
        if (progress != null) {
            progress.onProgress(0);
        }
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (progress != null && length > 0) {
                    int percent = (int) Math.min(99, done * 100 / length);
                    if (percent > reported) {
                        reported = percent;
                        progress.onProgress(percent);
                    }
                }
            }
        }
        if (progress != null) {
            progress.onProgress(100);
        }
    }
}
