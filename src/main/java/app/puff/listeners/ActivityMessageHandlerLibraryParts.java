package app.puff.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jallaren.library.communication.CommunicationManager;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.packagemanager.PackageExList;
import com.safedk.android.utils.Logger;
import app.graph.BundleFactory;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Timer;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Library code that the renamer merged into ActivityMessageHandler: android-gif-drawable's
 * InvalidationHandler, which reads the library's obfuscated listener list. No app code uses it; it needs that
 * library's internal classes, so it stays out of the build (see README.md).
 */
final class ActivityMessageHandlerLibraryParts {

    public ActivityMessageHandler(GifDrawable gifDrawable) {
        // Only the gif form binds to the main looper explicitly. The other constructors use the
        // no-argument Handler constructor, which binds to the looper of the constructing thread.
        super(Looper.getMainLooper());
        this.kind = 3;
        this.target = new WeakReference(gifDrawable);
    }

    // The default branch of handleMessage: android-gif-drawable's InvalidationHandler (kind 3).
    public final void handleMessage(Message message) {
        switch (this.kind) {
            default:
                GifDrawable gifDrawable = (GifDrawable) this.target.get();
                if (gifDrawable != null) {
                    // what -1 forces a redraw of the gif.
                    if (message.what == -1) {
                        gifDrawable.invalidateSelf();
                        return;
                    }
                    Iterator it = gifDrawable.j.iterator();
                    if (!it.hasNext()) {
                        return;
                    }
                    Object next = it.next();
                    BundleFactory.consumeItem(next);
                    throw null;
                }
                return;
        }
    }
}
