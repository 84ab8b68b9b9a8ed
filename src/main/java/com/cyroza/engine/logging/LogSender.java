/*
 * Uploads log files. sendLogs lists all files, keeps those the send policy finds due and within
 * quota, and uploads them in batches of at most the configured per-request limit, each batch under
 * the locks for its file kinds. If no batch succeeds, it writes a heart beat file and tries to
 * upload that instead. The outcome goes into a SendRecord of type 16 with a duration and an error
 * code that starts as 00000, and that record is handed to the callback. sendAsync runs this on a
 * static executor through SendTask.
 */
package com.cyroza.engine.logging;

import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.logging.codec.LogCodec;
import com.cyroza.engine.error.EngineException;
import com.cyroza.engine.logging.record.ErrorCodes;
import com.cyroza.engine.logging.record.ExceptionRecord;
import com.cyroza.engine.logging.record.SendRecord;
import com.cyroza.engine.util.DeviceInfo;
import com.cyroza.engine.util.Logger2;
import com.cyroza.engine.util.concurrent.NamedExecutor;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;

public final class LogSender {
   private final EngineSession context;
   private final LogFileStore fileStore;
   private final String appId;
   private final LogSettings settings;
   private final LogSendPolicy sendPolicy;
   /**
    * One executor shared by every sender.
    */
   private static final Executor executor = new NamedExecutor(1, "log-sender-thread");

   public static String getAppId(LogSender sender) {
      return sender.appId;
   }

   /**
    * The per-file due check runs first, then the policy's batch filter. The header length is
    * passed so that quota totals include the header sent with each file.
    */
   private List filterSendable(List files, long extraBytes) {
      ArrayList sendable = new ArrayList();
      Iterator iterator = files.iterator();

      while(iterator.hasNext()) {
         File file = (File)iterator.next();
         if (this.sendPolicy.shouldSend(file)) {
            sendable.add(file);
         }
      }

      return this.sendPolicy.filterFiles(sendable, extraBytes);
   }

   public static Executor getExecutor() {
      return executor;
   }

   public static void sendLogs(LogSender sender, ReportCallback callback) {
      // Kinds 3 selects both exception and profile files, sorted newest first.
      ArrayList files = sender.fileStore.listFiles(3);
      SendRecord record = new SendRecord();
      record.setTimestamp(System.currentTimeMillis());
      record.setSdkVersion(sender.context.getModule().getVersion());
      record.setNetworkType(DeviceInfo.getNetworkType(sender.context.getContext()));
      record.setType(16);
      record.setAppId(sender.appId);
      record.setErrorCode("00000");
      long startTime = System.currentTimeMillis();
      byte[] headerBytes = LogCodec.toBytes(sender.settings.getHeader().concat("\n"));
      boolean heartBeatSent = false;
      // The header is encoded once and reused for every batch and for the heart beat.
      byte[] header = LogCodec.encode(headerBytes, false);
      List sendable = sender.filterSendable(files, (long)header.length);
      boolean sentAny = false;
      if (!sendable.isEmpty()) {
         ArrayList batch = new ArrayList();
         // The per-request limit is read from configuration on every send.
         int limit = (new LogConfig(sender.context.getChain())).getLogLimitPerRequest();

         while(!sendable.isEmpty()) {
            // For example, with a limit of 30 and 70 files, batches of 30, 30 and 10 are sent. A
            // limit of 0 or less sends everything in one batch.
            if (sendable.size() > limit && limit > 0) {
               for(int i = 0; i < limit; ++i) {
                  batch.add(sendable.get(i));
               }
            } else {
               batch.addAll(sendable);
            }

            if (sender.sendFiles(batch, header, record)) {
               sentAny = true;
            }

            // Files leave the pending list whether or not their batch succeeded, so a failed batch
            // is not retried in this run.
            sendable.removeAll(batch);
            batch.clear();
         }
      }

      // Any successful batch updates the normal log send time.
      if (sentAny) {
         sender.sendPolicy.markSent(false);
      } else {
         // nothing was sent, so send a heart beat instead
         File heartBeatFile = sender.fileStore.writeHeartBeat("heart_beat");
         if (heartBeatFile != null && heartBeatFile.exists()) {
            long headerLength = (long)header.length;
            ArrayList single = new ArrayList();
            single.add(heartBeatFile);
            // The heart beat goes through the same due and quota checks, and outside strict mode
            // it has its own period.
            if (!sender.filterSendable(single, headerLength).isEmpty()) {
               try {
                  String appId = sender.appId;
                  Lock lock;
                  // The lock depends on whether the heart beat file counts as an exception file.
                  if (sender.fileStore.isOwnFile(heartBeatFile)) {
                     lock = LogLocks.exceptionLock();
                  } else {
                     lock = LogLocks.defaultLock();
                  }

                  if (lock != null) {
                     lock.lock();

                     try {
                        LogUploader.upload(appId, heartBeatFile, sender.context, header);
                     } finally {
                        lock.unlock();
                     }
                  }

                  sender.sendPolicy.recordFileSent(heartBeatFile, headerLength);
                  heartBeatSent = true;
               } catch (IOException ex) {
                  Logger2.logError("LGSR", "catch a IOException", ex);
                  recordFailure(ex, record);
               } catch (EngineException ex) {
                  Logger2.logError("LGSR", "catch a ResponseError", ex);
                  // A server-side EngineException stores its detail and message directly, without
                  // going through recordFailure.
                  record.setErrorCode(ex.getDetail());
                  record.setErrorMessage(ex.getMessage());
               }

               if (heartBeatSent) {
                  sender.sendPolicy.markSent(true);
               }
            }
         }
      }

      record.setDuration(System.currentTimeMillis() - startTime);
      if (callback != null) {
         callback.submitReport(record);
      }

   }

   public final void sendAsync(ReportCallback callback) {
      boolean uploadAllowed;
      // Upload permission is checked on the calling thread and passed to SendTask.
      if (this.context.getContext() != null && this.context.getModule().getScheduler().isUploadAllowed() && DeviceInfo.isNetworkAvailable(this.context.getContext())) {
         uploadAllowed = true;
      } else {
         uploadAllowed = false;
      }

      executor.execute(new SendTask(this, callback, uploadAllowed));
   }

   private static void recordFailure(Exception ex, SendRecord record) {
      // Sets the error code composed from 3 with 0202 for a malformed URL, or with 0201 for any
      // other I/O error.
      record.setErrorCode(ErrorCodes.compose("3", ex instanceof MalformedURLException ? "0202" : "0201"));
      String errorCode = record.getErrorCode();
      ExceptionRecord exceptionRecord = new ExceptionRecord();
      exceptionRecord.setTimestamp(System.currentTimeMillis());
      exceptionRecord.setException(ex);
      exceptionRecord.setErrorCode(errorCode);
   }

   private boolean sendFiles(List files, byte[] header, SendRecord record) {
      IOException error;
      try {
         String appId = this.appId;
         Iterator iterator = files.iterator();
         boolean hasProfileFiles = false;
         boolean hasExceptionFiles = false;

         // Files are classified with isOwnFile, and the scan stops once both kinds have been seen.
         while(iterator.hasNext()) {
            File file = (File)iterator.next();
            if (hasProfileFiles && hasExceptionFiles) {
               break;
            }

            if (this.fileStore.isOwnFile(file)) {
               hasExceptionFiles = true;
               continue;
            }

            hasProfileFiles = true;
         }

         ArrayList<Lock> locks = new ArrayList<>();
         // Locks are gathered default first, then exception, and taken and released in that order.
         // If a needed lock is null, no lock is held and the upload is skipped.
         collectLocks: {
            if (hasProfileFiles) {
               Lock lock = LogLocks.defaultLock();
               if (lock == null) {
                  break collectLocks;
               }

               locks.add(lock);
            }

            if (hasExceptionFiles) {
               Lock lock = LogLocks.exceptionLock();
               if (lock == null) {
                  locks.clear();
               } else {
                  locks.add(lock);
               }
            }
         }

         if (!locks.isEmpty()) {
            for (Lock lock : locks) {
               lock.lock();
            }

            try {
               LogUploader.upload(appId, files, this.context, header);
            } finally {
               for (Lock lock : locks) {
                  lock.unlock();
               }
            }
         }

         // Quota accounting runs only after the upload block finishes without throwing.
         this.sendPolicy.recordBatchSent(files, (long)header.length);
         return true;
      } catch (MalformedURLException ex) {
         error = ex;
         ex.printStackTrace();
      } catch (IOException ex) {
         error = ex;
         Logger2.logError("LGSR", "catch a IOException", ex);
      } catch (EngineException ex) {
         record.setErrorCode(ex.getDetail());
         record.setErrorMessage(ex.getMessage());
         return false;
      }

      recordFailure(error, record);
      return false;
   }

   public LogSender(LogFileStore fileStore, LogSettings settings) {
      this.context = settings.getSession();
      this.fileStore = fileStore;
      this.appId = settings.getAppId();
      this.settings = settings;
      LogSendPolicy policy = settings.getSendPolicy();
      // Without a configured policy, a LogSendQuota for the same session is used.
      if (policy == null) {
         policy = new LogSendQuota(this.context);
      }

      this.sendPolicy = policy;
   }
}
