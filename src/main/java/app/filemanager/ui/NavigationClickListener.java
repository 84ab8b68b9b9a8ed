/*
 * Handles the file manager's navigation buttons, with mode choosing the action. Mode 0 goes up one
 * folder unless already at the root. Mode 1 opens the new-folder dialog for the current folder.
 * Any other mode acts as back: it closes the screen at the root or when the screen was opened from
 * an intent, and otherwise goes up one folder.
 */
package app.filemanager.ui;

import android.view.View;

import com.ixvenex.antivirus.filemanager.FileManager;

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final FileManager manager;

    public NavigationClickListener(FileManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                String path = FileManager.currentPath;
                // At the root there is no parent to open, so the up button does nothing.
                if (!this.manager.isAtRoot()) {
                    this.manager.navigateTo(this.manager.currentDir.getParent());
                }
                break;

            case 1:
                FileManager.showNewDirDialog(this.manager, this.manager.currentDir, true);
                break;

            default:
                String path2 = FileManager.currentPath;
                // A screen opened from an intent closes on back rather than walking up the tree.
                if (this.manager.isAtRoot() || this.manager.openedFromIntent) {
                    this.manager.finish();
                } else {
                    this.manager.navigateTo(this.manager.currentDir.getParent());
                }
                break;
        }
    }
}
