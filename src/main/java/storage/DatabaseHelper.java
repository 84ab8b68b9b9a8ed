package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The cloud lookup's store: table cloudapkinfo, one row per app and service record (serverId,
 * apkname) with the service's verdict. database is open from construction until the owner closes
 * it; every use holds lock.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final Object lock = new Object();
    public static final String NAME = "cloudapk.db";

    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, 1);
        synchronized (lock) {
            database = getWritableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cloudapkinfo (serverId TEXT, apkname TEXT, security TEXT, wanted TEXT,"
                + " virusName TEXT, score TEXT, cntUniq TEXT, Note TEXT, Reason TEXT, Advice TEXT, versionCode TEXT,"
                + " versionName TEXT, rsa BLOB, size TEXT, cnt TEXT, rclass TEXT, dclass TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
