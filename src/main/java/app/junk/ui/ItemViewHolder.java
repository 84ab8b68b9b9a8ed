/*
 * Holds the views of one junk file row so the adapter can bind them without repeated lookups.
 * CheckToggleListener changes the checkBox background on each tap.
 */
package app.junk.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    public LinearLayout container;
    public ImageButton checkBox;
    public TextView sizeText;
    public TextView subtitleText;
    public TextView titleText;
    public ImageView icon;
}
