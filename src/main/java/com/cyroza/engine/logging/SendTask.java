package com.cyroza.engine.logging;

/** Runs one upload pass of the sender when uploading was allowed at submit time. */
final class SendTask implements Runnable {
    private final LogSender sender;
    private final ReportCallback callback;
    private final boolean uploadAllowed;

    public SendTask(LogSender sender, ReportCallback callback, boolean uploadAllowed) {
        this.sender = sender;
        this.callback = callback;
        this.uploadAllowed = uploadAllowed;
    }

    @Override
    public void run() {
        if (uploadAllowed) {
            LogSender.sendLogs(sender, callback);
        }
    }
}
