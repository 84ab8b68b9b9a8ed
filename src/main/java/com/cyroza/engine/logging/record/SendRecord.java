/*
 * Builds one ';'-separated "#S" log line about an upload run from values a caller sets through the
 * setters. format() reads the fields at call time, so every setter should run before it. Numeric
 * fields print in decimal, and any left unset print as 0.
 */
package com.cyroza.engine.logging.record;

/**
 * The outcome of one log upload run. The original line layout is not in the tree; this writes
 * "#S;time;sdk;network;type;appId;errorCode;errorMessage;duration".
 */
public final class SendRecord extends RecordBase {
    private long timestamp;
    private int sdkVersion;
    private int networkType;
    private int type;
    private String appId;
    private String errorCode;
    private String errorMessage;
    private long duration;

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setSdkVersion(int sdkVersion) { this.sdkVersion = sdkVersion; }
    public void setNetworkType(int networkType) { this.networkType = networkType; }
    public void setType(int type) { this.type = type; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    /**
     * The only getter here, so a caller can read back the code it set before formatting.
     */
    public String getErrorCode() { return errorCode; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public void setDuration(long duration) { this.duration = duration; }

    @Override
    public String format() {
        StringBuilder sb = new StringBuilder("#S;");
        sb.append(timestamp).append(';').append(sdkVersion).append(';').append(networkType).append(';').append(type).append(';');
        // With a null filter, only null or "" fall back to the empty string, so a literal "null"
        // app id or code is written as it is.
        sb.append(valueOrDefault(appId, null, "")).append(';').append(valueOrDefault(errorCode, null, "")).append(';');
        // The message has ';' turned into ',' and '\n' into ' ' so free text cannot add fields or
        // split the line; for example "a;b\nc" is written as "a,b c".
        sb.append(valueOrDefault(errorMessage, null, "").replace(';', ',').replace('\n', ' ')).append(';').append(duration);
        return sb.toString();
    }
}
