/*
 * Turns installed packages into FileRecords, either as one list (collect) or streamed to a
 * ResultCallback (search). Both paths fill each record from its PackageInfo and mark whether it is
 * a system app. They drop system apps when skipSystemApps is set, and stamp the category with
 * limit when limit is positive. The volatile cancelled flag, set through setCancelled, is checked
 * before loading packages and before each package. A cancel part-way ends the work without any
 * partial result.
 */
package com.cyroza.engine.filesearch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.cyroza.engine.scan.core.FileRecord;
import com.cyroza.engine.scan.core.packages.ScanItemFiller;
import com.cyroza.engine.util.InstalledPackages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class InstalledAppSearchJob implements SearchJob {
   private final Context context;
   private final int limit;
   private final boolean skipSystemApps;
   private volatile boolean cancelled;

   public InstalledAppSearchJob(Context context, boolean skipSystemApps, int limit) {
      this.context = context;
      this.skipSystemApps = skipSystemApps;
      this.limit = limit;
   }

   private void applyLimit(FileRecord record) {
      // A zero or negative limit leaves the category as it was after filling.
      if(this.limit > 0) {
         record.appInfo.category = this.limit;
      }

   }

   private static boolean isSystemApp(PackageInfo info) {
      // A package counts as a system app when FLAG_SYSTEM is set in its application flags, so
      // flags 0x1 give true.
      return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
   }

   public final List collect() {
      if(this.cancelled) {
         return Collections.emptyList();
      } else {
         List packages = InstalledPackages.getInstalledPackages(this.context);
         ArrayList records = new ArrayList();
         Iterator it = packages.iterator();

         while(true) {
            while(it.hasNext()) {
               PackageInfo info = (PackageInfo)it.next();
               // Cancelling in the middle of the loop discards the records built so far and
               // returns an empty list, not a partial one.
               if(this.cancelled) {
                  return Collections.emptyList();
               }

               boolean system = isSystemApp(info);
               if(!system || !this.skipSystemApps) {
                  FileRecord record = new FileRecord();
                  ScanItemFiller.fill(record, info);
                  record.appInfo.system = system;
                  this.applyLimit(record);
                  records.add(record);
               }
            }

            return records;
         }
      }
   }

   public final void search(ResultCallback callback) {
      callback.onStart();
      // If the job is already cancelled, the callback only gets onStart.
      if(!this.cancelled) {
         List packages = InstalledPackages.getInstalledPackages(this.context);
         // Without filtering, the total is known up front as the package count. With
         // skipSystemApps it is only known after the loop, so it is sent at the end.
         if(!this.skipSystemApps) {
            callback.onTotal(packages.size());
         }

         int count = 0;
         Iterator it = packages.iterator();

         while(true) {
            while(it.hasNext()) {
               PackageInfo info = (PackageInfo)it.next();
               if(this.cancelled) {
                  return;
               }

               boolean system = isSystemApp(info);
               if(!system || !this.skipSystemApps) {
                  ++count;
                  FileRecord record = new FileRecord();
                  ScanItemFiller.fill(record, info);
                  record.appInfo.system = system;
                  this.applyLimit(record);
                  // Returning early, whether on cancel or because the callback declined, skips
                  // both onTotal and onFinish.
                  if(!callback.onItem(record)) {
                     return;
                  }
               }
            }

            // With 10 packages of which 3 are system apps and skipSystemApps set, the callback
            // gets onTotal(7) and then onFinish(7).
            if(this.skipSystemApps) {
               callback.onTotal(count);
            }

            callback.onFinish(count);
            return;
         }
      }

   }

   public final void setCancelled(boolean cancelled) {
      this.cancelled = cancelled;
   }
}
