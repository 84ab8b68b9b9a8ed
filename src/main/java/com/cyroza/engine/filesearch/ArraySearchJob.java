/*
 * Searches a fixed list of paths through one FileSearcher. collect gathers the matches into a
 * list, while search streams them to a callback wrapped in a LimitedCallback that gets the same
 * value 6 as collect. setCancelled only stops the searcher's current task; passing false does
 * nothing.
 */
package com.cyroza.engine.filesearch;

import java.util.List;

public final class ArraySearchJob implements SearchJob {
   private final String[] paths;
   private final int maxDepth;
   private final FileSearcher searcher;

   public ArraySearchJob(List paths) {
      this.paths = paths == null?null:(String[])paths.toArray(new String[paths.size()]);
      this.maxDepth = 6;
      this.searcher = new FileSearcher();
   }

   public final List collect() {
      return this.searcher.findFiles(this.paths, this.maxDepth);
   }

   public final void search(ResultCallback callback) {
      this.searcher.scan(this.paths, new LimitedCallback(this.maxDepth, callback));
   }

   public final void setCancelled(boolean cancelled) {
      if(cancelled) {
         this.searcher.cancel();
      }

   }
}
