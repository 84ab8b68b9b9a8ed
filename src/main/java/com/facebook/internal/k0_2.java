package com.facebook.internal;

import android.view.View;

import androidx.documentfile.provider.DocumentFile;

import app.filemanager.ui.FileItem;
import app.filemanager.ui.FileListAdapter;
import app.junk.model.JunkFileItem;

import com.ixvenex.antivirus.filemanager.FileManager;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's steps that carry an object and a flag, picked by kind: 2 lists a folder of the file
 * manager's document tree, 3 deletes the junk the user checked (both on a worker thread), 4 hands
 * a ResultDispatcher's result to its listeners (on the main thread).
 */
public final class k0_2 implements Runnable {

    private final Object target;
    private final int kind;
    private final Object value;
    private final boolean flag;

    public k0_2(Object target, int kind, Object value, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Lists the folder here, then shows it on the main thread: as a new list when
                // flag (refresh) is set, else in the list already shown.
                final FileManager fileManager = (FileManager) target;
                final DocumentFile folder = (DocumentFile) value;
                final ArrayList children = new FileItem(folder).listChildren();
                fileManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fileManager.currentDir = new FileItem(folder);
                        FileListAdapter adapter = fileManager.getFileAdapter();
                        if (flag || adapter == null) {
                            fileManager.listView.setAdapter(new FileListAdapter(fileManager, children));
                        } else {
                            adapter.files = children;
                            adapter.notifyDataSetChanged();
                        }
                        fileManager.updateEmptyState(children.size());
                        fileManager.progressLayout.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case 3: {
                // The checked files, folders and documents; app caches are not in the list (the
                // screen asked the system to free them).
                for (Object entry : (List) value) {
                    JunkFileItem item = (JunkFileItem) entry;
                    if (item.file != null) {
                        JunkCleanActivity.deleteRecursively(item.file);
                    } else if (item.documentFile != null) {
                        item.documentFile.delete();
                    }
                }
                break;
            }
            case 4:
                // A result that ResultDispatcher posted: each of its listeners gets it here.
                for (com.ixvenex.antivirus.util.ResultCallback listener : ((com.ixvenex.antivirus.util.ResultDispatcher) target).listeners) {
                    listener.onResult(value, flag);
                }
                break;
            default:
                break;
        }
    }
}
