/*
 * Decides whether a log file is due for upload and records when uploads happened. Periods, strict
 * mode and the mobile byte limit are read once from LogConfig at construction. Subclasses supply
 * file validity, network filtering and sent-byte accounting. Last-send times are kept in the
 * session preferences under keys that end with the session suffix.
 */
package com.cyroza.engine.logging;

import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.logging.codec.LogCodec;

import java.io.File;
import java.util.List;

public abstract class LogSendPolicy {
   private final EngineSession context;
   private final long logPeriod;
   private final long heartBeatPeriod;
   private final boolean strictMode;
   private final long mobileLimit;

   public final EngineSession getContext() {
      return this.context;
   }

   public abstract List filterFiles(List files, long extraBytes);

   public abstract void recordFileSent(File file, long extraBytes);

   public abstract boolean isValidFile(File file);

   public abstract void recordBatchSent(List files, long extraBytes);

   public final long getMobileLimit() {
      return this.mobileLimit;
   }

   public final void markSent(boolean heartBeat) {
      StringBuilder builder = (new StringBuilder("log_last_send_time")).append(this.context.getSuffix());
      String key = builder.toString();
      // In strict mode, heart beats share the log key, so a heart beat also resets the normal log
      // period.
      if (!this.strictMode && heartBeat) {
         builder = (new StringBuilder("hb_last_send_time")).append(this.context.getSuffix());
         key = builder.toString();
      }

      this.context.getPreferences().putLong(key, System.currentTimeMillis());
   }

   public final boolean shouldSend(File file) {
      boolean valid = this.isValidFile(file);
      // A corrupted file is deleted here even if isValidFile already rejected it.
      if (LogCodec.isCorrupted(file)) {
         file.delete();
         valid = false;
      }

      if (!valid) {
         return false;
      } else {
         StringBuilder builder = (new StringBuilder("log_last_send_time")).append(this.context.getSuffix());
         String key = builder.toString();
         long period = this.logPeriod;
         // Outside strict mode, only a file named heart_beat.log uses its own key and the heart
         // beat period.
         if (!this.strictMode && "heart_beat.log".equals(file.getName())) {
            builder = (new StringBuilder("hb_last_send_time")).append(this.context.getSuffix());
            key = builder.toString();
            period = this.heartBeatPeriod;
         }

         // For example, with the default 23-hour period of 82,800,000 ms, a file last sent
         // 80,000,000 ms ago is not due yet.
         long now = System.currentTimeMillis();
         long lastSent = this.context.getPreferences().getLong(key);
         // never sent before, or the period has passed
         return lastSent == 0L || now - lastSent >= period;
      }
   }

   public LogSendPolicy(EngineSession context) {
      this.context = context;
      LogConfig config = new LogConfig(context.getChain());
      this.logPeriod = config.getLogPeriod();
      this.heartBeatPeriod = config.getHeartBeatPeriod();
      this.strictMode = config.isStrictMode();
      this.mobileLimit = config.getMobileLimit();
   }
}
