/*
 * Builds and shows the context menu for a long-pressed list entry. It starts from every label in
 * the file_context_menu array and removes entries by label, depending on the manager's pending
 * copy/cut item and on whether the entry is a folder. The filtered labels go to a list dialog
 * whose clicks are handled by ItemClickHandler in mode 0, with this listener and the item as its
 * context.
 */
package app.filemanager.ui;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.filemanager.FileManager;
import com.ixvenex.antivirus.util.OverlayHelper;

import java.util.ArrayList;

public final class FileLongClickListener implements AdapterView.OnItemLongClickListener {
    public final FileManager manager;

    public FileLongClickListener(FileManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        FileManager currManager = this.manager;
        // The pressed item comes from the list adapter by position and is assumed to be a
        // FileItem.
        FileItem item = (FileItem) currManager.listView.getAdapter().getItem(position);
        String[] menuItems = currManager.getResources().getStringArray(R.array.file_context_menu);
        ArrayList<String> menuItemsList = new ArrayList<>();
        for (int i = 0; i < menuItems.length; i++) {
            menuItemsList.add(menuItems[i]);
        }
        // Forget the copied/cut item once it no longer exists
        if (currManager.pendingDir != null && !(OverlayHelper.isAndroid10() ? currManager.pendingDir.documentFile.exists() : currManager.pendingDir.file.exists())) {
            currManager.pendingDir = null;
        }
        // FileItem does not override equals, so this is an identity check: copy and cut disappear
        // only when this exact object is already pending.
        if (item.equals(currManager.pendingDir)) {
            menuItemsList.remove(currManager.getString(R.string.copy));
            menuItemsList.remove(currManager.getString(R.string.cut));
        }
        // Hides paste on the folder that already contains the pending item, because pasting it
        // back into its own parent would target the same place.
        if (currManager.pendingDir != null && currManager.pendingDir.getParent().getPath2().equals(item.getPath2())) {
            menuItemsList.remove(currManager.getString(R.string.paste));
        }
        // Paste needs both a pending item and a folder to paste into.
        if (currManager.pendingDir == null || !item.isDirectory()) {
            menuItemsList.remove(currManager.getString(R.string.paste));
        }
        // Only folders can hold a new folder, and only files are offered for sharing.
        if (!item.isDirectory()) {
            menuItemsList.remove(currManager.getString(R.string.new_dir));
        } else {
            menuItemsList.remove(currManager.getString(R.string.puff_setting_notify_share));
        }
        String[] filteredMenuItems = new String[menuItemsList.size()];
        for (int i = 0; i < menuItemsList.size(); i++) {
            filteredMenuItems[i] = menuItemsList.get(i);
        }
        // Returning true consumes the long press, so no normal click follows it.
        a_2.showListDialog(currManager, filteredMenuItems, new ItemClickHandler(0, this, item));
        return true;
    }
}
