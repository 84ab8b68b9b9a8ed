/*
 * Passes every ResultCallback event straight to its delegate and adds submitName, which turns a
 * bare path into a FileRecord before handing it on. When the limit given at construction is
 * positive, it is written to the category of each record built this way.
 */
package com.cyroza.engine.filesearch;

import com.cyroza.engine.scan.core.FileRecord;

final class LimitedCallback implements ResultCallback {
   private final ResultCallback delegate;
   private final int limit;

   public LimitedCallback(int limit, ResultCallback delegate) {
      this.delegate = delegate;
      this.limit = limit;
   }

   public final void onStart() {
      this.delegate.onStart();
   }

   public final void onTotal(int total) {
      this.delegate.onTotal(total);
   }

   public final boolean onItem(FileRecord record) {
      return this.delegate.onItem(record);
   }

   public final void onFinish(int total) {
      this.delegate.onFinish(total);
   }

   public final boolean submitName(String path) {
      FileRecord record = new FileRecord();
      record.appInfo.path = path;
      if(this.limit > 0) {
         record.appInfo.category = this.limit;
      }

      // Returns the delegate's answer, which FilteredSearchListener uses to decide whether to stop
      // the native search.
      return this.onItem(record);
   }
}
