/*
 * Runnable for background FileManager work, selected by taskType. Type 0 deletes rootDir through
 * the adapter and posts a success or failure message that includes its display path. Any other
 * value copies pendingDir into otherDir. During the copy, hasStarted is true, and it is reset on
 * both the failure and the success path. After a successful copy, the source is also deleted when
 * flagReady is set, pendingDir is cleared and a done message is posted.
 */
package app.filemanager.ui;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.filemanager.FileManager;

import java.io.IOException;

public final class FileManagerTask implements Runnable {
  public final FileManager fileManager;
  public final int taskType;

  public FileManagerTask(FileManager fileManager, int i) {
    this.taskType = i;
    this.fileManager = fileManager;
  }

  @Override
  public final void run() {
    int i = this.taskType;
    FileManager fileManager = this.fileManager;
    switch (i) {
      case 0:
        String str = FileManager.currentPath;
        if (Boolean.valueOf(fileManager.getFileAdapter().deleteFile(fileManager.rootDir))
            .booleanValue()) {
          FileManager.postMessage(
              fileManager,
              String.format(
                  fileManager.getString(R.string.warn_fmt_file_deleted),
                  fileManager.rootDir.getDisplayPath()));
          break;
        } else {
          FileManager.postMessage(
              fileManager,
              String.format(
                  fileManager.getString(R.string.warn_fmt_file_deleted_failed),
                  fileManager.rootDir.getDisplayPath()));
          break;
        }
      default:
        fileManager.hasStarted = true;
        try {
          // An IOException ends the task with an error message and leaves pendingDir unchanged.
          FileItem.copyTo(fileManager.pendingDir, fileManager.otherDir);
        } catch (IOException e) {
          FileManager.postMessage(
              fileManager, fileManager.getString(R.string.warn_pasted_error));
          fileManager.hasStarted = false;
          // keep the source when the copy failed
          return;
        }
        // With flagReady set, deleting the source after the copy turns the paste into a move.
        if (fileManager.flagReady) {
          fileManager.getFileAdapter().deleteFile(fileManager.pendingDir);
        }
        // pendingDir is cleared only after a successful copy.
        fileManager.pendingDir = null;
        FileManager.postMessage(fileManager, fileManager.getString(R.string.warn_pasted_done));
        fileManager.hasStarted = false;
        break;
    }
  }
}
