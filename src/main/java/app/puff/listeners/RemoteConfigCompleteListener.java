/*
 * Reacts to a finished Firebase Remote Config task by reading the ADSDK_adStrategyInfo string and
 * parsing it with Gson into an AdConfigInfo. A task that did not succeed causes nothing to happen.
 */
package app.puff.listeners;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.library.ad.data.net.request.AdInfoReq;
import com.library.ad.data.net.response.AdConfigInfo;

public final class RemoteConfigCompleteListener implements OnCompleteListener {
    public final FirebaseRemoteConfig config;

    public RemoteConfigCompleteListener(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.config = firebaseRemoteConfig;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            String string = this.config.getString("ADSDK_adStrategyInfo");
            // An empty or missing value and a JSON parse error both end with an AdInfoReq being
            // constructed. Only JsonParseException, which covers Gson's syntax errors, is caught;
            // any other exception propagates.
            if (!TextUtils.isEmpty(string)) {
                try {
                    Gson gson = new Gson();
                    AdConfigInfo adConfigInfo = (AdConfigInfo) gson.fromJson(string, AdConfigInfo.class);
                    gson.toJson(adConfigInfo);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    new AdInfoReq();
                }
            } else {
                new AdInfoReq();
            }
        }
    }
}
