/*
 * Maps plain Java objects to SQLite rows through reflection. create hands out one shared store for
 * each database path. findAll, save and delete each make sure the entity's table exists, then
 * build SQL from the class's declared fields. A row is written by copying every column field into
 * ContentValues, and read back by building the entity through its no-argument constructor and
 * setting each field from the column of the same name. The public instance methods synchronize on
 * the store, so calls on one store run one at a time.
 */
package com.jallaren.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jallaren.db.annotation.Id;
import com.jallaren.db.annotation.Table;
import com.jallaren.db.sqlite.Selector;
import com.jallaren.db.sqlite.WhereBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A small object store over SQLite: each entity class is one table (named by @Table), each
 * instance field one column, and the @Id field the row id. Tables are created on first use.
 * Values always go to SQLite as parameters.
 */
public final class DbUtils {

    /** Which database file to open; subclasses name their own. */
    public static class DaoConfig {
        public final Context context;
        /**
         * getDatabasePath places this name in the app's databases folder.
         */
        public String dbName = "jallaren.db";

        public DaoConfig(Context context) {
            // Keeping the application context means a config made from an Activity does not hold
            // on to that Activity.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Keyed by absolute path, so two configs that name the same file share one store and one
     * connection.
     */
    private static final HashMap<String, DbUtils> OPEN = new HashMap<>();

    private final SQLiteDatabase database;
    /**
     * Per-instance cache that saves a CREATE statement on each call; a store opened anew checks
     * each table once more.
     */
    private final Set<String> knownTables = new HashSet<>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** One open store per database file, shared by every caller. */
    public static synchronized DbUtils create(DaoConfig config) {
        String path = config.context.getDatabasePath(config.dbName).getPath();
        DbUtils utils = OPEN.get(path);
        // A store whose database was closed is replaced, and the new store starts with an empty
        // table cache.
        if (utils == null || !utils.database.isOpen()) {
            // Makes the databases folder before the first open; the result of mkdirs is ignored
            // because the folder may already exist.
            config.context.getDatabasePath(config.dbName).getParentFile().mkdirs();
            utils = new DbUtils(SQLiteDatabase.openOrCreateDatabase(path, null));
            OPEN.put(path, utils);
        }
        return utils;
    }

    /** Every row the selector matches, as instances of its entity class. */
    public synchronized List findAll(Selector selector) {
        Class<?> type = selector.getEntityType();
        createTableIfNeeded(type);
        WhereBuilder where = selector.getWhere();
        // Only the clause text is joined into the SQL, and its values go in args; the quotes let
        // the table name be used as an identifier.
        String sql = "SELECT * FROM \"" + tableName(type) + "\"";
        String[] args = null;
        // A null or empty clause selects every row of the table.
        if (where != null && !TextUtils.isEmpty(where.getClause())) {
            sql += " WHERE " + where.getClause();
            args = where.getArgs();
        }
        List<Object> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when building a row throws.
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(readRow(type, cursor));
            }
        }
        return rows;
    }

    /** Inserts the entity and writes the new row id back into its @Id field. */
    public synchronized void save(Object entity) {
        Class<?> type = entity.getClass();
        createTableIfNeeded(type);
        ContentValues values = new ContentValues();
        Field idField = null;
        for (Field field : columns(type)) {
            // The @Id field is not written, so SQLite assigns the id and any value already set in
            // that field is ignored.
            if (field.isAnnotationPresent(Id.class)) {
                idField = field;
                continue;
            }
            put(values, field, entity);
        }
        // insertOrThrow throws SQLException instead of returning -1, so the id written back is a
        // real row id.
        long id = database.insertOrThrow("\"" + tableName(type) + "\"", null, values);
        if (idField != null) {
            try {
                // An int id field gets the row id cast to int, so an id above Integer.MAX_VALUE
                // wraps: 2147483648 becomes -2147483648.
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(entity, (int) id);
                } else {
                    idField.set(entity, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Deletes the rows of the entity class that the clause matches. */
    public synchronized int delete(Class<?> type, WhereBuilder where) {
        createTableIfNeeded(type);
        // Returns the number of rows removed; a null clause deletes every row of the table.
        return database.delete("\"" + tableName(type) + "\"", where.getClause(), where.getArgs());
    }

    private void createTableIfNeeded(Class<?> type) {
        String table = tableName(type);
        if (knownTables.contains(table)) {
            return;
        }
        // IF NOT EXISTS leaves an existing table as it is, so a field added to an entity after its
        // table was made gets no column, and the next insert naming it throws.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
        boolean first = true;
        for (Field field : columns(type)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(field.getName()).append("\" ");
            if (field.isAnnotationPresent(Id.class)) {
                // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(sqlType(field.getType()));
            }
        }
        sql.append(')');
        database.execSQL(sql.toString());
        knownTables.add(table);
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        // Without @Table, the full class name is used with dots turned into underscores:
        // model.Item becomes model_Item.
        return table != null ? table.name() : type.getName().replace('.', '_');
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields returns only the class's own fields, not inherited ones, and in no set
        // order, so the column order of a new table can differ between runtimes.
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Static, transient and synthetic fields, such as an inner class's reference to its
            // outer instance, are not columns.
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            // Lets private fields be read and set.
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        // Booleans are stored as 0 or 1; byte and char fields fall through to TEXT columns.
        if (type == int.class || type == long.class || type == boolean.class || type == short.class
                || type == Integer.class || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    private static void put(ContentValues values, Field field, Object entity) {
        try {
            String name = field.getName();
            Object value = field.get(entity);
            // A null becomes SQL NULL; readRow skips NULL columns, so the field keeps whatever the
            // constructor gave it.
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Integer || value instanceof Short) {
                values.put(name, ((Number) value).intValue());
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                // Any other type, String included, is stored as its toString() text.
                values.put(name, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object readRow(Class<?> type, Cursor cursor) {
        try {
            // The entity class needs a no-argument constructor, which may be private; without one,
            // the call ends in IllegalStateException.
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (Field field : columns(type)) {
                // getColumnIndex returns -1 for a field with no column, and that field keeps its
                // constructed value.
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (fieldType == short.class) {
                    field.set(entity, cursor.getShort(index));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (fieldType == float.class || fieldType == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (fieldType == double.class || fieldType == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (fieldType == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                } else if (fieldType == String.class) {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
