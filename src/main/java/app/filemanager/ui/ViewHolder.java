/*
 * Caches one list row's icon, name and size views in the row's tag.
 */
package app.filemanager.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
  public ImageView iconView;
  public TextView nameView;
  public TextView sizeView;
}
