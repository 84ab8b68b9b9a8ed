package com.ixvenex.antivirus.fast;

import java.util.HashMap;

import app.share.util.ShareUtils;
import notification.NotificationChannelInfo;

/**
 * Set-up shared by the background tests. They run on a plain Application, so
 * CrashApplication.instance is null: ShareUtils.getChannelId would build its channel list through
 * u0_2.m, which reads CrashApplication.instance. The channels are therefore given here, with the
 * ids ShareUtils.createNotificationChannels gives them.
 */
final class BackgroundTestSupport {
    static void channels() {
        HashMap<String, NotificationChannelInfo> channels = new HashMap<>();
        channels.put("SCHEDULED_SCAN", new NotificationChannelInfo("2com.puff.antivirus.SCHEDULED_SCAN", "Scheduled scan"));
        channels.put("UNINSTALL_REMINDER", new NotificationChannelInfo("3com.puff.antivirus.UNINSTALL_REMINDER", "Uninstall reminder"));
        channels.put("DEFAULT_NOTIFICATION", new NotificationChannelInfo("5com.puff.antivirus.DEFAULT_NOTIFICATION", "Default"));
        channels.put("REAL_TIME_PROTECTION", new NotificationChannelInfo("6com.puff.antivirus.REAL_TIME_PROTECTION", "Real-time protection"));
        channels.put("PERMANENT_NOTIFICATION", new NotificationChannelInfo("7com.puff.antivirus.PERMANENT_NOTIFICATION", "Permanent"));
        ShareUtils.INSTANCE.setChannelInfos(channels);
    }

    private BackgroundTestSupport() {
    }
}
