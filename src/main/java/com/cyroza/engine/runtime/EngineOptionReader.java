package com.cyroza.engine.runtime;

import android.text.TextUtils;

import com.cyroza.engine.context.chain.ChainNode;
import com.cyroza.engine.security.EngineOption;
import com.cyroza.engine.security.ScanLimits;

import org.json.JSONArray;

/**
 * Builds the engine option and scan-limit objects from "av.engineOption.*" keys in the config
 * chain.
 */
public final class EngineOptionReader {

    private final ChainNode engineConfig;

    /**
     * Read one engine option value as a long.
     *
     * @param key full config key such as "av.engineOption.topLimit".
     * @return the configured value, or -1 when the key or the value is empty.
     */
    private long readLong(String key) {
        // The looked-up value is cast to String, so a non-string value under one of these keys
        // throws ClassCastException.
        String value = TextUtils.isEmpty(key) ? null : (String) engineConfig.lookup(key);
        // Non-numeric text throws NumberFormatException, and -1 stands for "not configured".
        return TextUtils.isEmpty(value) ? -1L : Long.parseLong(value);
    }

    /**
     * Build the engine limit options from the config chain.
     *
     * @return engine option object handed to the engine after init.
     */
    public final EngineOption buildEngineOption() {
        // Every key is read on its own, so any missing key leaves just that limit at -1.
        return new EngineOption().setTopLimit(readLong("av.engineOption.topLimit"))
                .setApkSize(readLong("av.engineOption.apkSize"))
                .setDexSize(readLong("av.engineOption.dexSize"))
                .setDexApiLength(readLong("av.engineOption.dexAPILength"))
                .setDexApiCount(readLong("av.engineOption.dexAPICount"))
                .setDexStringLength(readLong("av.engineOption.dexStringLength"))
                .setDexStringCount(readLong("av.engineOption.dexStringCount"))
                .setOpDexSize(readLong("av.engineOption.opDexSize"))
                .setOpDexApiCount(readLong("av.engineOption.opDexAPICount"))
                .setMapleSize(readLong("av.engineOption.mapleSize"))
                .setZipApkSize(readLong("av.engineOption.zipApkSize"))
                .setNonApkSize(readLong("av.engineOption.nonApkSize"))
                .setApkHashSize(readLong("av.engineOption.apkHashSize"));
    }

    public EngineOptionReader(ChainNode engineConfig) {
        this.engineConfig = engineConfig;
    }


    /**
     * Build engine-level scan limits from the config chain.
     *
     * @return object carrying fs/fr thresholds.
     */
    public final ScanLimits buildScanLimits() {
        ScanLimits scanLimits = new ScanLimits();
        Object fsValue = engineConfig.lookup("av.engineOption.fs");
        if (fsValue instanceof JSONArray) {
            // An array of any other length is ignored, and ScanLimits keeps its own defaults.
            JSONArray fsList = (JSONArray) fsValue;
            if (fsList.length() == 2) {
                // FS uses two values only.
                scanLimits.setFsFirst(fsList.optInt(0, -1));
                // An element that optInt cannot read as a number becomes -1.
                scanLimits.setFsSecond(fsList.optInt(1, -1));
            }
        }
        Object frValue = engineConfig.lookup("av.engineOption.fr");
        if (frValue instanceof JSONArray) {
            JSONArray frList = (JSONArray) frValue;
            // Other lengths are ignored; an unreadable element becomes -1.0.
            if (frList.length() == 3) {
                // FR uses three values only.
                scanLimits.setFrFirst(frList.optDouble(0, -1.0));
                scanLimits.setFrSecond(frList.optDouble(1, -1.0));
                scanLimits.setFrThird(frList.optDouble(2, -1.0));
            }
        }
        return scanLimits;
    }
}
