/*
 * ListView adapter over a shared list of FileItem objects. Listeners such as the create and rename
 * handlers modify the list directly and then call notifyDataSetChanged. getView fills recycled
 * rows through a ViewHolder, showing each item's name, a formatted size for files only, and an
 * icon taken from the item's mimeType. deleteFile removes a file or a whole directory tree,
 * through DocumentFile on Android 10 and through java.io.File otherwise. On success it posts the
 * list removal and a follow-up runnable to the handler.
 */
package app.filemanager.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import com.android.billingclient.api.a0_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.NameCodePair;
import com.ixvenex.antivirus.util.OverlayHelper;

import java.util.ArrayList;

import app.junk.model.JunkFileItem;

public final class FileListAdapter extends BaseAdapter {
  public Context context = null;
  public ArrayList files = null;
  /**
   * new Handler() binds to the looper of the thread that constructs the adapter. deleteFile posts
   * its list updates here.
   */
  public final Handler handler = new Handler();
  public LayoutInflater inflater = null;
  /**
   * Set to true on every deleteFile call, including calls with a null item and deletes that fail.
   */
  public boolean deleteRequested;

  public FileListAdapter(Context context, ArrayList arrayList) {
    this.inflater = LayoutInflater.from(context);
    this.files = arrayList;
    this.context = context;
  }

  /**
   * Returns false for a null item or a failed delete. Directories go through the recursive tree
   * helpers, and plain files use a single delete.
   */
  public final boolean deleteFile(FileItem fileItem) {
    boolean deleted;
    this.deleteRequested = true;
    if (fileItem != null) {
      boolean isDirectory = fileItem.isDirectory();
      DocumentFile documentFile = fileItem.documentFile;
      if (isDirectory) {
        deleted =
            OverlayHelper.isAndroid10()
                ? FileItem.deleteDocumentTree(documentFile)
                : FileItem.deleteTree(fileItem.file);
      } else {
        deleted =
            OverlayHelper.isAndroid10() ? documentFile.delete() : fileItem.file.delete();
      }
      if (deleted) {
        // The list changes and is redrawn on the main thread, where the list view reads it,
        // because deleteFile is called from a background thread.
        this.handler.post(() -> this.files.remove(fileItem));
        // Posted after the removal on the same handler, so it runs once the entry is gone.
        this.handler.post(new a0_2(this, 25));
        return true;
      }
    }
    return false;
  }

  @Override
  public final int getCount() {
    return this.files.size();
  }

  @Override
  public final Object getItem(int i) {
    return this.files.get(i);
  }

  @Override
  public final long getItemId(int i) {
    // The position is used as the id, so ids shift whenever an earlier entry is removed.
    return i;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder viewHolder;
    // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a row is
    // first inflated.
    if (view == null) {
      viewHolder = new ViewHolder();
      view = this.inflater.inflate(R.layout.fmanager_list_items, null);
      viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
      viewHolder.sizeView = (TextView) view.findViewById(R.id.tv_size);
      viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }
    FileItem fileItem = (FileItem) this.files.get(i);
    NameCodePair mimeType = fileItem.mimeType;
    viewHolder.nameView.setText(fileItem.getName());
    if (fileItem.isDirectory()) {
      // Directories show no size.
      viewHolder.sizeView.setVisibility(View.GONE);
    } else {
      viewHolder.sizeView.setVisibility(View.VISIBLE);
      viewHolder.sizeView.setText(
          JunkFileItem.formatSize(
              OverlayHelper.isAndroid10() ? fileItem.documentFile.length() : fileItem.file.length()));
    }
    viewHolder.iconView.setImageDrawable(
        this.context.getResources().getDrawable(mimeType.code));
    return view;
  }
}
