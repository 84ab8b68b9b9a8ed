/*
 * Forwards a tap to the adapter's toggleGroupChecked with the clicked view itself and the group
 * position stored at construction.
 */
package app.junk.ui;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final JunkFileExpandableAdapter adapter;
    public final int position;

    public PositionClickListener(JunkFileExpandableAdapter junkFileExpandableAdapter, int i) {
        this.adapter = junkFileExpandableAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.toggleGroupChecked(view, this.position);
    }
}
