/*
 * Background task that loads an application icon for a VirusAdapter row, like AppIconLoadTask but
 * with no attached check before the image is set. doInBackground resolves the first ResultItem's
 * package through the adapter's PackageManager and stores the icon on the item. onPostExecute
 * passes that icon to the TypedTask callback for the ImageView and keeps a copy in the icon field.
 */
package app.scan.ui;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.dispatch.TypedTask;

import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.util.BackgroundTask;

public final class RecyclerIconLoadTask extends BackgroundTask {

  public final ImageView imageView;
  public final VirusAdapter adapter;
  public final TypedTask callback;
  public ResultItem item;
  public Drawable icon;

  public RecyclerIconLoadTask(VirusAdapter adapter, ImageView imageView,
      TypedTask callback) {
    super();
    this.adapter = adapter;
    this.callback = callback;
    this.imageView = imageView;
  }

  @Override
  public final Object doInBackground(Object[] params) {
    ResultItem[] itemArray = (ResultItem[]) params;
    VirusAdapter adapter = this.adapter;
    if (itemArray != null) {
      ResultItem item = itemArray[0];
      this.item = item;
      try {
        PackageInfo packageInfo =
            adapter.packageManager.getPackageInfo(item.packageName, 0);
        Drawable icon = packageInfo.applicationInfo.loadIcon(adapter.packageManager);
        this.item.icon = icon;
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
    return null;
  }

  @Override
  public final void onPostExecute(Object result) {
    Void item = (Void) result;
    ResultItem resultItem = this.item;
    // item stays null when params was null, and then nothing is set.
    if (resultItem != null) {
      Drawable icon = resultItem.icon;
      TypedTask callback = this.callback;
      callback.setImageIfTagMatches(imageView, icon);
      this.icon = this.item.icon;
    }
  }

  @Override
  public final void onPreExecute() {
  }
}
