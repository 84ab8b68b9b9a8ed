/*
 * Manages the on-disk log directory. It builds per-kind file paths, moves to a numbered file once
 * a file would reach 20480 bytes, lists and sorts files for upload, prunes old files and writes
 * the heart beat file. A file whose path contains the exception kind counts as an exception log,
 * and any other file as a profile log; in listFiles, bit 1 of kinds selects the former and bit 2
 * the latter. writeLog and writeHeartBeat hold the lock from LogLocks.defaultLock while touching
 * files, and they write nothing if that lock is null.
 */
package com.cyroza.engine.logging;

import android.text.TextUtils;

import com.cyroza.engine.context.EngineSession;
import com.cyroza.engine.logging.codec.LogCodec;
import com.cyroza.engine.util.FileUtil;
import com.cyroza.engine.util.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

public class LogFileStore {
   private final String packageName;
   private final String logDir;
   private String logFilePath;
   /**
    * This is the current profile log file that writeLog appends to. It changes whenever a rotation
    * or a corruption check picks a new name.
    */
   private String altFilePath;
   /**
    * Once listFiles(2) returns at least this many files, writeLog deletes a tenth of them. A count
    * of 0 in the settings means 100.
    */
   private final int maxFiles;
   private final String defaultKind;
   private final String logKind;
   /**
    * A process-wide list of directories, guarded by the LogFileStore class monitor. Duplicate
    * entries are ignored.
    */
   private static final List registry = new ArrayList();

   /**
    * Returns the name unchanged unless the file exists and adding extraBytes would reach 20480
    * bytes, in which case the next numbered name with room is chosen. For example, a 20000-byte
    * file plus 500 extra bytes gives 20500, which is at least 20480, so a new name is picked.
    */
   private static String resolveFileName(String dir, String name, long extraBytes) {
      File file = new File(dir, name);
      String result = name;
      if (file.exists()) {
         result = name;
         if (file.length() + extraBytes >= 20480L) {
            result = findNextName(dir, name, extraBytes, false);
         }
      }

      return result;
   }

   /**
    * Creates the directory if needed and returns the full path of the first usable file for the
    * kind, starting from index 0.
    */
   private String createLogPath(String kind) {
      String dir = this.logDir;
      File dirFile = new File(dir);
      if (!dirFile.exists()) {
         dirFile.mkdirs();
      }

      String logKindName = kind;
      if (TextUtils.isEmpty(kind)) {
         logKindName = this.defaultKind;
      }

      // Dots and colons in the package name become underscores before the kind and the starting
      // index 0 are appended.
      String fileName = new StringBuilder().append(this.packageName.replaceAll("[.:]", "_")).append("_").append(logKindName).append("_0.log").toString();
      String resolved = resolveFileName(dir, fileName, 0L);
      return new StringBuilder(dir).append(File.separator).append(resolved).toString();
   }

   /**
    * Walks indexes upward from the parsed sequence plus one and returns the first name that ends
    * the search. With mustBeNew, only a non-existent file ends it. Otherwise an existing file that
    * can still take extraBytes below 20480 bytes also ends it. For example, from sequence 0, if
    * index 1 is full and index 2 is absent, the name for index 2 is returned.
    */
   private static String findNextName(String dir, String name, long extraBytes, boolean mustBeNew) {
      LogFileName parsed = LogFileName.create(name);
      int index = parsed.getSequence();
      String candidate;
      boolean taken;

      do {
         boolean full = true;
         ++index;
         candidate = parsed.nameForIndex(index);
         File file = new File(dir, candidate);
         taken = file.exists();
         if (!mustBeNew) {
            // an existing file that still has room can be reused
            if (!taken || file.length() + extraBytes < 20480L) {
               full = false;
            }

            taken = full;
         }
      } while(taken);

      return candidate;
   }

   /**
    * Collects files of the requested kinds from the directory tree and sorts them newest first.
    * Collections.sort can throw IllegalArgumentException when comparisons are inconsistent, for
    * instance when modification times change mid-sort; in that case the unsorted list is returned.
    */
   public final ArrayList listFiles(int kinds) {
      ArrayList files = new ArrayList();
      File dir = new File(this.logDir);
      if (dir.exists()) {
         files.addAll(this.collectFiles(dir, kinds));
      }

      if (files.size() > 1) {
         // Sorting a copy keeps the original list intact as the fallback if sorting throws.
         ArrayList sorted = new ArrayList(files);

         try {
            Collections.sort(sorted, new LogFileComparator(this));
         } catch (IllegalArgumentException ex) {
            return files;
         }

         files = sorted;
      }

      return files;
   }

   private ArrayList collectFiles(File dir, int kinds) {
      ArrayList files = new ArrayList();
      File[] children = dir.listFiles();
      // A null listing, which File.listFiles returns for a non-directory or on an I/O error,
      // yields an empty list.
      if (children == null) {
         return files;
      } else {
         for (File child : children) {
            if (child.isDirectory()) {
               files.addAll(this.collectFiles(child, kinds));
            } else {
               String path = child.getAbsolutePath();
               // Bits 1 and 2 are checked independently, so kinds 3 adds every file exactly once.
               if ((kinds & 1) != 0 && path.contains(this.logKind)) {
                  files.add(child);
               }

               if ((kinds & 2) != 0 && !path.contains(this.logKind)) {
                  files.add(child);
               }
            }
         }

         return files;
      }
   }

   public static void registerDir(String dir) {
      synchronized(LogFileStore.class) {
         List dirs = registry;
         if (dirs.indexOf(dir) == -1) {
            dirs.add(dir);
         }

      }
   }

   /**
    * Checks the parent directory path, not the full path, for the exception kind. A null file, or
    * a file with no parent, is not counted.
    */
   public final boolean isOwnFile(File file) {
      if (file == null) {
         return false;
      } else {
         String parent = file.getParent();
         return !TextUtils.isEmpty(parent) && parent.contains(this.logKind);
      }
   }

   public LogFileStore(LogSettings settings) {
      EngineSession session = settings.getSession();
      this.logKind = settings.getExceptionKind();
      this.defaultKind = settings.getProfileKind();
      this.logDir = settings.getLogDir();
      int count = settings.getMaxFileCount();
      this.maxFiles = count == 0 ? 100 : count;
      this.packageName = session.getContext().getPackageName();
      // Both paths are resolved eagerly, so an existing file still under 20480 bytes is reused.
      // The settings must supply a session with a context.
      this.logFilePath = this.createLogPath(this.logKind);
      this.altFilePath = this.createLogPath(this.defaultKind);
   }

   public final void writeLog(String line) {
      if (!TextUtils.isEmpty(line)) {
         ArrayList files = this.listFiles(2);
         // Pruning counts only profile-kind files and runs before the lock is taken. Because the
         // list is newest first, its last tenth holds the oldest files. With 100 files, the 10 at
         // indexes 90 to 99 are deleted. With fewer than 10 files, integer division gives 0 and
         // nothing is deleted.
         if (files.size() >= this.maxFiles) {
            // drop the oldest tenth of the files
            int dropCount = files.size() / 10;

            for(int i = files.size() - dropCount; i < files.size(); ++i) {
               ((File)files.get(i)).delete();
            }
         }

         // A null lock means the line is dropped without any error.
         Lock lock = LogLocks.defaultLock();
         if (lock != null) {
            lock.lock();

            try {
               // The newline is appended before measuring, so the size check counts exactly what
               // will be written.
               byte[] bytes = LogCodec.toBytes(line.concat("\n"));
               long length = (long)bytes.length;
               String path = this.altFilePath;
               File file = new File(path);
               String parent = file.getParent();
               String name = file.getName();
               boolean full;
               // The rotation check uses the current file's size plus this line. At or above 20480
               // bytes, a new name is resolved in the same directory.
               if (file.length() + length >= 20480L) {
                  full = true;
               } else {
                  full = false;
               }

               String newName = null;
               if (full) {
                  newName = resolveFileName(parent, name, length);
                  file = new File(parent, newName);
               }

               // A non-empty corrupted file is deleted and a name for a file that does not yet
               // exist is chosen, so new lines are never appended to corrupted bytes.
               if (file.exists() && file.length() > 0L && LogCodec.isCorrupted(file)) {
                  newName = findNextName(parent, name, length, true);
                  file.delete();
               }

               // altFilePath changes only when a new name was chosen, so later calls keep writing
               // to the rotated file.
               if (!TextUtils.isEmpty(newName)) {
                  path = parent + File.separator + newName;
                  this.altFilePath = path;
               }

               // The first bytes of a new file pass through LogCodec.encode with true, while
               // appends to an existing file write the bytes from toBytes as they are.
               FileUtil.writeBytes(!(new File(path)).exists() ? LogCodec.encode(bytes, true) : bytes, new File(path), true);
            } catch (IOException ex) {
               Logger2.logError(ex);
            } catch (Exception ex) {
               Logger2.logError(ex);
            } finally {
               lock.unlock();
            }

         }
      }
   }

   /**
    * Overwrites heart_beat.log in the log directory with encoded content, holding the default
    * lock. It returns null for empty content or a null lock. If the write fails, the stack trace
    * is printed and the file is still returned, which is why callers check exists().
    */
   public final File writeHeartBeat(String content) {
      if (TextUtils.isEmpty(content)) {
         return null;
      } else {
         Lock lock = LogLocks.defaultLock();
         if (lock == null) {
            return null;
         } else {
            File dir = new File(this.logDir);
            File file = new File(dir, "heart_beat.log");
            lock.lock();

            try {
               byte[] bytes = LogCodec.toBytes(content);
               bytes = LogCodec.encode(bytes, true);
               FileUtil.writeBytes(bytes, file, false);
            } catch (IOException ex) {
               ex.printStackTrace();
            } catch (Exception ex) {
               ex.printStackTrace();
            } finally {
               lock.unlock();
            }

            return file;
         }
      }
   }
}
