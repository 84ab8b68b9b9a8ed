/*
 * Caps upload volume on mobile data per calendar day. Bytes sent are counted in preferences under
 * a key for the current day and compared with the configured mobile limit. On wifi every file
 * passes, and with neither wifi nor mobile no file does. filterFiles remembers the size of each
 * accepted file, and recordFileSent and recordBatchSent add those sizes plus header bytes to the
 * day's total.
 */
package com.cyroza.engine.logging;

import android.text.TextUtils;

import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.context.PrefStore;
import com.cyroza.engine.util.DeviceInfo;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LogSendQuota extends LogSendPolicy {
   /**
    * Shared by all instances. The value -1 means not yet loaded, which forces loadTodayBytes to
    * read the preferences.
    */
   private static long sentBytesToday = -1L;
   private String currentDay;
   /**
    * Sizes captured when files were accepted, keyed by absolute path, so accounting uses each
    * file's size at the time it was selected.
    */
   private final Map fileSizes = new HashMap();

   @Override
   public final List filterFiles(List files, long extraBytes) {
      // no quota applies on wifi
      if (DeviceInfo.isWifiConnected(this.getContext().getContext())) {
         return files;
      } else {
         ArrayList accepted = new ArrayList();
         if (!DeviceInfo.isMobileConnected(this.getContext().getContext())) {
            return accepted;
         } else {
            this.loadTodayBytes();
            Iterator iterator = files.iterator();

            // The running total includes the current file, so the loop stops at the first file
            // that would reach the limit and accepts no later files. For example, with a limit of
            // 102,400, 90,000 already sent, files of 8,000 and 5,000 and a 100-byte header: 8,100
            // fits for 98,100, then 13,200 gives 103,200 and the loop stops.
            long total = 0L;
            while(iterator.hasNext()) {
               File file = (File)iterator.next();
               long length = file.length();
               total += length + extraBytes;
               if (sentBytesToday + total >= this.getMobileLimit()) {
                  break;
               }

               this.fileSizes.put(file.getAbsolutePath(), length);
               accepted.add(file);
            }

            return accepted;
         }
      }
   }

   /**
    * Writes the new total under today's key and removes yesterday's key, so normally only the
    * current day's counter remains.
    */
   private synchronized void addSentBytes(long bytes) {
      sentBytesToday += bytes;
      PrefStore prefs = this.getContext().getPreferences();
      long now = System.currentTimeMillis();
      DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
      prefs.putLong(String.format("log_send_bytes_%s", format.format(new Date(now))), sentBytesToday);
      prefs.remove(String.format("log_send_bytes_%s", format.format(new Date(now - 86400000L))));
   }

   @Override
   public final void recordFileSent(File file, long extraBytes) {
      if (this.isReportingAllowed()) {
         Long size = (Long)this.fileSizes.get(file.getAbsolutePath());
         long fileSize;
         if (size != null) {
            fileSize = size;
         } else {
            // A file that filterFiles never accepted adds only its header bytes.
            fileSize = 0L;
         }

         this.addSentBytes(extraBytes + fileSize);
      }

   }

   @Override
   public final boolean isValidFile(File file) {
      // Files shorter than 20 bytes are rejected as invalid.
      return file.exists() && file.length() >= 20L;
   }

   public LogSendQuota(EngineSession session) {
      super(session);
   }

   /**
    * Accounting happens only on a mobile connection, and this check also refreshes the day's
    * total.
    */
   private boolean isReportingAllowed() {
      if (!DeviceInfo.isMobileConnected(this.getContext().getContext())) {
         return false;
      } else {
         this.loadTodayBytes();
         return true;
      }
   }

   private synchronized void loadTodayBytes() {
      long now = System.currentTimeMillis();
      String today = (new SimpleDateFormat("yyyyMMdd", Locale.getDefault())).format(new Date(now));
      // Reloads from preferences when the day has changed or nothing has been loaded yet.
      if (!TextUtils.equals(this.currentDay, today) || sentBytesToday == -1L) {
         this.currentDay = today;
         String key = String.format("log_send_bytes_%s", today);
         sentBytesToday = this.getContext().getPreferences().getLong(key);
      }

   }

   @Override
   public final void recordBatchSent(List files, long extraBytes) {
      if (this.isReportingAllowed()) {
         long total = 0L;
         Iterator iterator = files.iterator();

         while(iterator.hasNext()) {
            File file = (File)iterator.next();
            Long size = (Long)this.fileSizes.get(file.getAbsolutePath());
            // Files with no recorded size are skipped entirely, unlike recordFileSent, which still
            // counts the header.
            if (size != null) {
               total += extraBytes + size;
            }
         }

         this.addSentBytes(total);
      }

   }
}
