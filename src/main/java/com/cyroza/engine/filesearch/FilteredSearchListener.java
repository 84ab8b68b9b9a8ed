/*
 * SearchTask used by FileSearcher.scan: each path the native search reports through onSearch is
 * passed to LimitedCallback.submitName, and the ".apk" suffix is inherited from ApkSearchBase.
 */
package com.cyroza.engine.filesearch;

import com.cyroza.engine.scan.core.control.CancelSignal;

final class FilteredSearchListener extends ApkSearchBase {
   final FileSearcher owner;
   final CancelSignal filter;
   final LimitedCallback callback;

   public FilteredSearchListener(FileSearcher owner, LimitedCallback callback) {
      super((byte)0);
      this.owner = owner;
      this.filter = null;
      this.callback = callback;
   }

   public final void onSearch(String path) {
      if(this.filter != null && this.filter.isCancelled()) {
         return;
      }

      // Stop the native search once the callback refuses further items
      if(!this.callback.submitName(path)) {
         this.stop();
      }

   }
}
