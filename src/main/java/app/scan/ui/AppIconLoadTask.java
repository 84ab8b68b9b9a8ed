/*
 * Background task that loads one scan result's application icon off the UI thread and hands it to
 * a TypedTask callback for a given ImageView. doInBackground takes the first ResultItem, looks up
 * its package through the adapter's PackageManager and stores the icon on the item. onPostExecute
 * applies it only while the adapter is still attached.
 */
package app.scan.ui;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.dispatch.TypedTask;

import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.util.BackgroundTask;

public final class AppIconLoadTask extends BackgroundTask {
  public ResultItem item;
  public final ScanResultAdapter adapter;
  public final TypedTask callback;
  public final ImageView imageView;

  public AppIconLoadTask(ScanResultAdapter adapter, ImageView imageView, TypedTask callback) {
    super();
    this.adapter = adapter;
    this.callback = callback;
    this.imageView = imageView;
  }

  @Override
  public final Object doInBackground(Object[] arguments) {
    ResultItem[] items = (ResultItem[]) arguments;
    ScanResultAdapter adapter = this.adapter;
    if (items != null) {
      // Only the first element is used, and the item is kept in a field so onPostExecute can read
      // its icon.
      ResultItem item = items[0];
      this.item = item;
      try {
        PackageInfo info = adapter.packageManager.getPackageInfo(item.packageName, 0);
        this.item.icon = info.applicationInfo.loadIcon(adapter.packageManager);
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
    return null;
  }

  @Override
  public final void onPostExecute(Object result) {
    Void itemResult = (Void) result;
    if (adapter.attached) {
      ResultItem item = this.item;
      if (item != null) {
        Drawable iconDrawable = item.icon;
        callback.setImageIfTagMatches(imageView, iconDrawable);
      }
    }
  }

  @Override
  public final void onPreExecute() {}
}
