package com.cyroza.engine.logging.record;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** One line of the engine's log, written by format(). Fields are separated by ';'. */
public abstract class RecordBase {
    /** Values that stand for "no value" and so get the default in valueOrDefault. */
    public static final List VALUE_FILTER = Collections.unmodifiableList(Arrays.asList("null", "NULL", "unknown"));

    public abstract String format();

    /** The common head of a record: the time it was written, in ms. */
    public static String header() {
        return Long.toString(System.currentTimeMillis());
    }

    /** value, or def when value is empty or listed in filter (a null filter lists nothing). */
    public static String valueOrDefault(String value, List filter, String def) {
        if (TextUtils.isEmpty(value) || (filter != null && filter.contains(value))) {
            return def;
        }
        return value;
    }

    public static String newRecordId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Appends the field and the separator (a null field is written as "null"). */
    protected static void appendField(String field, StringBuilder builder, char separator) {
        builder.append(field).append(separator);
    }
}
