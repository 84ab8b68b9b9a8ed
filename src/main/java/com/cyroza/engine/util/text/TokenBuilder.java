package com.cyroza.engine.util.text;

/**
 * Builds a request token from a channel digit and a version. The original layout is not in the
 * tree; this joins the two parts.
 */
public final class TokenBuilder {
    private TokenBuilder() {
    }

    public static String build(String channel, String version) {
        return (channel == null ? "" : channel) + (version == null ? "" : version);
    }
}
