package virusdb;

import android.content.Context;

import com.jallaren.db.DbUtils;

/** The database of stored scan verdicts (table VirusResult, see VirusResultItem). */
public final class VirusDbConfig extends DbUtils.DaoConfig {
    public VirusDbConfig(Context context) {
        super(context);
        dbName = "virus_result.db";
    }
}
