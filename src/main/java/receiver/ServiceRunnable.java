package receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;

/**
 * The app's broadcast receivers, picked by kind: 5 runs the SDK initialisation once the user has
 * accepted the guide ("start_init"), 6 closes the screen that registered it ("exit_action"), 8
 * hides the Wi-Fi check result's ad slot when its ad is gone ("action_result_ad_gone"), 0 is the
 * SD-card scan's clock-change receiver, which takes no action.
 */
public final class ServiceRunnable extends BroadcastReceiver {

    private final Object owner;
    private final int kind;

    public ServiceRunnable(Object owner) {
        this(owner, 0);
    }

    public ServiceRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 5:
                ((CrashApplication) owner).initSdks();
                break;
            case 6:
                ((Activity) owner).finish();
                break;
            case 8:
                // The Wi-Fi check result's ad container (DetectResultActivity.adContainer).
                ((Activity) owner).findViewById(R.id.ad_container).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
