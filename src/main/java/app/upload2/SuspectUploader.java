/*
 * Reads files/upload_info.txt on a background thread and posts each listed file as the raw body of
 * a POST, with its package as the "pkg" query parameter. The worker field links the methods:
 * upload stores the new thread there, the loop runs only while it is still that thread, and stop
 * clears it. Any failed send is logged and the loop moves on to the next line.
 */
package app.upload2;

import android.content.Context;
import android.net.Uri;

import com.facebook.internal.q0_2;
import com.google.common.reflect.x_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads the APKs that the cloud service asked for (files/upload_info.txt, one line each:
 * package###path###size###part###sha1) to the service's report address, one after the other, on
 * its own thread.
 */
public final class SuspectUploader {
    public final Context context;
    public final x_2 holder;
    private volatile Thread worker;

    public SuspectUploader(Context context, x_2 holder) {
        this.context = context.getApplicationContext();
        this.holder = holder;
    }

    /** The report address with this device's id. */
    public static String buildUploadUrl(Context context, String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("uid", q0_2.c(context)).build().toString();
    }

    /** Stops a running upload. */
    public void stop() {
        Thread current = worker;
        // Clearing worker makes the loop's identity check fail before the next line, whether or
        // not the interrupt cuts short a send in progress.
        worker = null;
        if (current != null) {
            current.interrupt();
        }
    }

    public void upload(final String url) {
        final File list = new File(context.getFilesDir(), "upload_info.txt");
        Thread thread = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new FileReader(list))) {
                String line;
                // A second upload call replaces worker, so an older loop ends after its current
                // line instead of running alongside the new one.
                while ((line = reader.readLine()) != null && worker == Thread.currentThread()) {
                    String[] fields = line.split("###");
                    // Only the package and path are used, so "pkg###/x.apk" is enough; lines whose
                    // file is gone are skipped.
                    if (fields.length < 2 || !new File(fields[1]).isFile()) {
                        continue;
                    }
                    try {
                        send(url, fields[0], new File(fields[1]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "SuspectUploader");
        // Set before start, so the thread's first check already sees itself as the worker.
        worker = thread;
        thread.start();
    }

    private static void send(String url, String packageName, File apk) throws Exception {
        String target = Uri.parse(url).buildUpon().appendQueryParameter("pkg", packageName).build().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // The body length is taken up front; a file that changes size while it is sent makes
            // this send fail.
            connection.setFixedLengthStreamingMode(apk.length());
            connection.setRequestProperty("Content-Type", "application/vnd.android.package-archive");
            try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // Reading the status completes the request; the response itself is ignored.
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
