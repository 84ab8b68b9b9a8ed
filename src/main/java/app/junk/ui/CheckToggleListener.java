/*
 * Handles a click on one junk file row. Each tap flips the item's checked flag and sets the row
 * checkbox's drawable to match. It then asks the adapter's callback to recompute the displayed
 * junk size and redraws the list.
 */
package app.junk.ui;

import android.view.View;

import com.ixvenex.antivirus.R;

import app.junk.model.JunkFileItem;

public final class CheckToggleListener implements View.OnClickListener {
    public final int action;
    public final JunkFileExpandableAdapter adapter;
    public final ItemViewHolder holder;
    public final JunkFileItem item;

    public CheckToggleListener(JunkFileExpandableAdapter junkFileExpandableAdapter, JunkFileItem junkFileItem, ItemViewHolder itemViewHolder, int i) {
        this.action = i;
        this.adapter = junkFileExpandableAdapter;
        this.item = junkFileItem;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Both action values run the same toggle, so the last constructor argument does not change
        // what a click does.
        switch (this.action) {
            case 0:
                // The drawable is set from the old value of the flag just before the flag is
                // flipped, so the icon and the flag always end up agreeing.
                if (this.item.checked) {
                    this.holder.checkBox.setBackgroundResource(R.drawable.list_checkbox_off);
                    this.item.checked = false;
                } else {
                    this.holder.checkBox.setBackgroundResource(R.drawable.list_checkbox_on);
                    this.item.checked = true;
                }
                // The size is refreshed after the flag changes so the total includes this row's
                // new state. notifyDataSetChanged then rebinds the visible rows from the updated
                // items.
                this.adapter.callback.updateJunkSizeDisplay();
                this.adapter.notifyDataSetChanged();
                return;
            default:
                if (this.item.checked) {
                    this.holder.checkBox.setBackgroundResource(R.drawable.list_checkbox_off);
                    this.item.checked = false;
                } else {
                    this.holder.checkBox.setBackgroundResource(R.drawable.list_checkbox_on);
                    this.item.checked = true;
                }
                this.adapter.callback.updateJunkSizeDisplay();
                this.adapter.notifyDataSetChanged();
                return;
        }
    }
}
