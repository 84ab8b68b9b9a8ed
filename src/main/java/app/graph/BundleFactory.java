package app.graph;

import android.os.Bundle;

/**
 * Small builders of Bundles and strings used across the app.
 */
public final class BundleFactory {
    private BundleFactory() {
    }

    /** A Bundle holding one string. */
    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** The parts joined without separator. */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** first followed by second. */
    public static String append(String first, String second) {
        return first + second;
    }

    /** A builder that starts with text. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** The builder's text followed by value and separator. */
    public static String appendPair(StringBuilder builder, String value, String separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }
}
