package app.scan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one row of the scan result list (scan_result_list_item). removed is set once the
 * row slid out, so the adapter inflates a fresh row instead of reusing it.
 */
public final class ResultViewHolder {
    public ImageView appIcon;
    public ImageView virusImage;
    public ImageView deleteImage;
    public TextView appName;
    public TextView appType;
    public TextView descText;
    public TextView titleText;
    public LinearLayout deleteLayout;
    public View titleLayout;
    public boolean removed;
}
