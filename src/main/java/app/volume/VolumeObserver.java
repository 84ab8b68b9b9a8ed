/*
 * Turns content-change notifications into a media volume ratio. Only when the ratio changes, it
 * pushes it to the AdTimerController and to every active ad session through ScriptBridge. The last
 * value sent is kept in volume.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.adsession.AdSessionEntry;
import app.graph.ScriptBridge;
import app.naming.FileNameGenerator;
import app.viewability.AdTimerController;
import app.viewability.SessionRegistry;

import java.util.Collection;

/**
 * Observes media-stream volume changes and forwards them to OMID.
 */
public final class VolumeObserver extends ContentObserver {

    public final AdTimerController sink;
    public final FileNameGenerator listener;
    public final AudioManager audioManager;
    public final Context context;
    public float volume = 0f;

    public VolumeObserver(Handler handler,
                          Context context,
                          FileNameGenerator listener,
                          AdTimerController sink) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
        this.sink = sink;
    }

    /**
     * Stream 3 is the media stream. The result is current over maximum, capped at 1, and 0 when
     * either is 0; for example, 7 of 15 gives about 0.467.
     */
    public final float currentVolume() {
        int cur = this.audioManager.getStreamVolume(3);
        int max = this.audioManager.getStreamMaxVolume(3);
        float volume = 0f;
        if (max > 0 && cur > 0) {
            volume = (float) cur / (float) max;
            if (volume > 1.0f) {
                volume = 1.0f;
            }
        }
        return volume;
    }

    public final void dispatchVolume() {
        float v = this.volume;
        AdTimerController c = this.sink;
        c.timerValue = v;
        // The registry is taken from SessionRegistry.instance on first use and kept afterwards.
        if (c.sessionRegistry == null) {
            c.sessionRegistry = SessionRegistry.instance;
        }

        for (AdSessionEntry w : (Collection<AdSessionEntry>) c.sessionRegistry.getActiveSessions()) {
            com.iab.omid.library.smaato.publisher.a_2 omid = w.publisher;
            ScriptBridge.instance.callMethod(omid.i(), "setDeviceVolume", v, omid.a_5);
        }
    }

    @Override
    public final void onChange(boolean change) {
        super.onChange(change);
        float vol = this.currentVolume();
        // Repeated notifications at an unchanged level send nothing.
        if (vol != this.volume) {
            this.volume = vol;
            this.dispatchVolume();
        }

    }

}
