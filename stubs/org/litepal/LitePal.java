/* Stand-in for LitePal (not served here): a small working replacement over android.database.sqlite with only the members this app calls. Tables come from the model classes' fields; values are always bound as SQL parameters. */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the database "litepal.db" in the app's database directory. Tables are created by
 * org.litepal.crud on first use, so the helper itself creates nothing.
 */
public final class LitePal {
    private static final String DATABASE_NAME = "litepal.db";

    private static Context appContext;
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /**
     * The open database, for org.litepal.crud.
     *
     * @throws IllegalStateException if initialize(Context) has not been called
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            helper = new SQLiteOpenHelper(appContext, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
