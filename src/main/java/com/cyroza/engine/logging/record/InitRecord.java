package com.cyroza.engine.logging.record;

/** Written once when logging starts: "#I;<time>". */
public final class InitRecord extends RecordBase {
    @Override
    public String format() {
        return "#I;" + header();
    }
}
