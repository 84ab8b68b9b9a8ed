/*
 * Supplies the update service with the config keys, the CPU directory and the version to request,
 * and installs downloaded engine and signature packages through AVLA. Three preferences tie the
 * steps together: "last_total_update" holds the version of the last total signature install,
 * "need_update_total" forces the next request to be total, and "update_abnormal_count" counts
 * failed signature installs. getUpdateVersion consults isUpdateDue, which reads the first two,
 * while installSigFile writes all three. Registered listeners are told of each successful install.
 */
package com.cyroza.engine.runtime.update;

import android.text.TextUtils;

import com.cyroza.engine.context.EngineListener;
import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.context.PrefStore;
import com.cyroza.engine.context.chain.ChainNode;
import com.cyroza.engine.core.update.UpdateService;
import com.cyroza.engine.logging.LogManager;
import com.cyroza.engine.logging.record.RecordBase;
import com.cyroza.engine.security.AVLA;
import com.cyroza.engine.util.Logger2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UpdateManager extends UpdateService {
    /**
     * A copy-on-write list, so each notification loop iterates over a snapshot even if addListener
     * runs meanwhile.
     */
    private final List listeners = new CopyOnWriteArrayList();
    private final UpdateConfig updateConfig;

    public UpdateManager(EngineSession session) {
        super(session);
        this.updateConfig = new UpdateConfig(session.getChain());
    }

    private boolean isUpdateDue() {
        long updateWindowMs;
        long now = System.currentTimeMillis();
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            PrefStore preferences = session.getPreferences();
            // When nothing is stored, the engine's signature version is used instead. It is saved
            // only if it has the form of eight digits, a dot, then more text.
            String totalVersion = preferences.getString("last_total_update", "");
            if (TextUtils.isEmpty(totalVersion)) {
                totalVersion = AVLA.getInstance().getSigLibVersion();
                boolean matches = !TextUtils.isEmpty(totalVersion) && Pattern.matches("^(\\d{8})\\.(.+?)$", totalVersion);
                if (matches) {
                    preferences.putString("last_total_update", totalVersion);
                } else if (TextUtils.isEmpty(totalVersion)) {
                    totalVersion = "19700101";
                }
            }

            // Only the eight-digit date prefix is parsed. Any other form falls back to the epoch
            // start, which makes the update due at once.
            Matcher matcher = Pattern.compile("^(\\d{8})\\.(.+?)$").matcher(totalVersion);
            if (matcher.find()) {
                String datePart = matcher.group(1);
                totalVersion = datePart;
            } else {
                totalVersion = "19700101";
            }

            updateWindowMs = dateFormat.parse(totalVersion).getTime();
        } catch (ParseException e2) {
            e2.printStackTrace();
            // On a parse failure the elapsed time is zero, so only the stored flag can make the
            // update due.
            updateWindowMs = now;
        }

        long updateTtl = updateConfig.getUpdateTtl();
        boolean needUpdateTotal = session.getPreferences().getBoolean("need_update_total", false);
        // The update is due once the time elapsed since that date reaches the TTL from
        // UpdateConfig, or whenever need_update_total is set.
        return now - updateWindowMs >= updateTtl || needUpdateTotal;
    }

    @Override
    public final String getSigLibUrlKey() {
        return "av.updateUrl.siglib";
    }

    @Override
    public final String getEngineUrlKey() {
        return "av.updateUrl.engine";
    }

    @Override
    public final String getChannelKey() {
        return "av.channel";
    }

    @Override
    public final String getCpuDirectory() {
        // Exact names are checked before prefixes. "arm64" is checked before "arm" because an
        // arm64 name also starts with "arm", and plain arm maps to the empty directory.
        String platform = AVLA.getInstance().getCpuPlatform();
        if ("x86".equals(platform)) {
            platform = "x86";
        } else if ("x86_64".equals(platform)) {
            platform = "x86/64";
        } else if ("mips".equals(platform)) {
            platform = "mips";
        } else if ("mips64".equals(platform)) {
            platform = "mips/64";
        } else if (platform.startsWith("arm64")) {
            platform = "64";
        } else if (platform.startsWith("armeabi-v7a")) {
            platform = "v7a";
        } else if (platform.startsWith("arm")) {
            platform = "";
        } else {
            platform = "unknown";
        }

        return platform;
    }

    @Override
    public final String getEngineVersion2() {
        return AVLA.getInstance().getEngineVersion();
    }

    @Override
    public final String getUpdateVersion() {
        return isUpdateDue() ? "total" : AVLA.getInstance().getSigLibVersion();
    }

    @Override
    public final void addListener(EngineListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void clearState() {
        LogManager.flush();
    }

    @Override
    public final int installEngineFile(String filePath, String version) {
        // Type 0 installs the engine; only a result of 1 notifies listeners and counts as success.
        int ret = AVLA.getInstance().installPackage(filePath, 0, version, null);
        if (ret == 1) {
            if (!listeners.isEmpty()) {
                for (EngineListener listener : (List<EngineListener>) listeners) {
                    listener.onEngineUpdated(version);
                }
            }

            return 1;
        }
        return -1;
    }

    @Override
    public final int installSigFile(String updateFilePath, String version2, String versionType) {
        int ret = AVLA.getInstance().installPackage(updateFilePath, 1, version2, versionType);
        Logger2.log("AvUpdate", "installSig ret:%d", new Object[]{ret});

        // When the option is non-zero, the flag is first cleared and then set again by these
        // rules. A result of 1 resets the count, 0 or -1 count only when bit 1 is set, and -2 with
        // bit 2 set requests a total update at once without touching the count. Leaving the block
        // early skips both the threshold check and the count store. For example, option 1,
        // threshold 3, a stored count of 2 and result -1 give a count of 3, which sets the flag
        // and stores 3.
        int abnormalOption = updateConfig.getAbnormalOption();
        abnormalCheck:
        if (abnormalOption != 0) {
            PrefStore preferences = session.getPreferences();
            preferences.putBoolean("need_update_total", false);
            int abnormalCount = preferences.getInt("update_abnormal_count");
            if (ret == 1) {
                abnormalCount = 0;
            } else if (ret == 0 || ret == -1) {
                if ((abnormalOption & 1) == 0) {
                    break abnormalCheck;
                } else {
                    abnormalCount++;
                }
            } else if (ret == -2) {
                if ((abnormalOption & 2) != 0) {
                    preferences.putBoolean("need_update_total", true);
                    break abnormalCheck;
                } else {
                    abnormalCount++;
                }
            }

            if (abnormalCount >= updateConfig.getAbnormalCount()) {
                preferences.putBoolean("need_update_total", true);
            }
            preferences.putInt("update_abnormal_count", abnormalCount);
        }

        if (ret == 1) {
            // A successful signature install routes the chain to its primary node and calls
            // process with 2 before listeners are told.
            ChainNode chain = session.getChain();
            chain.routeToPrimary();
            chain.process(2, null);
            if (!listeners.isEmpty()) {
                for (EngineListener listener : (List<EngineListener>) listeners) {
                    listener.onSigLibUpdated(version2);
                }
            }

            // Only a successful total update persists "last_total_update".
            if ("total".equals(versionType)) {
                session.getPreferences().putString("last_total_update", version2);
            }

            return 1;
        }
        return -1;
    }

    @Override
    public final void reportRecord(RecordBase record) {
        LogManager.report(record);
    }

}
