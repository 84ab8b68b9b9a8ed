/*
 * Runs one of two steps on target, chosen by action. Case 16 writes c to k when there is something
 * to write, closes c, then closes k and l in turn. Each IOException goes to q on the target's f
 * instead of propagating. Any other action submits t to the executor o, then sets D to
 * Integer.MAX_VALUE and calls u() while holding the lock on k. action must be set before run(),
 * and target's type must match the branch it selects.
 */
package app.junk.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import com.facebook.login.s_2;
import com.google.common.reflect.x_2;
import com.library.ad.AdManager;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.module.detect.DetectActivity;
import com.ixvenex.antivirus.module.detect.DetectAnimatorView;
import com.ixvenex.antivirus.module.detect.DetectItemListView;
import com.ixvenex.antivirus.module.detect.DetectItemTextView;
import com.ixvenex.antivirus.module.detect.DetectTextView;
import com.ixvenex.antivirus.module.detect.ResultAnimatorListener;
import com.ixvenex.antivirus.module.detect.ScanningDrawable;
import com.ixvenex.antivirus.module.detect.WaveManager;
import com.ixvenex.antivirus.module.detect.WiFiDetectHomeActivity;
import com.ixvenex.antivirus.module.detect.WifiStatusDrawable;
import com.ixvenex.antivirus.permission.overlay.BaseDialogActivity;
import com.ixvenex.antivirus.scan.ScanSession;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.ui.EltaVanActivity;
import com.ixvenex.antivirus.ui.FlashButton;
import com.ixvenex.antivirus.ui.RippleButton;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.PreferenceHelper;
import app.eltavan.ui.EltaVanRequestListener;
import app.eltavan.ui.RippleEffectDrawable;
import app.eltavan.ui.TriangleView;
import app.eltavan.ui.ViewVisibilityAnimatorListener;
import app.billing.WorkerTask;
import ui.detail.ProgressRevealHolder;
import app.puff.listeners.AnimatorEndDispatcher;
import app.puff.listeners.AnimatorUpdateDispatcher;
import app.puff.listeners.RevealAnimationUpdater;
import app.scan.ui.ScanResultAdapter;
import app.sdcard.ScanAnimatorListener;
import io.grpc.okhttp.c_2;
import io.grpc.okhttp.q_2;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Library code that the renamer merged into DetectUiTask: the okhttp transport steps of grpc (the
 * frame writer's flush-and-close, and the transport's start). No app code uses them; they need
 * that library's internal classes, so they stay out of the build (see README.md).
 */
final class DetectUiTaskLibraryParts {

    /**
     * Selects the branch in run(): 16 runs the write-and-close sequence, and every other value
     * runs the default branch.
     */
    public int action;
    /**
     * Cast to c_2 when action is 16 and to q_2 otherwise, so its runtime type must agree with
     * action.
     */
    public final Object target = null;

    public final void run() {
        switch (this.action) {
            case 16:
                try {
                    // The write happens only when k exists and c holds at least one element, so an
                    // empty c never reaches k. A failed write is passed to q, and the closes below
                    // still run.
                    if (((c_2) this.target).k != null && ((c_2) this.target).c.size() > 0) {
                        ((c_2) this.target).k.write(((c_2) this.target).c, ((c_2) this.target).c.size());
                    }
                } catch (IOException e6) {
                    ((q_2) ((c_2) this.target).f).q(e6);
                }
                ((c_2) this.target).c.close();
                // Each close sits in its own try, so an IOException from k still lets l be closed
                // afterwards. c is closed between the write and these closes, outside any try.
                try {
                    if (((c_2) this.target).k != null) {
                        ((c_2) this.target).k.close();
                    }
                } catch (IOException e7) {
                    ((q_2) ((c_2) this.target).f).q(e7);
                }
                // l is closed last, and every path out of this block returns, so case 16 never
                // falls through into the default branch.
                try {
                    if (((c_2) this.target).l != null) {
                        ((c_2) this.target).l.close();
                        return;
                    }
                    return;
                } catch (IOException e8) {
                    ((q_2) ((c_2) this.target).f).q(e8);
                    return;
                }
            default:
                q_2 q_22 = (q_2) this.target;
                // t is handed to o before the lock on k is taken, so the submit itself runs
                // outside that monitor.
                q_22.o.execute(q_22.t);
                // Setting D and calling u() inside one synchronized block on k means any other
                // block locked on k sees both steps together or neither.
                synchronized (((q_2) this.target).k) {
                    ((q_2) this.target).D = Integer.MAX_VALUE;
                    ((q_2) this.target).u();
                }
                return;
        }
    }
}
