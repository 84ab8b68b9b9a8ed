/*
 * One result entry (icon, title, description) inflated into this LinearLayout. Mode 0 uses the
 * vertical layout and any other mode the horizontal one. Mode 2 also lets the description block
 * wrap its content and enlarges the title to 20sp. bindState maps a check's string id to an index,
 * and fills the three views from parallel arrays.
 */
package com.ixvenex.antivirus.module.detect;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenex.antivirus.R;

/**
 * 检查结果选项
 *
 */
public final class ResultItemView extends LinearLayout {

    /**
     * The four arrays are parallel by index: 0 is overall success, 1 is wifi_encrypted (shown as
     * unencrypted) and 2 is network_connection (shown as unavailable). A failed check id therefore
     * maps to its warning texts, and reordering one array requires reordering all of them.
     */
    public static final int STATE_SECURE[] = {R.string.detect_success, R.string.wifi_encrypted, R.string.network_connection};

    public static final int[] ICON_IDS = {R.drawable.icon_result_success, R.drawable.icon_wifi_unencrypted, R.drawable.icon_network_disconnection};

    public static final int[] TITLE_IDS = {R.string.detect_success, R.string.wifi_unencrypted, R.string.network_unavailable};

    public static final int DESCRIPTION_IDS[] = {
            R.string.detect_success_description, R.string.wifi_unencrypted_description, R.string.network_unavailable_description
    };

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView descriptionView;

    public ResultItemView(Context context, int mode) {
        super(context);
        if (mode == 0) {
            View.inflate(context, R.layout.detetct_result_item_vertical, this);
        } else {
            View.inflate(context, R.layout.detetct_result_item_horizontal, this);
        }

        iconView = findViewById(R.id.result_icon);
        titleView = findViewById(R.id.result_title);
        descriptionView = findViewById(R.id.result_description);

        if (mode == 2) {
            final LinearLayout layout = findViewById(R.id.result_desc_layout);
            // -2 is WRAP_CONTENT. The change is made before the first layout, so no requestLayout
            // is needed.
            layout.getLayoutParams().width = -2;
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // bind method
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public int bindState(int state) {
        // For example, bindState(R.string.network_connection) finds index 2 and shows
        // icon_network_disconnection and network_unavailable. An id not in STATE_SECURE leaves -1,
        // and the array reads throw ArrayIndexOutOfBoundsException.
        int position = -1;
        for (int i = 0, size = STATE_SECURE.length; i < size; i++) {
            if (STATE_SECURE[i] == state) {
                position = i;
                break;
            }
        }
        iconView.setImageResource(ICON_IDS[position]);
        titleView.setText(TITLE_IDS[position]);
        descriptionView.setText(DESCRIPTION_IDS[position]);
        return position;
    }


}
