/*
 * Dialog click handler that creates a subfolder, named by the trimmed text in nameInput, under the
 * parent item. On Android 10, as OverlayHelper.isAndroid10 reports it, the folder is created
 * through the parent's DocumentFile; otherwise it is created through java.io.File under the
 * parent's path. A blank name, or a name that already exists, shows a toast and stops. The new
 * FileItem is added to the FileManager's adapter only when addToList is true, and the success
 * toast depends on that add. With addToList false, a created folder gives no toast.
 */
package app.filemanager.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.documentfile.provider.DocumentFile;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.filemanager.FileManager;
import com.ixvenex.antivirus.util.OverlayHelper;

import java.io.File;

public final class CreateFolderListener implements DialogInterface.OnClickListener {
  /**
   * When this is false, a created folder is neither added to the list nor announced with a toast.
   */
  public final boolean addToList;
  public final FileManager fileManager;
  public final EditText nameInput;
  public final FileItem parent;

  public CreateFolderListener(
      FileManager fileManager, EditText editText, FileItem fileItem, boolean z) {
    this.fileManager = fileManager;
    this.nameInput = editText;
    this.parent = fileItem;
    this.addToList = z;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    FileManager fileManager;
    // The text is trimmed first, so input made only of spaces counts as empty and triggers the
    // please_enter_dir_name toast.
    String name = this.nameInput.getText().toString().trim();
    boolean isEmpty = TextUtils.isEmpty(name);
    FileManager fileManager2 = this.fileManager;
    if (isEmpty) {
      String message = fileManager2.getString(R.string.please_enter_dir_name);
      String str = FileManager.currentPath;
      fileManager2.showToast(message);
      return;
    }
    boolean created = false;
    boolean added = false;
    boolean shouldAdd = this.addToList;
    FileItem fileItem = this.parent;
    if (OverlayHelper.isAndroid10()) {
      // If an entry with this name already exists, control falls through to the shared
      // existed_file toast at the end of the method.
      if (fileItem.documentFile.findFile(name) != null) {
        fileManager = this.fileManager;
      } else {
        String str = FileManager.currentPath;
        fileManager2.getClass();
        DocumentFile newDir = fileItem.documentFile.createDirectory(name);
        // createDirectory may return null or a file that does not exist. Either case yields no
        // FileItem, and the method returns without any toast.
        FileItem fileItem2 =
            (newDir == null || !newDir.exists())
                ? null
                : new FileItem(newDir);
        if (fileItem2 != null && shouldAdd) {
          FileListAdapter fileAdapter = fileManager2.getFileAdapter();
          fileAdapter.files.add(fileItem2);
          fileAdapter.notifyDataSetChanged();
          // After adding the entry, the current directory's document is reloaded so that the list
          // reflects storage.
          fileManager2.loadDocument(fileManager2.currentDir.documentFile, false);
          added = true;
        }
        created = added;
        if (created) {
          fileManager2.showToast(
              String.format(
                  fileManager2.getString(R.string.fmt_created_dir), name));
          return;
        }
        return;
      }
    } else {
      // If the name is taken, control falls through to the same existed_file toast that the
      // DocumentFile branch uses.
      if (new File(fileItem.getPath2() + "/" + name).exists()) {
        fileManager = this.fileManager;
      } else {
        if (TextUtils.isEmpty(name)) {
          String message = fileManager2.getString(R.string.please_enter_dir_name);
          String str = FileManager.currentPath;
          fileManager2.showToast(message);
          return;
        }
        String str = FileManager.currentPath;
        fileManager2.getClass();
        File dir =
            new File(fileItem.file.getAbsoluteFile() + "/" + name);
        // The result is null when the directory already exists or when mkdir fails. mkdir also
        // fails when a parent directory is missing, because it does not create parents.
        FileItem fileItem3 = (dir.exists() || !dir.mkdir()) ? null : new FileItem(dir);
        if (fileItem3 != null && shouldAdd) {
          FileListAdapter fileAdapter2 = fileManager2.getFileAdapter();
          fileAdapter2.files.add(fileItem3);
          fileAdapter2.notifyDataSetChanged();
          // The empty-list state is recomputed from the current directory's child count after the
          // insert.
          fileManager2.updateEmptyState(
              fileManager2.currentDir.listChildren().size());
          created = true;
        }
        if (created) {
          fileManager2.showToast(
              String.format(
                  fileManager2.getString(R.string.fmt_created_dir), name));
          return;
        }
        return;
      }
    }
    // Reached from either branch only when the name already exists. Both of those paths assign
    // fileManager before jumping here.
    String existed = fileManager.getString(R.string.existed_file);
    String str = FileManager.currentPath;
    fileManager.showToast(existed);
  }
}
