/*
 * Dialog click handler whose action is fixed by buttonIndex at construction. Values 0 to 3 do
 * nothing. Any other value starts a new thread that runs FileManagerTask type 0, which deletes the
 * FileManager's rootDir.
 */
package app.filemanager.ui;

import android.content.DialogInterface;

import com.ixvenex.antivirus.filemanager.FileManager;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
  public final int buttonIndex;
  public final FileManager fileManager;

  public DeleteConfirmListener(FileManager fileManager, int i) {
    this.buttonIndex = i;
    this.fileManager = fileManager;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.buttonIndex) {
      case 0:
      case 1:
        break;
      case 2:
        break;
      case 3:
        break;
      default:
        String str = FileManager.currentPath;
        FileManager fileManager = this.fileManager;
        fileManager.getClass();
        // The deletion runs on its own thread, so the file I/O does not run inside the click
        // callback.
        new Thread(new FileManagerTask(fileManager, 0)).start();
        break;
    }
  }
}
