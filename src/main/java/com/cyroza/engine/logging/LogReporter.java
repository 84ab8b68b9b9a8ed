/*
 * Passes log records to an executor and triggers uploads through its LogSender. The constructor
 * adds each reporter to a class-wide list, registers the tracked package and attaches a config
 * listener, so configuration changes reach its log switch. Log switch flags control behaviour:
 * flag 1 allows lines to be written to the file store, and flag 2 makes flush send files for every
 * registered reporter instead of queueing a null record.
 */
package com.cyroza.engine.logging;

import com.cyroza.engine.context.BaseModule;
import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.logswitch.LogSwitchPolicy;
import com.cyroza.engine.logging.record.RecordBase;
import com.cyroza.engine.logging.registry.PackageRegistry;
import com.cyroza.engine.util.concurrent.NamedExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class LogReporter implements ReportCallback {
   private final LogSwitchPolicy settings;
   private final LogSender sender;
   private final LogFileStore fileStore;
   private Executor executor;
   /**
    * Guarded by the LogReporter class monitor. flush copies the list under that lock and iterates
    * over the copy.
    */
   private static final List instances = new ArrayList();

   public static LogSwitchPolicy getSettings(LogReporter reporter) {
      return reporter.settings;
   }

   public final void flush() {
      if (!this.settings.isFlagSet(2)) {
         // A null record goes onto the same executor as ordinary records.
         this.submitReport((RecordBase)null);
      } else {
         ArrayList reporters;
         synchronized(LogReporter.class) {
            reporters = new ArrayList(instances);
         }

         Iterator iterator = reporters.iterator();

         while(iterator.hasNext()) {
            LogReporter reporter = (LogReporter)iterator.next();
            // Each sender gets this reporter as its callback, so the resulting send records come
            // back through this reporter's executor.
            reporter.sender.sendAsync(this);
         }

      }
   }

   public final void reportAsync(final RecordBase record) {
      this.executor.execute(new ReportTask(this, record));
   }

   @Override
   public final void submitReport(RecordBase record) {
      this.reportAsync(record);
   }

   /**
    * Lines are dropped when flag 1 of the log switch is off.
    */
   public static void writeLine(LogReporter reporter, String line) {
      if (reporter.isEnabled()) {
         reporter.fileStore.writeLog(line);
      }

   }

   public final void setAppTag(String tag) {
      this.settings.setTag(tag);
   }

   public final boolean isEnabled() {
      return this.settings.isFlagSet(1);
   }

   public static void release() {
   }

   public LogReporter(LogFileStore fileStore, LogSettings logSettings) {
      this.sender = new LogSender(fileStore, logSettings);
      this.fileStore = fileStore;
      this.executor = new NamedExecutor(1, "logReporterThread-1");
      String trackedPackage;
      if (logSettings.getTrackedPackage() != null) {
         trackedPackage = logSettings.getTrackedPackage();
         PackageRegistry.getInstance().register(trackedPackage);
      }

      this.settings = logSettings.getLogSwitch();
      EngineSession session = logSettings.getSession();
      if (session != null) {
         // The session's module is cast to BaseModule, and the listener is bound to that module's
         // configuration chain.
         BaseModule module = (BaseModule)session.getModule();
         module.attachListener(new ConfigListener(this, module.getChain()));
      }

      synchronized(LogReporter.class) {
         List registered = instances;
         if (registered.indexOf(this) == -1) {
            registered.add(this);
         }

      }
   }
}
