/*
 * Caches a child row's four views so a recycled row skips repeated findViewById lookups.
 */
package app.appmanager;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvenex.packagemanager.CacheInfoView;

public final class ViewHolder {
    public Button uninstallButton;
    public ImageView iconView;
    public TextView nameView;
    public CacheInfoView cacheView;
}
