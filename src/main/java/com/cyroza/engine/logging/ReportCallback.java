/*
 * Single-method interface, so a lambda can take each submitted RecordBase.
 */
package com.cyroza.engine.logging;

import com.cyroza.engine.logging.record.RecordBase;

public interface ReportCallback {
    void submitReport(RecordBase record);
}
