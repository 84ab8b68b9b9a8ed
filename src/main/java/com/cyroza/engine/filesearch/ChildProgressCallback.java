/*
 * Forwards items from one child job of a CompositeSearchJob to the shared callback, swallowing
 * each child's start and finish so that the composite reports those only once. The counts array is
 * shared by all children and holds the running total.
 */
package com.cyroza.engine.filesearch;

import com.cyroza.engine.scan.core.FileRecord;

final class ChildProgressCallback implements ResultCallback {
   final CompositeSearchJob parent;
   final ResultCallback callback;
   final int[] counts;
   final int index;
   final int total;

   public ChildProgressCallback(CompositeSearchJob parent, ResultCallback callback, int[] counts, int index, int total) {
      this.parent = parent;
      this.callback = callback;
      this.counts = counts;
      this.index = index;
      this.total = total;
   }

   public final void onStart() {
   }

   // Totals are summed over all children and reported once the last child reports
   public final void onTotal(int count) {
      int[] sums = this.counts;
      sums[0] += count;
      // index is 1-based, so with three children reporting 4, 0 and 5, the callback gets 9 only
      // when the third child calls onTotal.
      if(this.index == this.total) {
         this.callback.onTotal(this.counts[0]);
      }

   }

   public final boolean onItem(FileRecord record) {
      return this.callback.onItem(record);
   }

   public final void onFinish(int count) {
   }
}
