/*
 * Runs one step chosen by mode, working on the target and payload fields the task was built with.
 * Modes 7 and 13 each make one call, the default mode hands a GIF handle to a texture view, and
 * mode 12 drains a dispatcher's queue of runnables in a loop, handing itself back to the
 * dispatcher once it has run enough of them.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import androidx.documentfile.provider.DocumentFile;
import app.junk.CleanView;
import app.junk.JunkCleaner;
import app.ipc.JunkProgressUpdater;
import app.lifecycle.TaskDispatcher;
import ui.detail.ProgressRevealHolder;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.v_2;
import com.facebook.login.s_2;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.common.collect.ImmutableList;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.bean.WifiInfoBean;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.ixvenex.antivirus.module.detect.DetectActivity;
import com.ixvenex.antivirus.module.detect.DetectResultActivity;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.util.SerialExecutor;
import com.ixvenex.antivirus.util.WrappedHolder;
import com.safedk.android.utils.Logger;
import f5.i_2;
import f5.k_2;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.l_2;
import kotlinx.coroutines.internal.j_2;
import org.litepal.crud.DataSupport;
import pl.droidsonroids.gif.GifInfoHandle;
import pl.droidsonroids.gif.GifTextureView;

/**
 * Library code that the renamer merged into WorkerTask: the cases of run() for RxJava, Kotlin
 * coroutines and GIF texture views (modes 7, 9, 12, 13 and the default). No app code makes a WorkerTask
 * with those modes; they need those libraries' internal classes, so they stay out of the build
 * (see README.md).
 */
final class WorkerTaskLibraryParts {

    public final void run() {
        switch (this.mode) {
            case 7:
                // Passes the payload, cast to k_2, to e on the target.
                f5.l_2 panic = (f5.l_2)this.target;
                k_2 item = (k_2)this.payload;
                ((i_2)panic).e(item);
                break;
            case 9:
                ((io.reactivex.internal.schedulers.s_2)this.payload).getClass();
                ((io.reactivex.internal.schedulers.t_2)this.target).getClass();
                throw null;
            case 12:
                // Runs the payload first, then keeps taking the dispatcher's next runnable from
                // n(), so one task runs a batch of queued runnables.
                int runCount = 0;
                j_2 dispatcher = (j_2)this.target;
                do {
                    try {
                        ((Runnable)this.payload).run();
                    } catch (Throwable throwable) {
                        // A failing runnable does not stop the batch: its throwable goes to a_2.A
                        // with the empty coroutine context and the loop goes on.
                        com.nostra13.universalimageloader.core.assist.deque.a_2.A(EmptyCoroutineContext.INSTANCE, throwable);
                    }
                    AtomicIntegerFieldUpdater updater = j_2.j;
                    Runnable runnable = dispatcher.n();

                    // An empty queue ends the loop with a plain return, so j below is not called.
                    if (runnable == null) {
                        return;
                    }

                    // The next runnable becomes the payload. The first 16 runs always continue;
                    // after that the loop goes on only while dispatcher.d.m() returns false, so
                    // with m() true the batch ends after the 16th run.
                    this.payload = runnable;
                } while (++runCount < 16 || !dispatcher.d.m());

                // With runnables still queued, the task hands itself back through dispatcher.d.j.
                dispatcher.d.j(dispatcher, this);
                break;
            case 13:
                // Calls d on the payload with the target and l_2.a.
                l_2 unit = l_2.a;
                ((kotlinx.coroutines.selects.f_2)this.payload).d((kotlinx.coroutines.selects.a_2) this.target, unit);
                break;
            default:
                GifTextureView textureView = (GifTextureView)this.payload;
                // The target's GIF handle, its c field, is passed to the texture view's d.
                GifInfoHandle handleObj = ((pl.droidsonroids.gif.h)this.target).c;
                ImageView.ScaleType[] scaleTypes = GifTextureView.i;
                textureView.d(handleObj);
                break;
        }
    }
}
