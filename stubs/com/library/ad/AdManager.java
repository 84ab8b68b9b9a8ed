/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad;

import android.app.Application;
import android.view.ViewGroup;

import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.core.OnRequestListener;

/**
 * One ad place ("1".."22"). No ad is ever cached: loads report onStart then onFailure to the
 * request listener, shows add nothing to the container and report onFailure, and the ad event
 * listener is never called. Callbacks run at once on the caller's thread.
 */
public class AdManager {
    private final String placeId;
    private OnAdEventListener adEventListener;
    private OnRequestListener requestListener;

    public AdManager(String placeId) {
        this.placeId = placeId;
    }

    /** Remembers the application context and the Remote Config defaults resource. */
    public static void init(Application application, long appId, String channel, int defaultXml,
            boolean flag, boolean debug) {
        AdLibraryContext.remember(application);
        AdLibraryContext.defualtXml = defaultXml;
    }

    /** No ad is ever cached. */
    public static boolean hasCache(String placeId) {
        return false;
    }

    public AdManager setAdEventListener(OnAdEventListener listener) {
        this.adEventListener = listener;
        return this;
    }

    public AdManager setRequestListener(OnRequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    public void load() {
        reportLoadFailure();
    }

    public void loadOne() {
        reportLoadFailure();
    }

    /** Nothing is cached, so nothing is added to the container (which may be null). */
    public void show(ViewGroup container) {
        reportShowFailure();
    }

    public void showOne(ViewGroup container) {
        reportShowFailure();
    }

    public void loadAndShow(ViewGroup container) {
        reportLoadFailure();
    }

    private void reportLoadFailure() {
        OnRequestListener listener = requestListener;
        if (listener != null) {
            listener.onStart();
            listener.onFailure(new AdInfo());
        }
    }

    private void reportShowFailure() {
        OnRequestListener listener = requestListener;
        if (listener != null) {
            listener.onFailure(new AdInfo());
        }
    }
}
