/*
 * Orders log files by modification time for LogFileStore.listFiles. A null or non-existent file
 * counts as missing.
 */
package com.cyroza.engine.logging;

import java.io.File;
import java.util.Comparator;

// newest first, missing files last
final class LogFileComparator implements Comparator {
   final LogFileStore fileStore;

   public LogFileComparator(LogFileStore fileStore) {
      this.fileStore = fileStore;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      File first = (File)o1;
      File second = (File)o2;
      boolean firstMissing;
      if (first != null && first.exists()) {
         firstMissing = false;
      } else {
         firstMissing = true;
      }

      boolean secondMissing;
      if (second != null && second.exists()) {
         secondMissing = false;
      } else {
         secondMissing = true;
      }

      if (firstMissing && secondMissing) {
         return 0;
      } else if (firstMissing) {
         return 1;
      } else {
         // Negating the ascending Long comparison puts the larger lastModified first: times 200
         // and 100 compare to 1, which negates to -1, so the file at 200 sorts earlier.
         return secondMissing ? -1 : Long.valueOf(first.lastModified()).compareTo(second.lastModified()) * -1;
      }
   }
}
