/*
 * Static entry point for logging. init builds the settings, the file store and a single reporter,
 * and report, flush, isEnabled and release forward to that reporter. Until init has run with a
 * non-null session, each forwarding call does nothing.
 */
package com.cyroza.engine.logging;

import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.logswitch.LogSwitchPolicy;
import com.cyroza.engine.logging.record.InitRecord;
import com.cyroza.engine.logging.record.RecordBase;

public final class LogManager {
   private static LogReporter reporter;
   /**
    * Handed to the reporter as its tag when the reporter is created.
    */
   private static String appTag;

   public static synchronized void init(EngineSession session) {
      initReporter(session);
   }

   public static void flush() {
      if (reporter != null) {
         reporter.flush();
      }

   }

   public static void report(RecordBase record) {
      if (reporter != null) {
         reporter.reportAsync(record);
      }
   }

   private static synchronized void initReporter(EngineSession session) {
      // Both entry methods are synchronized on the class, so repeated or concurrent init calls
      // create at most one reporter.
      if (reporter == null) {
         LogSettingsBuilder builder;
         if (session == null) {
            // Without a session there is nothing to log to; logging stays off.
            return;
         } else {
            builder = new LogSettingsBuilder(session);
            // Fixes the profile and exception log names and the package, and installs a daily
            // mobile quota as the send policy.
            builder.setProfileName("PROFILE_AVL_LOG").setExceptionName("EXCEPTION_AVL_LOG").setPackageName("com.cyroza.engine").withDefaults().setSendPolicy(new LogSendQuota(session)).commit();
         }

         LogSettings settings = builder.prepare().build();
         LogFileStore fileStore = new LogFileStore(settings);
         reporter = new LogReporter(fileStore, settings);
         reporter.setAppTag(appTag);
         LogSwitchPolicy logSwitch = settings.getLogSwitch();
         // An InitRecord is queued only when a log switch exists and reports that it is not yet
         // initialized.
         if (logSwitch != null && !logSwitch.isInitialized()) {
            report(new InitRecord());
         }

      }
   }

   public static boolean isEnabled() {
      boolean enabled;
      if (reporter != null && reporter.isEnabled()) {
         enabled = true;
      } else {
         enabled = false;
      }

      return enabled;
   }

   public static void release() {
      if (reporter != null) {
         LogReporter.release();
      }
   }
}
