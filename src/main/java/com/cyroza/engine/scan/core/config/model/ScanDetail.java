package com.cyroza.engine.scan.core.config.model;

/** The detail level asked of the cloud lookup, passed on as it is. */
public final class ScanDetail {
    private final String value;

    public ScanDetail(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
