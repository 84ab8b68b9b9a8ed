/*
 * Routes a click to one of several actions chosen by actionType, and reads payload and context as
 * whatever types that action expects. Whoever builds the listener must pair each actionType with
 * matching objects, or the casts in onClick throw ClassCastException. Cases 0 to 8 each have their
 * own behaviour. These include starting a resolution intent, starting an engine update with a
 * fading progress bar, opening a store page, shrinking an icon, broadcasting the start of
 * initialisation, opening the scan or file manager screen, dismissing a dialog and toggling a
 * group check. Any other value asks the system to uninstall a package. Every activity start goes
 * through the two static helpers at the end.
 */
package app.lifecycle;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.junk.ui.JunkFileExpandableAdapter;

import com.android.billingclient.api.a0_2;
import com.cyroza.engine.AVLEngine;
import com.facebook.login.s_2;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.fast.BaseMenuMoreActivity;
import com.ixvenex.antivirus.fast.PuffBaseMainActivity;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.fast.PuffScanActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.filemanager.FileManager;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.ixvenex.antivirus.junkfilemanager.ui.PinnedHeaderExpandableListView;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.OverlayHelper;
import com.ixvenex.antivirus.util.SharedInstances;
import com.safedk.android.utils.Logger;

import interpolator.SmoothInterpolator;
import app.appmanager.AppEntry;
import app.appmanager.AppListAdapter;
import app.junk.model.JunkFileItem;
import app.puff.listeners.MainAnimationEndListener;
import app.puff.listeners.UpdateCallbackHandler;

/**
 * Click actions behind one listener, selected by actionType.
 */
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Values 0 to 8 each have their own branch in onClick; any other value falls through to the
     * uninstall branch.
     */
    public final int actionType;
    /**
     * Its type depends on actionType: the activity in cases 1 to 4, the JunkCleanActivity in case
     * 6, the list view in case 8 and the AppListAdapter in the default case.
     */
    public final Object payload;
    /**
     * Despite the name, this is often not a Context. It is a dialog in cases 1, 3 and 7, a package
     * string in case 2, a View in case 4, an Activity in case 5, a JunkFileItem in case 6, an
     * ImageButton in case 8 and an AppEntry in the default case.
     */
    public final Object context;

    public ClickActionListener(int actionType, Object payload, Object context) {
        this.actionType = actionType;
        this.payload = payload;
        this.context = context;
    }

    // actionType 0: open resolution intent (DeferredLifecycleHelper)
    public ClickActionListener(Context context0, Intent resolutionIntent) {
        this.actionType = 0;
        this.context = context0;
        this.payload = resolutionIntent;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                Context context0 = (Context) context;
                Intent intent = (Intent) payload;
                // Only ActivityNotFoundException is caught, so a missing handler for the intent is
                // logged instead of crashing; other exceptions still propagate.
                try {
                    startContextActivitySafely(context0, intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
                    return;
                }
            case 1:
                BaseMenuMoreActivity activity = (BaseMenuMoreActivity) payload;
                AlertDialog alertDialog2 = (AlertDialog) context;
                // The bar fades from 10% to full opacity over 800 ms while it is made visible. The
                // engine update then starts with a handler bound to this activity, and the dialog
                // closes last.
                ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.updateProgressBar, "alpha", 0.1f, 1.0f);
                alpha.setDuration(800L);
                alpha.start();
                activity.updateProgressBar.setVisibility(View.VISIBLE);
                AVLEngine.update(new UpdateCallbackHandler(activity));
                alertDialog2.dismiss();
                break;
            case 2:
                final PuffBaseMainActivity activity2 = (PuffBaseMainActivity) payload;
                String wifiPackage = (String) context;
                a_2.openAppStore(activity2.appContext, "com.cxzh.wifi", wifiPackage);
                // The store page opens first. The promo dialog is closed only if it exists and is
                // showing; otherwise the method returns early. Nulling the field afterwards marks
                // it as gone.
                if (activity2.promoDialog == null || !activity2.promoDialog.isShowing()) {
                    return;
                }
                activity2.promoDialog.dismiss();
                activity2.promoDialog = null;
                break;
            case 3:
                final PuffMainActivity activity3 = (PuffMainActivity) payload;
                AlertDialog alertDialog5 = (AlertDialog) context;
                ObjectAnimator alpha2 = ObjectAnimator.ofFloat(activity3.updateProgressBar, "alpha", 0.1f, 1.0f);
                // Scales from full size to zero around the view's centre (pivot type 1 is
                // relative-to-self, pivot 0.5) over one second. The alpha animator is handed to
                // the end listener rather than started here.
                Animation gameScaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
                gameScaleAnimation.setDuration(1000L);
                gameScaleAnimation.setInterpolator(new SmoothInterpolator());
                gameScaleAnimation.setAnimationListener(new MainAnimationEndListener(activity3, alpha2));
                activity3.sdcardIconLayout.startAnimation(gameScaleAnimation);
                alertDialog5.dismiss();
                break;
            case 4:
                WelcomeActivity welcomeActivity = (WelcomeActivity) payload;
                // The broadcast stays inside the app and is limited to its own package. The
                // disclaimer flag and the guide preference are then cleared, and a runnable is
                // posted on the clicked view 300 ms later.
                LocalBroadcastManager.getInstance(welcomeActivity.context).sendBroadcast(new Intent("com.ixvenex.antivirus.start_init").setPackage("com.ixvenex.antivirus"));
                welcomeActivity.disclaimerShown = false;
                s_2.Z(welcomeActivity.context, NQSPFManager.EnumJallaRen.is_show_guide, false);
                ((View) context).postDelayed(new a0_2(this, 24), 300L);
                break;
            case 5:
                startActivitySafely((Activity) context, new Intent((Activity) context, PuffScanActivity.class));
                break;
            case 6:
                // Without the overlay helper, the folder is passed as a path string in the "/"
                // extra; with it, the folder is passed through a shared document instead.
                if (!OverlayHelper.isAvailable()) {
                    // The parent folder is the text before the last slash. For example,
                    // "/sdcard/Download/a.tmp" gives "/sdcard/Download". The index is taken from
                    // the trimmed path but cut from the untrimmed one.
                    final String path2 = ((JunkFileItem) context).path.substring(0, ((JunkFileItem) context).path.trim().lastIndexOf("/"));
                    final Context context = ((JunkCleanActivity) payload).context;
                    final String path = FileManager.currentPath;
                    final Intent intent2 = new Intent();
                    intent2.setClass(context, FileManager.class);
                    intent2.setAction("com.ixvenex.antivirus.filemanager.action.VIEW_DIR");
                    intent2.putExtra("/", path2);
                    // NEW_TASK lets a plain Context start the activity. CLEAR_TOP reuses a running
                    // file manager in the task and closes the activities above it.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startContextActivitySafely(context, intent2);
                    return;
                }
                // In this branch the parent folder goes through SharedInstances, not an intent
                // extra, as the document the file manager opens. getParentFile gives null for a
                // document with no parent.
                SharedInstances.sharedInstance.cachedDocument = ((JunkFileItem) context).documentFile.getParentFile();
                final Context context2 = ((JunkCleanActivity) payload).context;
                final String path = FileManager.currentPath;
                final Intent intent3 = new Intent();
                intent3.setClass(context2, FileManager.class);
                intent3.setAction("com.ixvenex.antivirus.filemanager.action.VIEW_DIR");
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startContextActivitySafely(context2, intent3);
                break;
            case 7:
                ((AlertDialog) context).dismiss();
                break;
            case 8:
                PinnedHeaderExpandableListView listView = (PinnedHeaderExpandableListView) payload;
                ImageButton imageButton = (ImageButton) context;
                ((JunkFileExpandableAdapter) listView.getExpandableListAdapter()).toggleGroupChecked(imageButton, listView.pinnedGroupState);
                break;
            default:
                // ACTION_DELETE with a package URI asks the system to uninstall that package, e.g.
                // "package:com.example.app"; the fragment argument is null.
                final Intent intent4 = new Intent("android.intent.action.DELETE", Uri.fromParts("package", ((AppEntry) context).packageName, (String) null));
                startContextActivitySafely(((AppListAdapter) payload).context, intent4);
                break;
        }
    }

    // Logs the call and skips a null intent.
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call and skips a null intent.
    public static void startContextActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Exceptions from startActivity are not caught here, which is how case 0 sees
        // ActivityNotFoundException.
        context.startActivity(intent);
    }
}
