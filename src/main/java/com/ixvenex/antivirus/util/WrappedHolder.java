/*
 * One class serves several roles, chosen by the int type and the untyped value field. These roles
 * are a lazily created singleton executor, a data-URL image decoder, a Glide DataRewinder over a
 * buffered stream or a file descriptor, a stream-to-file Encoder using a pooled buffer, a
 * connection check, and map or preferences clearing. Each method casts value to what it expects,
 * so a holder must be used only for the type its constructor set. The file-descriptor rewinder
 * nests one holder inside another.
 */
package com.ixvenex.antivirus.util;

import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;


import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public final class WrappedHolder implements DataRewinder, Encoder, zaj {
    public static volatile WrappedHolder sInstance = null;
    public final int type;
    public Object value;

    /**
     * Accepts only strings starting with "data:image" whose header before the first comma ends in
     * ";base64". Everything after that comma is decoded with Base64 DEFAULT flags. Any other shape
     * throws IllegalArgumentException, and a null string throws NullPointerException.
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
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads. Type 0 reaches the constructor's default branch, so the singleton wraps a fixed
     * pool with one thread per processor.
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

    /**
     * Requires a holder whose value is an ExecutorService, as getInstance() provides.
     */
    public final void submit(Runnable task) {
        ((ExecutorService) value).submit(task);
    }

    /**
     * For type 7, value is an inner holder of type 6 whose value is the descriptor. Seeking to
     * offset 0 rewinds it, and the same descriptor is returned. ErrnoException is wrapped in
     * IOException and rethrown unchecked.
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
     * Type 15 empties its map. Every other type treats value as SharedPreferences and removes the
     * cached-profile key asynchronously through apply().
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

    public WrappedHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Type 0 and any code not listed build a fixed thread pool. 2 builds a HashSet, 13 a type-12
     * holder pointing back at this, 15 a HashMap, and 28 leaves value null.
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
            case 13: {
                value = new WrappedHolder(this, 12);
                break;
            }
            case 15: {

                value = new HashMap<>();
                break;
            }

            case 28: {
                value = null;
                break;
            }
        }

    }

    public WrappedHolder(ParcelFileDescriptor parcelFileDescriptor1) {
        this.type = 7;
        this.value = new WrappedHolder(parcelFileDescriptor1, 6);
    }

    /**
     * Only type 5 releases its stream's buffer back to the pool; other types do nothing.
     */
    @Override
    public final void cleanup() {
        switch (type) {
            case 5: {
                ((RecyclableBufferedInputStream) value).release();
                break;
            }
        }
    }

    @Override
    public final boolean isConnected() {
        return ((zabe) value).isConnected();
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        InputStream is = (InputStream) data;
        byte[] data1 = (byte[]) ((ArrayPool) value).get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = is.read(data1)) != -1) {
                os.write(data1, 0, read);
            }
            // Closing inside the try means a failed flush on close counts as a failure.
            os.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // The finally block closes the output on the failure path and always returns the
            // borrowed array to the pool.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }

            ((ArrayPool) value).put(data1);
        }

        return success;
    }

    @Override
    public final Object rewindAndGet() {
        switch (type) {
            case 5: {
                try {
                    ((RecyclableBufferedInputStream) value).reset();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                return (RecyclableBufferedInputStream) value;
            }
            default: {
                return rewindFileDescriptor();
            }
        }
    }

    @Override
    public final String toString() {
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

    /**
     * mark(5242880) allows a reset after up to 5 × 1024 × 1024 bytes, that is 5 MiB, have been
     * read.
     */
    public WrappedHolder(InputStream is, ArrayPool arrayPool) {
        this.type = 5;

        RecyclableBufferedInputStream ret = new RecyclableBufferedInputStream(is, arrayPool);
        value = ret;
        ret.mark(5242880);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
