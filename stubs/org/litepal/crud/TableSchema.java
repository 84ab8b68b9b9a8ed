/* Stand-in for LitePal (not served here): a small working replacement over android.database.sqlite with only the members this app calls. Tables come from the model classes' fields; values are always bound as SQL parameters. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The table of one model class: its name, its columns (one per stored field) and the field that
 * holds the row id. The table is created, and missing columns added, the first time it is used.
 */
final class TableSchema {
    private static final Map<Class<?>, TableSchema> SCHEMAS = new ConcurrentHashMap<>();

    private final String table;
    /** Column name in lower case -> field. */
    private final Map<String, Field> columns;
    private final Field idField;
    private boolean ensured;

    private TableSchema(Class<?> modelClass) {
        this.table = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        Map<String, Field> found = new LinkedHashMap<>();
        Field id = null;
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                String key = field.getName().toLowerCase(Locale.ROOT);
                if (key.equals("id")) {
                    if (id == null && isIdType(field.getType())) {
                        field.setAccessible(true);
                        id = field;
                    }
                    continue;
                }
                // Fields of any type other than String, the integer types, boolean, double and
                // float get no column in this stub, so they are never saved or loaded; LitePal
                // also stores other field types such as java.util.Date.
                if (sqlType(field.getType()) == null || found.containsKey(key)) {
                    continue;
                }
                field.setAccessible(true);
                found.put(key, field);
            }
        }
        this.columns = found;
        this.idField = id;
    }

    static TableSchema of(Class<?> modelClass) {
        if (modelClass == null || !DataSupport.class.isAssignableFrom(modelClass)) {
            throw new IllegalArgumentException("LitePal: " + modelClass + " does not extend DataSupport");
        }
        TableSchema schema = SCHEMAS.get(modelClass);
        if (schema == null) {
            schema = new TableSchema(modelClass);
            TableSchema previous = SCHEMAS.putIfAbsent(modelClass, schema);
            if (previous != null) {
                schema = previous;
            }
        }
        return schema;
    }

    String table() {
        return table;
    }

    String quotedTable() {
        return quote(table);
    }

    Field idField() {
        return idField;
    }

    boolean hasColumn(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        return key.equals("id") || columns.containsKey(key);
    }

    /** The database, with this model's table created and complete. */
    synchronized SQLiteDatabase open() {
        SQLiteDatabase db = LitePal.getDatabase();
        // In this stub, each model's table is built on the first open() for that class, and any
        // field without a column gets one by ALTER TABLE, whatever the database version. LitePal
        // instead creates and upgrades tables for the classes listed in litepal.xml when the
        // database is created or its configured version rises.
        if (!ensured) {
            StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quotedTable()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                create.append(", ").append(quote(column.getValue().getName())).append(' ')
                        .append(sqlType(column.getValue().getType()));
            }
            db.execSQL(create.append(')').toString());
            Set<String> existing = new HashSet<>();
            Cursor info = db.rawQuery("PRAGMA table_info(" + quotedTable() + ")", null);
            try {
                int nameIndex = info.getColumnIndexOrThrow("name");
                while (info.moveToNext()) {
                    existing.add(info.getString(nameIndex).toLowerCase(Locale.ROOT));
                }
            } finally {
                info.close();
            }
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                if (!existing.contains(column.getKey())) {
                    db.execSQL("ALTER TABLE " + quotedTable() + " ADD COLUMN "
                            + quote(column.getValue().getName()) + ' ' + sqlType(column.getValue().getType()));
                }
            }
            ensured = true;
        }
        return db;
    }

    ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns.values()) {
                String name = field.getName();
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    <T> T fromCursor(Class<T> modelClass, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            String[] names = cursor.getColumnNames();
            for (int index = 0; index < names.length; index++) {
                String key = names[index].toLowerCase(Locale.ROOT);
                if (key.equals("id")) {
                    long rowId = cursor.getLong(index);
                    ((DataSupport) model).setSavedRowId(rowId);
                    if (idField != null) {
                        setId(model, rowId);
                    }
                    continue;
                }
                Field field = columns.get(key);
                if (field != null) {
                    readInto(model, field, cursor, index);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: cannot create " + modelClass.getName(), e);
        }
    }

    void setId(Object model, long rowId) {
        try {
            Class<?> type = idField.getType();
            if (type == int.class || type == Integer.class) {
                idField.set(model, (int) rowId);
            } else {
                idField.set(model, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readInto(Object model, Field field, Cursor cursor, int index)
            throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
            return;
        }
        if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(model, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(model, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(index) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(model, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(index));
        }
    }

    private static boolean isIdType(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    /** Java identifiers never contain a double quote, so quoting is enough. */
    private static String quote(String identifier) {
        return '"' + identifier + '"';
    }
}
