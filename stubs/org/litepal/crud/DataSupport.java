/* Stand-in for LitePal (not served here): a small working replacement over android.database.sqlite with only the members this app calls. Tables come from the model classes' fields; values are always bound as SQL parameters. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

/**
 * Base of the app's stored models. A model's table is named after its simple class name in
 * lower case and has an "id" INTEGER PRIMARY KEY plus one column per non-static field of type
 * String, int, long, short, byte, boolean, double or float (boxed types too). A field named "id"
 * receives the row id.
 */
public class DataSupport {
    /** The row id when the model has no "id" field of its own; 0 while not saved. */
    private long savedRowId;

    public DataSupport() {
    }

    /**
     * Inserts this model, or updates its row if it was saved before and the row still exists.
     *
     * @return true if a row was written
     */
    public synchronized boolean save() {
        TableSchema schema = TableSchema.of(getClass());
        SQLiteDatabase db = schema.open();
        ContentValues values = schema.toValues(this);
        long id = getRowId(schema);
        if (id > 0) {
            int updated = db.update(schema.quotedTable(), values, "id = ?", new String[] {String.valueOf(id)});
            if (updated > 0) {
                return true;
            }
            values.put("id", id);
        }
        long rowId = db.insert(schema.quotedTable(), null, values);
        if (rowId == -1) {
            return false;
        }
        setRowId(schema, rowId);
        return true;
    }

    /**
     * Starts a query. conditions[0] is a where clause made of column names, comparison operators,
     * AND/OR/NOT, parentheses and "?" placeholders, e.g. "packageName = ?"; the other elements are
     * the values for the placeholders, in order. No conditions select every row.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Deletes the rows of modelClass's table that match conditions (same form as where); no
     * conditions delete every row.
     *
     * @return the number of rows deleted
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        TableSchema schema = TableSchema.of(modelClass);
        SQLiteDatabase db = schema.open();
        Conditions where = Conditions.parse(schema, conditions);
        return db.delete(schema.quotedTable(), where.clause, where.args);
    }

    private long getRowId(TableSchema schema) {
        Field idField = schema.idField();
        if (idField == null) {
            return savedRowId;
        }
        try {
            Object value = idField.get(this);
            return value == null ? 0 : ((Number) value).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setRowId(TableSchema schema, long rowId) {
        savedRowId = rowId;
        Field idField = schema.idField();
        if (idField != null) {
            schema.setId(this, rowId);
        }
    }

    /** Called when a model is read from its table. */
    void setSavedRowId(long rowId) {
        savedRowId = rowId;
    }
}
