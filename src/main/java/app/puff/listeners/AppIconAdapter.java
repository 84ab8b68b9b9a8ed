/*
 * Pages a shared list of ScanResult items into a grid that shows five at a time. The current page
 * and the page count come from the PuffScanBaseActivity, and position i on a page maps to list
 * index currentPage * 5 + i. getView reuses rows through the IconHolder stored as the view's tag.
 * It looks for each app's icon in three places: first a map of weak bitmap references, then
 * IconCache.getIcon, then the package's icon from PackageManager. If none works, a default file
 * image is used. addItem appends to the list and notifies the adapter so the grid redraws.
 */
package app.puff.listeners;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffScanBaseActivity;
import app.scan.ui.ScanResult;
import icons.IconCache;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppIconAdapter extends BaseAdapter {
    public final PuffScanBaseActivity activity;
    public final CopyOnWriteArrayList<ScanResult> items;
    public final Context context;
    public final PackageManager packageManager;
    /**
     * The weak references let bitmaps be reclaimed under memory pressure; getView treats a cleared
     * reference as a miss and reloads the icon.
     */
    public final ConcurrentHashMap<String, WeakReference<Bitmap>> bitmapCache;
    public final IconCache iconCache;

    public AppIconAdapter(PuffScanBaseActivity activity, Context context, CopyOnWriteArrayList<ScanResult> items) {
        this.activity = activity;
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.items = items;
        this.iconCache = new IconCache(activity);
        this.bitmapCache = new ConcurrentHashMap<>();
    }

    /**
     * Each item goes into items at once, so a last page of fewer than five shows too. The adapter
     * is notified on every call.
     */
    public final void addItem(ScanResult item) {
        items.add(item);
        notifyDataSetChanged(); // Notify the adapter to update the UI
    }

    public final void loadIcon(IconHolder holder, String packageName) {
        PackageManager localPackageManager = packageManager;
        IconCache localIconCache = iconCache;
        Bitmap cachedIcon;
        try {
            // If the IconCache lookup throws, the default image is shown at once and
            // PackageManager is not tried.
            cachedIcon = IconCache.getIcon(packageName);
        } catch (Exception ex) {
            holder.icon.setImageResource(R.drawable.file);
            return;
        }
        try {
            // A null bitmap, or one reporting zero bytes, is not trusted and falls through to
            // PackageManager.
            if (cachedIcon != null && cachedIcon.getByteCount() > 0) {
                bitmapCache.put(packageName, new WeakReference<>(cachedIcon));
                holder.icon.setImageBitmap(cachedIcon);
                return;
            }
            // getApplicationInfo throws NameNotFoundException for a package that is no longer
            // installed, which ends in the catch and the default image.
            ApplicationInfo appInfo = localPackageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Drawable appIcon = appInfo.loadIcon(localPackageManager);
            Bitmap iconBitmap = IconCache.toBitmap(appIcon);
            // The converted bitmap is cached for the next getView, while the ImageView gets the
            // drawable directly.
            bitmapCache.put(packageName, new WeakReference<>(iconBitmap));
            holder.icon.setImageDrawable(appIcon);
            return;
        } catch (Exception e) {
            // falls back to the default icon below
        }
        holder.icon.setImageResource(R.drawable.file);
    }

    @Override
    public final int getCount() {
        // Example: with 12 items and 3 pages, the last page (2) holds 12 % 5 = 2 items and the
        // other pages hold 5. A count that is a multiple of 5 gives 5 on the last page as well,
        // and an empty list shows nothing.
        if (activity.currentPage == activity.pageCount - 1 && items.size() % 5 != 0 || items.isEmpty()) {
            return items.size() % 5;
        }
        return 5;
    }

    @Override
    public final Object getItem(int i) {
        // Example: on page 2, position 1 reads index 2 * 5 + 1 = 11.
        return items.get(activity.currentPage * 5 + i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions within the page, so the same id repeats on every page.
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        IconHolder holder;
        if (view == null) {
            // With a null parent, the root layout parameters from the XML are not applied to the
            // inflated row.
            view = activity.layoutInflater.inflate(R.layout.scan_app_icon_view, null);
            holder = new IconHolder();
            holder.icon = view.findViewById(R.id.ItemImage);
            view.setTag(holder);
        } else {
            holder = (IconHolder) view.getTag();
        }
        ScanResult scanResult = items.get(activity.currentPage * 5 + position);
        String packageName = scanResult.packageName;
        // A key whose reference has been cleared also goes to loadIcon, which replaces that entry.
        if (bitmapCache.containsKey(packageName)) {
            WeakReference<Bitmap> cachedBitmap = bitmapCache.get(packageName);
            Bitmap bitmap = cachedBitmap.get();
            if (bitmap != null) {
                holder.icon.setImageBitmap(bitmap);
            } else {
                loadIcon(holder, packageName);
            }
        } else {
            loadIcon(holder, packageName);
        }
        return view;
    }
}
