package com.cyroza.engine.logging;

import com.cyroza.engine.logging.record.RecordBase;

/**
 * Writes one record to the reporter's log file on the reporter's thread. A null record (what
 * flush submits without flag 2) writes nothing.
 */
final class ReportTask implements Runnable {
    private final LogReporter reporter;
    private final RecordBase record;

    public ReportTask(LogReporter reporter, RecordBase record) {
        this.reporter = reporter;
        this.record = record;
    }

    @Override
    public void run() {
        if (record != null) {
            LogReporter.writeLine(reporter, record.format());
        }
    }
}
