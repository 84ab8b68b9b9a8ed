/*
 * Gathers the constructors and callbacks of a holder whose behavior hangs on an integer type tag
 * and an untyped value field. Each constructor sets type and stores the object that later calls
 * work on. Each callback casts value to one fixed type, so it can only be called on a holder built
 * with a value of that type; any other non-null value makes the cast throw ClassCastException.
 * build is the one method that branches on type, to pick a model loader.
 */
package com.ixvenex.antivirus.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Base64;
import android.util.Log;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.facebook.internal.z0_2;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import cache.HolderEntry;
import cache.PoolableDigestContainer;
import loader.DataUrlLoader;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.ModelLoaderSource;
import loader.MultiModelLoaderFactory;
import manager.RequestManagerTreeNode;
import media.MediaViewAdapter;
import pool.PoolFactory;
import stream.StreamModelLoader;

/**
 * Library code that the renamer merged into WrappedHolder. No app code uses it; it needs that
 * library's internal classes, so it stays out of the build (see README.md).
 */
final class WrappedHolderLibraryParts {

    /**
     * The argument is ignored. Only type is set to 3, and value stays null.
     */
    public WrappedHolder(com.google.android.gms.internal.ads.a_2 androidbase) {
        this.type = 3;
    }

    @Override
    public final Object create() {
        // Each call returns a new digest wrapper, so pooled entries never share a MessageDigest.
        // SHA-256 is required on every Java platform, so the catch only wraps a checked exception.
        try {
            return new PoolableDigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The argument is ignored. value is a HolderEntry that points back at this holder.
     */
    public WrappedHolder(Object object) {
        type = 14;

        value = new HolderEntry(this);
    }

    @Override
    public final void b(Bundle bundle) {
        // Nothing changes unless the bundle carries OBJECT_IS_LIKED; a null bundle or one without
        // that key is ignored.
        if (bundle != null && bundle.containsKey("com.facebook.platform.extra.OBJECT_IS_LIKED")) {
            boolean newObjectIsLiked = bundle.getBoolean("com.facebook.platform.extra.OBJECT_IS_LIKED");
            // Each string extra that is absent keeps the current value from the object in value,
            // so a partial bundle updates only the fields it names; a key that is present with a
            // null value passes null on.
            String newLikeCountStringWithLike = bundle.containsKey("com.facebook.platform.extra.LIKE_COUNT_STRING_WITH_LIKE") ? bundle.getString("com.facebook.platform.extra.LIKE_COUNT_STRING_WITH_LIKE") : ((com.facebook.share.internal.b0_2) value).d;
            String newLikeCountStringWithoutLike = bundle.containsKey("com.facebook.platform.extra.LIKE_COUNT_STRING_WITHOUT_LIKE")? bundle.getString("com.facebook.platform.extra.LIKE_COUNT_STRING_WITHOUT_LIKE") : ((com.facebook.share.internal.b0_2) value).e;
            String newSocialSentenceStringWithLike = bundle.containsKey("com.facebook.platform.extra.SOCIAL_SENTENCE_WITH_LIKE") ? bundle.getString("com.facebook.platform.extra.SOCIAL_SENTENCE_WITH_LIKE") : ((com.facebook.share.internal.b0_2) value).f;
            String newSocialSentenceStringWithoutLike = bundle.containsKey("com.facebook.platform.extra.SOCIAL_SENTENCE_WITHOUT_LIKE")? bundle.getString("com.facebook.platform.extra.SOCIAL_SENTENCE_WITHOUT_LIKE") : ((com.facebook.share.internal.b0_2) value).g_3;
            String newUnlikeToken = bundle.containsKey("com.facebook.platform.extra.UNLIKE_TOKEN") ? bundle.getString("com.facebook.platform.extra.UNLIKE_TOKEN") : ((com.facebook.share.internal.b0_2) value).h;
            ((com.facebook.share.internal.b0_2) value).l(newObjectIsLiked, newLikeCountStringWithLike, newLikeCountStringWithoutLike, newSocialSentenceStringWithLike, newSocialSentenceStringWithoutLike, newUnlikeToken);
        }

    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Only tag 13 gets a DataUrlLoader, with 1 as its second argument; every other tag, 0
        // included, gets a StreamModelLoader over the same value.
        switch (type) {
            default: {
                return new StreamModelLoader((WrappedHolder) value);
            }

            case 13: {
                return new DataUrlLoader((WrappedHolder) value, 1);
            }
        }
    }

    /**
     * Every MediaViewListener event except completion is ignored.
     */
    @Override
    public final void onPlay(MediaView mediaView) {

    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float volume) {

    }

    @Override
    public final void onPause(MediaView mediaView) {

    }

    @Override
    public final void onComplete(MediaView mediaView) {
        // Completion is dropped when the adapter has no video listener set.
        Object holder = this.value;
        if (((MediaViewAdapter) holder).videoListener != null) {
            ((MediaViewAdapter) holder).videoListener.onVideoComplete();
        }
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {

    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {

    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {

    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {

    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration config) {
        com.facebook.ads.AdView.access$001((com.facebook.ads.AdView) value, config);
    }

    public WrappedHolder(Activity activity) {
        this.type = 22;
        io.grpc.g.n(activity, "activity");
        this.value = activity;
    }

    public WrappedHolder(android.support.v4.media.m_2 media) {
        this.type = 23;
        int marker = io.grpc.g.a;
        this.value = media;
    }

    // Cases of WrappedHolder(int) that build library objects.
    WrappedHolderLibraryParts(int type) {
        // Tags other than 17 and 20 leave value as it was.
        switch (type) {
            case 17: {
                // The cast selects the WrappedHolder(Object) constructor. Without it, a bare null
                // would match several single-argument constructors.
                value = new WrappedHolder((Object) null);
                break;
            }

            // Android returns the same SharedPreferences instance for the same name within a
            // process, so every holder built with tag 20 shares one preferences object.
            case 20: {
                io.grpc.g.q();
                // The mode 0 is Context.MODE_PRIVATE.
                value = com.facebook.k_2.i.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                break;
            }
        }
    }
}
