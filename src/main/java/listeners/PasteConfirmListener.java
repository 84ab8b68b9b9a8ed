package listeners;

import android.content.DialogInterface;

import app.filemanager.ui.FileItem;
import app.filemanager.ui.FileManagerTask;

import com.ixvenex.antivirus.filemanager.FileManager;

/**
 * The OK of the file manager's paste dialog (kind 1): the copied or cut item goes into the chosen
 * folder on a worker thread.
 */
public final class PasteConfirmListener implements DialogInterface.OnClickListener {

    private final int kind;
    private final FileManager manager;
    private final FileItem targetDir;

    public PasteConfirmListener(int kind, FileManager manager, FileItem targetDir) {
        this.kind = kind;
        this.manager = manager;
        this.targetDir = targetDir;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.manager.otherDir = this.targetDir;
        new Thread(new FileManagerTask(this.manager, 1)).start();
    }
}
