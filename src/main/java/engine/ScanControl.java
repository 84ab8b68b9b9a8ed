package engine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Sizes the storage an SD-card scan goes through: the bytes of all files under the given paths,
 * one path per thread. The screen cancels it (cancelled) when the user leaves; finished tells it
 * the sizing is over.
 */
public final class ScanControl {
    /** How long the sizing may take, in seconds. */
    private static final long TIMEOUT_SECONDS = 30L;

    public volatile boolean finished;
    public volatile boolean cancelled;

    public long calculateTotalSize(List<String> paths, FileScanListener listener)
            throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, paths.size()));
        try {
            List<Future<Long>> sizes = new ArrayList<>();
            for (final String path : paths) {
                sizes.add(pool.submit(new Callable<Long>() {
                    @Override
                    public Long call() {
                        return sizeOf(new File(path));
                    }
                }));
            }
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(TIMEOUT_SECONDS);
            long total = 0;
            for (Future<Long> size : sizes) {
                try {
                    total += size.get(Math.max(0L, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
                } catch (TimeoutException e) {
                    listener.onScanError();
                    throw e;
                }
            }
            return total;
        } finally {
            this.finished = true;
            pool.shutdownNow();
        }
    }

    /** The bytes of the files under file; 0 once the sizing is cancelled or given up. */
    private long sizeOf(File file) {
        if (this.cancelled || Thread.currentThread().isInterrupted()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
