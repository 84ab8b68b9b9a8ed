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
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;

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
import data.DataRewinder;
import load.Encoder;
import load.Options;
import loader.DataUrlLoader;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.ModelLoaderSource;
import loader.MultiModelLoaderFactory;
import manager.RequestManagerFragment;
import manager.RequestManagerTreeNode;
import manager.SupportRequestManagerFragment;
import media.MediaViewAdapter;
import pool.PoolFactory;
import stream.StreamModelLoader;

/**
 * Behaviour depends on type, and value holds a different object for each type. Each method casts
 * value to the kind its type expects, so calling a method meant for another type throws
 * ClassCastException.
 */
public final class WrappedHolder implements DataRewinder, PoolFactory, ModelLoaderFactory, ModelLoaderSource, Encoder, RequestManagerTreeNode, AdViewParentApi, z0_2, MediaViewListener, zaj {
    /**
     * Created lazily by getInstance with double-checked locking. It is volatile so other threads
     * see a fully built instance.
     */
    public static volatile WrappedHolder sInstance = null;
    public final int type;
    public Object value;

    /**
     * The argument is ignored. Only type is set to 3, and value stays null.
     */
    public WrappedHolder(com.google.android.gms.internal.ads.a_2 androidbase) {
        this.type = 3;
    }

    /**
     * Accepts only "data:image...;base64,<payload>". For "data:image/png;base64,AAAA" the header
     * before the first comma ends with ";base64", so the text after that comma is decoded. A wrong
     * prefix, a missing comma or a non-base64 header throws IllegalArgumentException, and
     * Base64.decode throws the same for a malformed payload.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (dataUrl.startsWith("data:image")) {
            int commaPos = dataUrl.indexOf(',');
            if (commaPos == -1) {
                throw new IllegalArgumentException("Missing comma in data URL.");
            } else if (dataUrl.substring(0, commaPos).endsWith(";base64")) {
                byte[] decoded = Base64.decode(dataUrl.substring(commaPos + 1), 0);
                return new ByteArrayInputStream(decoded);
            } else {
                throw new IllegalArgumentException("Not a base64 image data URL.");
            }
        } else {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
    }

    /**
     * Builds type 0, which falls to the default branch of WrappedHolder(int). The singleton
     * therefore holds a fixed thread pool, and submit works on it.
     */
    public static WrappedHolder getInstance() {
        if (sInstance == null) {
            synchronized (WrappedHolder.class) {
                if (sInstance == null) {
                    sInstance = new WrappedHolder(0);
                }
            }
        }

        return sInstance;
    }

    @Override
    public final void cleanup() {
        // Only the buffered stream of type 5 has anything to release. Every other type does
        // nothing here.
        switch (type) {
            case 5: {
                ((com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream) value).release();
                break;
            }
        }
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
     * value must be an ExecutorService, as set up by the default branch of WrappedHolder(int).
     */
    public final void submit(Runnable task) {
        ((ExecutorService) value).submit(task);
    }

    @Override
    public final boolean isConnected() {
        return ((zabe) value).isConnected();
    }

    /**
     * Used by type 7, whose value is a type-6 holder wrapping the descriptor. It seeks back to
     * offset 0 and returns that same descriptor, so the next reader starts from the beginning.
     */
    public final ParcelFileDescriptor rewindFileDescriptor() {
        WrappedHolder holder = (WrappedHolder) this.value;
        try {
            Os.lseek(((ParcelFileDescriptor) holder.value).getFileDescriptor(), 0, OsConstants.SEEK_SET);
            return (ParcelFileDescriptor) holder.value;
        } catch (ErrnoException e) {
            throw sneakyThrow(new IOException(e));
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
    public final boolean encode(Object data, File file, Options options) {
        InputStream is = (InputStream) data;
        // Asks the pool for a 65536-byte (64 KiB) buffer. The finally block always hands it back,
        // on success or failure.
        byte[] data1 = (byte[]) ((com.bumptech.glide.load.engine.bitmap_recycle.i_2) value).d(byte[].class, 65536);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = is.read(data1)) != -1) {
                os.write(data1, 0, read);
            }
            // Closing inside the try makes a failed close count as a failed encode. The second
            // close in finally matters only on the error path.
            os.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }

            ((com.bumptech.glide.load.engine.bitmap_recycle.i_2) value).h(data1);
        }

        return success;
    }

    @Override
    public final Object rewindAndGet() {
        switch (type) {
            case 5: {
                try {
                    ((com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream) value).reset();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                return (com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream) value;
            }
            default: {
                return rewindFileDescriptor();
            }
        }
    }

    /**
     * Type 15 empties its map. Every other type treats value as SharedPreferences and removes the
     * cached profile key, which apply() writes asynchronously.
     */
    public final void clear() {
        switch (type) {
            case 15:
                ((Map) value).clear();
                return;
            default:
                ((SharedPreferences) value).edit().remove("com.facebook.ProfileManager.CachedProfile").apply();
                return;
        }
    }

    @Override
    public final String toString() {
        // Only types 18 and 19 append their wrapped fragment.
        switch (type) {
            default:
                return super.toString();
            case 18: {
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append(((RequestManagerFragment) value));
                sb.append("}");
                String str = sb.toString();
                return str;
            }
            case 19: {
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append(((SupportRequestManagerFragment) value));
                sb.append("}");
                String str = sb.toString();
                return str;
            }
        }
    }

    @Override
    public final void b(Bundle bundle) {
        if (bundle != null && bundle.containsKey("com.facebook.platform.extra.OBJECT_IS_LIKED")) {
            boolean newObjectIsLiked = bundle.getBoolean("com.facebook.platform.extra.OBJECT_IS_LIKED");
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
        switch (type) {
            default: {
                return new StreamModelLoader((WrappedHolder) value);
            }

            case 13: {
                return new DataUrlLoader((WrappedHolder) value, 1);
            }
        }
    }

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

    /**
     * The caller must pair type with a value of the kind that the methods for that type cast to.
     */
    public WrappedHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Any type not listed, including 0, gets a fixed thread pool sized to the processor count.
     * Type 28 leaves value null.
     */
    public WrappedHolder(int type) {
        this.type = type;

        switch (type) {
            default: {
                value = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                break;
            }


            case 2: {
                value = new HashSet();
                break;
            }
            // Type 13 wraps a type-12 holder that points back at this one.
            case 13: {
                value = new WrappedHolder(this, 12);
                break;
            }
            case 15: {

                value = new HashMap<>();
                break;
            }

            case 17: {
                // The cast selects the WrappedHolder(Object) constructor. Without it, a bare null
                // would match several single-argument constructors.
                value = new WrappedHolder((Object) null);
                break;
            }

            case 20: {
                io.grpc.g.q();
                // The mode 0 is Context.MODE_PRIVATE.
                value = com.facebook.k_2.i.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                break;
            }

            case 28: {
                value = null;
                break;
            }
        }

    }

    /**
     * Wraps the stream in a pool-backed buffered stream and marks it at once, so rewindAndGet can
     * return to the start.
     */
    public WrappedHolder(InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.i_2 arrayPool) {
        this.type = 5;

        com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream ret = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(is, arrayPool);
        value = ret;
        // 5242880 = 5 * 1024 * 1024, so up to 5 MiB can be read before the mark stops being valid.
        ret.mark(5242880);
    }

    /**
     * rewindFileDescriptor unwraps this inner type-6 holder to reach the descriptor.
     */
    public WrappedHolder(ParcelFileDescriptor parcelFileDescriptor1) {
        this.type = 7;
        this.value = new WrappedHolder(parcelFileDescriptor1, 6);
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

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared RuntimeException return lets callers write "throw sneakyThrow(e)" to end a
        // branch. The method itself never returns.
        throw (T) thrown;
    }

}
