/*
 * Immutable holder of one log reporter's settings, set only through the package-private
 * constructor and read through getters that return the stored values unchanged.
 */
package com.cyroza.engine.logging;

import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.logswitch.LogSwitchPolicy;

/** Settings of one log reporter, made by LogSettingsBuilder. */
public final class LogSettings {
    private final EngineSession session;
    private final String exceptionKind;
    private final String profileKind;
    private final String logDir;
    private final int maxFileCount;
    private final String trackedPackage;
    /**
     * Null unless the builder's withDefaults ran, which sets a LogSwitchController updated from
     * the session's config chain.
     */
    private final LogSwitchPolicy logSwitch;
    private final String appId;
    private final LogSendPolicy sendPolicy;
    /**
     * Built by withDefaults as "#H;" + appId + ";" + session version, for example
     * "#H;com.example.app;1" when the version is 1.
     */
    private final String header;

    /**
     * Called from LogSettingsBuilder.build with no checks, so values the builder never set, such
     * as logDir without withDefaults, arrive as null or 0.
     */
    LogSettings(EngineSession session, String exceptionKind, String profileKind, String logDir, int maxFileCount,
                String trackedPackage, LogSwitchPolicy logSwitch, String appId, LogSendPolicy sendPolicy, String header) {
        this.session = session;
        this.exceptionKind = exceptionKind;
        this.profileKind = profileKind;
        this.logDir = logDir;
        this.maxFileCount = maxFileCount;
        this.trackedPackage = trackedPackage;
        this.logSwitch = logSwitch;
        this.appId = appId;
        this.sendPolicy = sendPolicy;
        this.header = header;
    }

    public EngineSession getSession() { return session; }
    public String getExceptionKind() { return exceptionKind; }
    public String getProfileKind() { return profileKind; }
    public String getLogDir() { return logDir; }
    /** 0 means the store's default. */
    public int getMaxFileCount() { return maxFileCount; }
    public String getTrackedPackage() { return trackedPackage; }
    public LogSwitchPolicy getLogSwitch() { return logSwitch; }
    public String getAppId() { return appId; }
    public LogSendPolicy getSendPolicy() { return sendPolicy; }
    /** The line sent before the files of each upload. */
    public String getHeader() { return header; }
}
