/*
 * Produces device identifiers, namely serial, IMEI, SIM serial, Android ID, an IMEI list and a
 * unique id, and caches each in a static field, mostly under the class lock. A getter reads again
 * whenever its cache is empty or holds the "ERR_D" marker, which it stores when a value is missing
 * or an exception occurs, so a failure is retried on the next call while a success is reused.
 * Values are hashed whole by hashId (Md5Util when the mode is 2, Sha1Util otherwise) or split into
 * five-character segments by buildFormattedId, which hashes or upper-cases each segment and
 * surrounds it with random two-character fillers. getUniqueId instead derives its id from
 * DeviceIdReader.readRawId.
 */
package com.cyroza.engine.uid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.cyroza.engine.context.AvlContext;
import com.cyroza.engine.util.Base64Util;
import com.cyroza.engine.util.DeviceIdReader;
import com.cyroza.engine.util.Logger2;
import com.cyroza.engine.util.device.DeviceInfoProvider;
import com.cyroza.engine.util.hash.Adler32Util;
import com.cyroza.engine.util.hash.Crc32Util;
import com.cyroza.engine.util.hash.Hasher;
import com.cyroza.engine.util.hash.Md5Util;
import com.cyroza.engine.util.hash.Sha1Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 设备唯一UID，序列号，IMEI设备ID、IMSI设备ID、androidId、deviceInfo、simSerial、IdList
 */
public final class DeviceIdentity {

    private static String serialCache = "";

    private static String imeiCache = "";

    private static String androidIdCache = "";

    private static String hashedSerialCache = "";
    private static String simSerialCache = "";
    /**
     * Mode 2 selects Md5Util in hashId and the MD5 branch of getUniqueId; mode 3 makes getUniqueId
     * return the raw id; any other value uses Sha1Util and the checksum branch.
     */
    private static int idMode = 1;
    /**
     * After resolveImeiList this holds formatted entries, or a single "ERR_D" when nothing could
     * be read.
     */
    private static List idList;

    public static String getImsi(Context context) {
        return DeviceInfoProvider.getImsi(context);
    }

    public static synchronized String getDeviceSerial() {
        int mode = getIdMode();
        if ("ERR_D".equals(serialCache) || TextUtils.isEmpty(serialCache)) {
            try {
                serialCache = DeviceIdReader.readSerial();
                if (!TextUtils.isEmpty(serialCache)) {
                    // The random fillers make each fresh format differ, but the cached string is
                    // returned unchanged until it becomes "ERR_D" or empty.
                    serialCache = buildFormattedId(serialCache, "ERR_D", mode);
                } else {
                    serialCache = "ERR_D";
                }
            } catch (Exception e) {
                Logger2.error("AVLUDID", String.format("catch an exception in %s", "ERR_D"), e);
                serialCache = "ERR_D";
            }
        }
        return serialCache;
    }

    /**
     * 获取Serial，内容为原始设备ID的Hash值
     * @return String Serial
     */
    public static synchronized String getHashedDeviceSerial() {
        int mode = getIdMode();
        if ("ERR_D".equals(hashedSerialCache) || TextUtils.isEmpty(hashedSerialCache)) {
            try {
                hashedSerialCache = DeviceIdReader.readSerial();
                if (!TextUtils.isEmpty(hashedSerialCache)) {
                    // Unlike getDeviceSerial, the whole serial is hashed in one piece with no
                    // segments or fillers.
                    hashedSerialCache = hashId(hashedSerialCache, mode);
                } else {
                    hashedSerialCache = "ERR_D";
                }
            } catch (Exception e) {
                Logger2.error("AVLUDID", String.format("catch an exception in %s", "ERR_D"), e);
                hashedSerialCache = "ERR_D";
            }
        }
        return hashedSerialCache;
    }

    public static synchronized String getDeviceInfo(Context context) {
        return DeviceInfoProvider.getDeviceInfo(context);
    }

    public static synchronized List getImeiList(Context context) {
        return resolveImeiList(context);
    }

    public static synchronized String getImei(Context context) {
        int mode = getIdMode();
        if ("ERR_D".equals(imeiCache) || TextUtils.isEmpty(imeiCache)) {
            try {
                List imeiList = DeviceIdReader.readIdList(context);
                // Only the first id in the list is used; an empty or null list becomes "ERR_D".
                imeiCache = imeiList != null && !imeiList.isEmpty() ? (String) imeiList.get(0) : "";
                if (!TextUtils.isEmpty(imeiCache)) {
                    imeiCache = hashId(imeiCache, mode);
                } else {
                    imeiCache = "ERR_D";
                }
            } catch (Exception e) {
                Logger2.error("AVLUDID", String.format("catch an exception in %s", "ERR_D"), e);
                imeiCache = "ERR_D";
            }
        }
        return imeiCache;
    }

    public static synchronized String getSimSerial(Context context) {
        int mode = getIdMode();
        if ("ERR_D".equals(simSerialCache) || TextUtils.isEmpty(simSerialCache)) {
            try {
                List simSerialList = DeviceIdReader.readIdList(context);
                // With false, cacheIdList copies the first id into simSerialCache, and
                // buildFormattedId formats it; an empty list leaves "" and so yields the "ERR_D"
                // fallback.
                cacheIdList(simSerialList, false);
                simSerialCache = buildFormattedId(simSerialCache, "ERR_D", mode);
            } catch (Exception e) {
                Logger2.error("AVLUDID", String.format("catch an exception in %s", "ERR_D"), e);
                simSerialCache = "ERR_D";
            }
        }
        return simSerialCache;
    }

    public static synchronized String getAndroidId(Context context) {
        int mode = getIdMode();
        if ("ERR_D".equals(androidIdCache) || TextUtils.isEmpty(androidIdCache)) {
            try {
                if (context != null) {
                    androidIdCache = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    // The hash below is computed over the Base64 text, not over the raw Android
                    // ID.
                    androidIdCache = Base64Util.encode(androidIdCache);
                } else {
                    androidIdCache = "";
                }
                if (!TextUtils.isEmpty(androidIdCache)) {
                    androidIdCache = hashId(androidIdCache, mode);
                } else {
                    androidIdCache = "ERR_D";
                }
            } catch (Exception e) {
                Logger2.error("AVLUDID", String.format("catch an exception in %s", "ERR_D"), e);
                androidIdCache = "ERR_D";
            }
        }
        return androidIdCache;
    }

    /**
     * Little-endian order: 0x12345678 becomes the bytes 78 56 34 12.
     */
    private static byte[] toLeBytes(int value) {
        byte[] result = new byte[4];
        result[0] = (byte) (value & 0xff);
        result[1] = (byte) ((value >> 8) & 0xff);
        result[2] = (byte) ((value >> 16) & 0xff);
        result[3] = (byte) ((value >> 24) & 0xff);
        return result;
    }

    private static synchronized List resolveImeiList(Context context) {
        ArrayList mapped = new ArrayList();
        try {
            // A cached list is reused unless its first entry is the error marker, in which case
            // the ids are read again.
            if (idList != null && !idList.isEmpty() && !"ERR_D".equals(idList.get(0))) {
                return idList;
            }
            List imeiList = DeviceIdReader.readIdList(context);
            // idList briefly holds the raw ids so they can be iterated, and the formatted list
            // replaces them below.
            cacheIdList(imeiList, true);
            if (idList != null && !idList.isEmpty()) {
                Iterator it = idList.iterator();
                while (it.hasNext()) {
                    String item = (String) it.next();
                    // Mode 2 is fixed here whatever idMode is, so five-character segments are
                    // always hashed with Md5Util.
                    mapped.add(buildFormattedId(item, "ERR_D", 2));
                }
            }
        } catch (Exception e) {
            Logger2.error("AVLUDID", String.format("catch an exception in %s", "ERR_D"), e);
        }

        // Both a failed read and an exception leave a one-element list holding the marker, which
        // the check above treats as retryable.
        if (mapped.isEmpty()) {
            mapped.add("ERR_D");
        }
        idList = mapped;
        return mapped;
    }

    private static void cacheIdList(List ids, boolean asList) {
        if (asList) {
            idList = ids;
        } else {
            simSerialCache = ids != null && !ids.isEmpty() ? (String) ids.get(0) : "";
        }
    }

    /**
     * Splits the id into segments of five characters, normalizes each one and
     * interleaves random two-character padding.
     */
    private static String buildFormattedId(String raw, String fallback, int mode) {
        if (TextUtils.isEmpty(raw)) {
            return fallback;
        }
        StringBuilder buffer = new StringBuilder();
        int len = raw.length();
        String part1 = raw;
        String part2 = "";
        String part3 = "";
        String part4 = "";
        // Example: a 17-character id splits into characters 1–5, 6–10, 11–15 and the final 2; a
        // 7-character id splits into 5 and 2, with parts 3 and 4 left empty.
        if (len > 5) {
            part1 = raw.substring(0, 5);
            if (len <= 10) {
                part2 = raw.substring(5);
            } else {
                part2 = raw.substring(5, 10);
                if (len <= 15) {
                    part3 = raw.substring(10);
                } else {
                    part3 = raw.substring(10, 15);
                    part4 = raw.substring(15);
                }
            }
        }

        // A filler goes before the first segment and after each one, so a 7-character id becomes
        // filler, hash of the first five, filler, the upper-cased last two, filler.
        buffer.append(randomSuffix());
        if (TextUtils.isEmpty(part1)) {
            return fallback;
        }
        buffer.append(normalizeId(part1, mode));
        buffer.append(randomSuffix());
        if (TextUtils.isEmpty(part2)) {
            return buffer.toString();
        }
        buffer.append(normalizeId(part2, mode));
        buffer.append(randomSuffix());
        if (TextUtils.isEmpty(part3)) {
            return buffer.toString();
        }
        buffer.append(normalizeId(part3, mode));
        buffer.append(randomSuffix());
        if (!TextUtils.isEmpty(part4)) {
            // Everything past character 15 is upper-cased but never hashed, whatever its length.
            buffer.append(part4.toUpperCase(Locale.getDefault()));
            buffer.append(randomSuffix());
        }
        return buffer.toString();
    }

    private static String normalizeId(String segment, int mode) {
        // A segment shorter than five characters can only be the last one present and is kept
        // readable; full five-character segments are hashed.
        if (segment.length() < 5) {
            return segment.toUpperCase(Locale.getDefault());
        }
        return hashId(segment, mode);
    }

    private static String hashId(String value, int mode) {
        String hashed = mode == 2 ? Md5Util.hash(value) : Sha1Util.hash(value);
        return hashed.toUpperCase(Locale.getDefault());
    }

    private static synchronized int getIdMode() {
        return idMode;
    }

    private static String randomSuffix() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        int maxIndex = alphabet.length() - 1;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            // Math.random() is below 1, so scaling by 35 and rounding gives an index from 0 to 35
            // across all 36 characters.
            double offset = Math.random() * maxIndex;
            char c = alphabet.charAt((int) Math.round(offset));
            sb.append(c);
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    public static String getUniqueId() {
        String elementId = "errUID_Java";
        int mode = getIdMode();
        // In mode 2 the id is the lower-cased Md5Util hash of the raw id, and "errUID_Java" is
        // returned when the context, the raw id or the hash is empty.
        if (mode == 2) {
            AvlContext context = AvlContext.getInstance();
            if (context == null) {
                return elementId;
            } else {
                AtomicReference ref = new AtomicReference();
                String rawId = DeviceIdReader.readRawId(context);
                ref.set(rawId);
                String id = (String) ref.get();
                if (TextUtils.isEmpty(id)) {
                    return elementId;
                }
                id = Md5Util.hash(id);
                if (TextUtils.isEmpty(id)) {
                    return elementId;
                }
                return id.toLowerCase(Locale.US);
            }
        } else {
            AvlContext context = AvlContext.getInstance();
            if (context == null) {
                return elementId;
            } else {
                AtomicReference ref = new AtomicReference();
                String raw = DeviceIdReader.readRawId(context);
                ref.set(raw);
                String idRaw = (String) ref.get();
                if (TextUtils.isEmpty(idRaw)) {
                    return elementId;
                } else if (getIdMode() == 3) {
                    return idRaw;
                } else {
                    // Colons are stripped and the text is lower-cased first, so "AA:BB" and "aabb"
                    // give the same id.
                    idRaw = idRaw.replace(":", "");
                    idRaw = idRaw.toLowerCase(Locale.US);
                    // The CRC32 and Adler32 values fill the first eight bytes of a 16-byte buffer
                    // in little-endian order; the last eight bytes stay zero before Hasher.hash
                    // runs.
                    long crc1 = (long) Crc32Util.compute(idRaw);
                    new Adler32Util();
                    int adler1 = Adler32Util.compute(idRaw.getBytes(), idRaw.length());
                    byte[] crcBytes = toLeBytes((int) crc1);
                    byte[] adlerBytes = toLeBytes(adler1);
                    byte[] combined = new byte[16];
                    System.arraycopy(crcBytes, 0, combined, 0, 4);
                    System.arraycopy(adlerBytes, 0, combined, 4, 4);
                    idRaw = Hasher.hash(combined);
                    // Only a result of at least 16 characters is used, cut to its first 16 and
                    // lower-cased; anything shorter falls back to "errUID_Java".
                    if (!TextUtils.isEmpty(idRaw) && idRaw.length() > 15) {
                        idRaw = idRaw.substring(0, 16);
                        idRaw = idRaw.toLowerCase(Locale.US);
                        return idRaw;
                    } else {
                        return elementId;
                    }
                }

            }
        }
    }
}
