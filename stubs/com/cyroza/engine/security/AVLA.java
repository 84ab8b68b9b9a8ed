// Stand-in for the engine's native core (the JNI class com.cyroza.engine.security.AVLA, whose
// library and signature database are not in this tree). It does in plain Java what the callers
// need: it keeps a signature table in a text file, looks files up in it by their MD5 or SHA-256
// hash, and installs a new table. It has no heuristics and no engine binary to update.
//
// Table file: UTF-8 text, one entry a line, "<hex md5 or sha256>;<virus name>". A line
// "#version <yyyyMMdd.x>" gives the table's version; other lines starting with '#' and blank
// lines are skipped.
package com.cyroza.engine.security;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AVLA {
    /** Name of the installed table in the library directory. */
    public static final String TABLE_FILE = "siglib.txt";

    /**
     * The table written when none is installed yet: the standard EICAR anti-virus test file
     * (the 68-byte string published by EICAR for testing scanners), by MD5 and SHA-256.
     */
    private static final String SEED_TABLE = "#version 20240101.0\n"
            + "44d88612fea8a8f36de82e1278abb02f;other.EICAR-Test-File\n"
            + "275a021bbfb6489e54d471899f7db9d1663fc695ec2fe2a2c4538aabf651fd0f;other.EICAR-Test-File\n";

    private static final String ENGINE_VERSION = "1.0.0-java";

    private static AVLA instance;

    private String libraryDir;
    private volatile Map<String, String> signatures = Collections.emptyMap();
    private volatile String sigLibVersion = "";
    private volatile boolean loaded;
    private EngineOption engineOption;
    private ScanLimits scanLimits;

    private AVLA() {
    }

    public static synchronized AVLA getInstance() {
        if (instance == null) {
            instance = new AVLA();
        }
        return instance;
    }

    /** Where the table lives; the native core got this from its init arguments. */
    public synchronized void setLibraryDir(String dir) {
        libraryDir = dir;
    }

    /**
     * Loads the installed table, first writing the seed table when none is installed.
     *
     * @return 0 when a table is loaded, -1 otherwise.
     */
    public synchronized int initEngine() {
        if (libraryDir == null) {
            return -1;
        }
        File table = new File(libraryDir, TABLE_FILE);
        try {
            if (!table.isFile()) {
                writeAtomically(new java.io.ByteArrayInputStream(SEED_TABLE.getBytes(StandardCharsets.UTF_8)), table);
            }
            return load(table) ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public synchronized void setEngineOption(EngineOption option) {
        engineOption = option;
    }

    public synchronized void setScanLimits(ScanLimits limits) {
        scanLimits = limits;
    }

    /**
     * Hashes the file and looks both hashes up in the table. A file larger than the engine
     * option's topLimit (when set) is not hashed and counts as clean.
     *
     * @param options {mode, category, log}; not used by this stand-in.
     * @param internalFlags not used by this stand-in.
     * @return {virus name or "", sha256 hex, md5 hex}, or null when the file can't be read or no
     *         table is loaded.
     */
    public String[] scanEx(String path, int[] options, int internalFlags) {
        if (!loaded || path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            return null;
        }
        EngineOption option = engineOption;
        if (option != null && option.getTopLimit() > 0 && file.length() > option.getTopLimit()) {
            return new String[]{"", "", ""};
        }
        String[] hashes;
        try {
            hashes = hashFile(file);
        } catch (IOException e) {
            return null;
        }
        Map<String, String> table = signatures;
        String name = table.get(hashes[0]);
        if (name == null) {
            name = table.get(hashes[1]);
        }
        return new String[]{name == null ? "" : name, hashes[0], hashes[1]};
    }

    public String getSigLibVersion() {
        return sigLibVersion;
    }

    public String getEngineVersion() {
        return ENGINE_VERSION;
    }

    public String getCpuPlatform() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0] != null ? abis[0] : "unknown";
    }

    /**
     * Installs a downloaded package.
     *
     * @param kind 0 engine, 1 signature library. This stand-in has no engine binary, so kind 0
     *             always fails.
     * @return 1 installed, -1 failed, -2 the file is not a readable table.
     */
    public synchronized int installPackage(String file, int kind, String version, String versionType) {
        if (kind != 1 || libraryDir == null || file == null) {
            return -1;
        }
        File source = new File(file);
        Map<String, String> parsed = new HashMap<>();
        String[] parsedVersion = new String[1];
        try {
            if (!parse(source, parsed, parsedVersion) || parsed.isEmpty()) {
                return -2;
            }
            File table = new File(libraryDir, TABLE_FILE);
            try (InputStream in = new FileInputStream(source)) {
                writeAtomically(in, table);
            }
            return load(table) ? 1 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    private boolean load(File table) throws IOException {
        Map<String, String> parsed = new HashMap<>();
        String[] version = new String[1];
        if (!parse(table, parsed, version)) {
            return false;
        }
        signatures = parsed;
        sigLibVersion = version[0] == null ? "" : version[0];
        loaded = true;
        return true;
    }

    /** Reads a table file; returns false when it can't be read or holds a malformed entry. */
    private static boolean parse(File file, Map<String, String> out, String[] version) throws IOException {
        if (!file.isFile()) {
            return false;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.startsWith("#")) {
                    if (line.startsWith("#version ")) {
                        version[0] = line.substring("#version ".length()).trim();
                    }
                    continue;
                }
                int sep = line.indexOf(';');
                if (sep <= 0 || sep == line.length() - 1) {
                    return false;
                }
                String hash = line.substring(0, sep).trim().toLowerCase(Locale.US);
                if (!hash.matches("[0-9a-f]{32}|[0-9a-f]{64}")) {
                    return false;
                }
                out.put(hash, line.substring(sep + 1).trim());
            }
        }
        return true;
    }

    private static void writeAtomically(InputStream in, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File temp = new File(dir, target.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("can't replace " + target);
        }
    }

    /** @return {sha256 hex, md5 hex}, lower case. */
    private static String[] hashFile(File file) throws IOException {
        MessageDigest sha256;
        MessageDigest md5;
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[65536];
            int n;
            while ((n = in.read(buffer)) > 0) {
                sha256.update(buffer, 0, n);
                md5.update(buffer, 0, n);
            }
        }
        return new String[]{hex(sha256.digest()), hex(md5.digest())};
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
