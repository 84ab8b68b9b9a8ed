package com.cyroza.engine.logging;

import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.logswitch.LogSwitchController;
import com.cyroza.engine.logswitch.LogSwitchPolicy;

/**
 * Builds LogSettings. withDefaults fills what was not set: the session's log folder, 100 files,
 * the app's package name as app id, and a log switch read from the config chain (keys
 * "sdk.logswitch*"). commit ends the setting; prepare().build() makes the settings.
 */
public final class LogSettingsBuilder {
    private final EngineSession session;
    private String profileName;
    private String exceptionName;
    private String packageName;
    private String logDir;
    private int maxFileCount;
    private String appId;
    private LogSwitchPolicy logSwitch;
    private LogSendPolicy sendPolicy;
    private String header;
    private boolean committed;

    public LogSettingsBuilder(EngineSession session) {
        this.session = session;
    }

    public LogSettingsBuilder setProfileName(String name) {
        checkOpen();
        profileName = name;
        return this;
    }

    public LogSettingsBuilder setExceptionName(String name) {
        checkOpen();
        exceptionName = name;
        return this;
    }

    public LogSettingsBuilder setPackageName(String name) {
        checkOpen();
        packageName = name;
        return this;
    }

    public LogSettingsBuilder setSendPolicy(LogSendPolicy policy) {
        checkOpen();
        sendPolicy = policy;
        return this;
    }

    public LogSettingsBuilder withDefaults() {
        checkOpen();
        if (logDir == null) {
            logDir = session.getLogDir();
        }
        if (maxFileCount == 0) {
            maxFileCount = 100;
        }
        if (appId == null) {
            appId = session.getContext().getPackageName();
        }
        if (logSwitch == null) {
            // Bits 1 (write) and 2 (upload) are on until the config says otherwise.
            LogSwitchController controller = new LogSwitchController(3, 1);
            controller.updateConfig(session.getChain());
            logSwitch = controller;
        }
        if (header == null) {
            header = "#H;" + appId + ";" + session.getVersion();
        }
        return this;
    }

    public LogSettingsBuilder commit() {
        committed = true;
        return this;
    }

    public LogSettingsBuilder prepare() {
        return this;
    }

    public LogSettings build() {
        return new LogSettings(session, exceptionName, profileName, logDir, maxFileCount, packageName, logSwitch, appId, sendPolicy, header);
    }

    private void checkOpen() {
        if (committed) {
            throw new IllegalStateException("log settings already committed");
        }
    }
}
