package app.stats;

import android.content.Context;

import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;

/**
 * The log of one cloud lookup (keys of NQSPFManager.EnumCloudPassage: timings, cancel tag, end
 * time), kept in the cloud passage preferences.
 */
public final class CloudPassageStats {
    /** A SharedPrefs; callers cast it. */
    public final Object prefs;

    public CloudPassageStats(Context context) {
        this.prefs = PreferenceStore.getInstance(context).cloudPassageLogPrefs;
    }

    /** Writes the log to storage now. */
    public void flush() {
        ((SharedPrefs) prefs).prefs.edit().commit();
    }
}
