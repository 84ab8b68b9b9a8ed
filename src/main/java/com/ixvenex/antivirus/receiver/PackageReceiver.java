/*
 * Logs an af_update event through AppsFlyer, with af_content_id set to 54, when the app itself has
 * been replaced by an update; other actions are ignored.
 */
package com.ixvenex.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class PackageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction())) {
            try {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("af_content_id", 54);
                AppsFlyerLib.getInstance().logEvent(context, "af_update", map);
            } catch (Exception e) {
            }
        }
    }
}
