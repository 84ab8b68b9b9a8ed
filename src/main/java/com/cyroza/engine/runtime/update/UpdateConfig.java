/*
 * Reads three update settings from the config chain as decimal strings, falling back to fixed
 * defaults when a value is absent or empty.
 */
package com.cyroza.engine.runtime.update;

import android.text.TextUtils;

import com.cyroza.engine.context.chain.ChainNode;

public final class UpdateConfig {
    private final ChainNode engineConfig;

    public UpdateConfig(ChainNode configChain) {
        this.engineConfig = configChain;
    }

    public final long getUpdateTtl() {
        String ttlValue = (String) readConfig("av.update.tc");
        // Converts days to milliseconds, so "7" gives 604,800,000. Without a value, the window is
        // ten years of 365 days.
        return !TextUtils.isEmpty(ttlValue) ? Integer.parseInt(ttlValue) * 24 * 3600 * 1000L : 1000L * 3600 * 24 * 365 * 10;
    }

    private Object readConfig(String key) {
        return TextUtils.isEmpty(key) ? null : engineConfig.lookup(key);
    }

    public final int getAbnormalOption() {
        String optionValue = (String) readConfig("av.update.abnMecOpt");
        // The default 0 turns off the abnormal-count handling in UpdateManager.installSigFile.
        return !TextUtils.isEmpty(optionValue) ? Integer.parseInt(optionValue) : 0;
    }

    public final int getAbnormalCount() {
        String thresholdValue = (String) readConfig("av.update.abnCount");
        // 如果配置不存在，默认3次
        return !TextUtils.isEmpty(thresholdValue) ? Integer.parseInt(thresholdValue) : 3;
    }
}
