package app.graph;

import android.os.Bundle;

/**
 * Builders for the app's analytics bundles and joined strings.
 */
public final class BundleFactory {

    /** A bundle of one string entry, e.g. ("Ad_event", "placeid_3"). */
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends value and separator and returns the text so far. */
    public static String appendPair(StringBuilder builder, String value, String separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    public static StringBuilder appendParam(String start, String param) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(param);
        return builder;
    }

    public static String appendQuery(StringBuilder builder, String value, String query) {
        builder.append(value);
        builder.append(query);
        return builder.toString();
    }

    public static String append(String start, String end) {
        return start + end;
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    private BundleFactory() {
    }
}
