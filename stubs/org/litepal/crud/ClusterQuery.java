/* Stand-in for LitePal (not served here): a small working replacement over android.database.sqlite with only the members this app calls. Tables come from the model classes' fields; values are always bound as SQL parameters. */
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** A query built by DataSupport.where. */
public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions == null ? new String[0] : conditions.clone();
    }

    /** The rows of modelClass's table that match the conditions, in row id order. */
    public <T> List<T> find(Class<T> modelClass) {
        TableSchema schema = TableSchema.of(modelClass);
        SQLiteDatabase db = schema.open();
        Conditions where = Conditions.parse(schema, conditions);
        List<T> models = new ArrayList<>();
        Cursor cursor = db.query(schema.quotedTable(), null, where.clause, where.args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                models.add(schema.fromCursor(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
