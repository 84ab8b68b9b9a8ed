/*
 * Fluent builder for a RalvoRioRecord: each with-call writes one field through RalvoRioRecord's
 * static setters and returns this builder so calls chain, and build hands back the record.
 */
package com.cyroza.engine.cloud;

import com.cyroza.engine.scan.core.config.model.ScanDetail;

public final class RalvoRioRecordBuilder {
    /**
     * Created once per builder; every with-call writes into this one record.
     */
    private final RalvoRioRecord record = new RalvoRioRecord((byte) 0);

    public RalvoRioRecordBuilder withDigest(String digest) {
        RalvoRioRecord.setDigest(record, digest);
        return this;
    }

    public RalvoRioRecordBuilder withSignature(String signature) {
        RalvoRioRecord.setSignature(record, signature);
        return this;
    }

    public RalvoRioRecordBuilder withLabel(String label) {
        RalvoRioRecord.setLabel(record, label);
        return this;
    }

    public RalvoRioRecordBuilder withFilePath(String filePath) {
        RalvoRioRecord.setFilePath(record, filePath);
        return this;
    }

    public RalvoRioRecordBuilder withFileType(int fileType) {
        RalvoRioRecord.setFileType(record, fileType);
        return this;
    }

    public RalvoRioRecordBuilder withDetail(ScanDetail detail) {
        RalvoRioRecord.setDetail(record, detail);
        return this;
    }

    public RalvoRioRecordBuilder withSystem(boolean system) {
        RalvoRioRecord.setSystem(record, system);
        return this;
    }

    /**
     * Returns the builder's own record, not a copy: building twice gives the same object, and
     * later with-calls still change it.
     */
    public RalvoRioRecord build() {
        return record;
    }
}
