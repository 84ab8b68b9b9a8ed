/*
 * Runs a list of search jobs one after another as a single job. collect concatenates each job's
 * list in order. search sends onStart once, then gives each non-null job a ChildProgressCallback
 * with its 1-based position and a shared count array, and finally sends onFinish with the summed
 * totals. setCancelled passes its flag to every job.
 */
package com.cyroza.engine.filesearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CompositeSearchJob implements SearchJob {
   private final List jobs;

   public CompositeSearchJob(List jobs) {
      this.jobs = jobs;
   }

   public final List collect() {
      if(this.jobs != null && !this.jobs.isEmpty()) {
         ArrayList results = new ArrayList();
         Iterator it = this.jobs.iterator();

         while(it.hasNext()) {
            SearchJob job = (SearchJob)it.next();
            results.addAll(job.collect());
         }

         return results;
      } else {
         return Collections.emptyList();
      }
   }

   public final void search(ResultCallback callback) {
      callback.onStart();
      if(this.jobs != null && !this.jobs.isEmpty()) {
         int size = this.jobs.size();
         int index = 0;
         int[] counts = new int[]{0};
         Iterator it = this.jobs.iterator();

         while(it.hasNext()) {
            SearchJob job = (SearchJob)it.next();
            // index is incremented before the null check, so a null job still takes a position and
            // the last position always equals jobs.size().
            ++index;
            if(job != null) {
               job.search(new ChildProgressCallback(this, callback, counts, index, size));
            }
         }

         // counts[0] now holds the sum of every onTotal value the children reported.
         callback.onFinish(counts[0]);
      } else {
         // With no jobs the callback still gets a zero total and a finish, the same sequence as a
         // non-empty run.
         callback.onTotal(0);
         callback.onFinish(0);
      }
   }

   public final void setCancelled(boolean cancelled) {
      if(this.jobs == null) {
         return;
      }

      Iterator it = this.jobs.iterator();

      while(it.hasNext()) {
         SearchJob job = (SearchJob)it.next();
         job.setCancelled(cancelled);
      }

   }
}
