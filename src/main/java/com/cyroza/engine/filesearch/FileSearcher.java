/*
 * Wraps NativeUtils.searchFile, keeping the active SearchTask in currentTask so that cancel, which
 * is not synchronized, can stop a running search from another thread. findFiles and scan are
 * synchronized, so each instance runs one search at a time.
 */
package com.cyroza.engine.filesearch;

import com.cyroza.engine.security.NativeUtils;
import com.cyroza.engine.security.SearchTask;

import java.util.ArrayList;
import java.util.List;

final class FileSearcher {
   private volatile SearchTask currentTask;

   public final synchronized List findFiles(String[] paths, int maxDepth) {
      ArrayList files = new ArrayList();
      this.currentTask = new FileListTask(files, maxDepth);
      NativeUtils.searchFile(paths, this.currentTask);
      return files;
   }

   public final void cancel() {
      SearchTask task = this.currentTask;
      if(task != null) {
         task.stop();
      }

   }

   public final synchronized void scan(String[] paths, LimitedCallback callback) {
      callback.onStart();
      this.currentTask = new FilteredSearchListener(this, callback);
      int found = NativeUtils.searchFile(paths, this.currentTask);
      // A stopped search skips onTotal but still gets onFinish with the count that searchFile
      // returned.
      if(!this.currentTask.isStop()) {
         callback.onTotal(found);
      }

      callback.onFinish(found);
   }
}
