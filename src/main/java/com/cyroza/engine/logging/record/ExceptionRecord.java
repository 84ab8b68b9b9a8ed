package com.cyroza.engine.logging.record;

/**
 * An exception met by the engine. The original line layout is not in the tree; this writes
 * "#X;time;errorCode;exception".
 */
public final class ExceptionRecord extends RecordBase {
    private long timestamp;
    private Exception exception;
    private String errorCode;

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setException(Exception exception) { this.exception = exception; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }

    @Override
    public String format() {
        String text = exception == null ? "" : String.valueOf(exception).replace(';', ',').replace('\n', ' ');
        return "#X;" + timestamp + ";" + valueOrDefault(errorCode, null, "") + ";" + text;
    }
}
