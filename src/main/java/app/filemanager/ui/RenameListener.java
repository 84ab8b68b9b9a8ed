/*
 * Dialog click handler that renames the target item to the trimmed input, with carriage returns,
 * newlines, tabs and slashes stripped out. The rename is refused with an existed_file toast when a
 * sibling with the new name already exists. It also fails when the target is no longer in the
 * adapter's list. On Android 10 it renames through DocumentFile. Otherwise it uses File.renameTo,
 * then updates target.file and replaces the list entry. Every non-refused path ends with a done or
 * error toast.
 */
package app.filemanager.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.filemanager.FileManager;
import com.ixvenex.antivirus.util.OverlayHelper;

import java.io.File;

import app.graph.BundleFactory;

public final class RenameListener implements DialogInterface.OnClickListener {
  public final EditText nameInput;
  public final FileManager fileManager;
  public final FileItem target;

  public RenameListener(FileManager fileManager, EditText editText, FileItem fileItem) {
    this.fileManager = fileManager;
    this.nameInput = editText;
    this.target = fileItem;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    FileManager fileManager;
    boolean moved;
    boolean renamed;
    String input = this.nameInput.getText().toString().trim();
    String str = FileManager.currentPath;
    // For example, " a/b\tc " trims to "a/b\tc" and becomes "abc". Input made only of these
    // characters leaves an empty name, which goes on to the existence check.
    String newName = input.replaceAll("[\r\n\t/]", "");
    FileItem fileItem = this.target;
    FileItem parent = fileItem.getParent();
    if (OverlayHelper.isAndroid10()) {
      if (parent.documentFile.findFile(newName) == null) {
        FileListAdapter fileAdapter = this.fileManager.getFileAdapter();
        int index = fileAdapter.files.indexOf(fileItem);
        // The target must still be in the list. If it is not, no rename is attempted and the error
        // toast is shown.
        if (index >= 0) {
          renamed = fileItem.documentFile.renameTo(newName);
          // The list is refreshed whether or not the rename succeeded.
          fileAdapter.notifyDataSetChanged();
        } else {
          renamed = false;
        }
      } else {
        fileManager = this.fileManager;
        fileManager.showToast(fileManager.getString(R.string.existed_file));
        return;
      }
    } else {
      String parentPath = parent.getPath2();
      if (!new File(
          BundleFactory.concat(parentPath, "/", newName)).exists()) {
        FileListAdapter fileAdapter2 = this.fileManager.getFileAdapter();
        int index2 = fileAdapter2.files.indexOf(fileItem);
        if (index2 >= 0) {
          File file =
              new File(fileItem.getParent().getPath2() + "/" + newName);
          if (fileItem.file.renameTo(file)) {
            // The old item is also pointed at the new path, not only the replacement entry.
            fileItem.file = file;
            moved = true;
          } else {
            moved = false;
          }
          // The list entry is replaced with a FileItem for the new path when the rename succeeds.
          if (moved) {
            fileAdapter2.files.set(index2, new FileItem(file));
          }
          fileAdapter2.notifyDataSetChanged();
          renamed = moved;
        } else {
          renamed = false;
        }
      } else {
        fileManager = this.fileManager;
        fileManager.showToast(fileManager.getString(R.string.existed_file));
        return;
      }
    }
    if (renamed) {
      this.fileManager.showToast(
          String.format(
              this.fileManager.getString(R.string.warn_rename_done), newName));
    } else {
      this.fileManager.showToast(this.fileManager.getString(R.string.warn_rename_error));
    }
  }
}
