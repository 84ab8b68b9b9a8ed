package fileexplorer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.filemanager.ui.FileItem;

import com.ixvenex.antivirus.filemanager.FileManager;

/**
 * A tap on a file manager row: a folder is opened in the list, a file is handed to an app that
 * views its type (nothing happens when there is none).
 */
public final class FileClickListener implements AdapterView.OnItemClickListener {

    public final FileManager manager;

    public FileClickListener(FileManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileItem item = (FileItem) this.manager.listView.getAdapter().getItem(position);
        if (item.isDirectory()) {
            this.manager.navigateTo(item);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(item.toUri(), item.mimeType.name);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            this.manager.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
