/*
 * Forwards a tap to the adapter's toggleGroupChecked. It passes the ImageButton and the group
 * position stored at construction, not the view the click came from.
 */
package app.junk.ui;

import android.view.View;
import android.widget.ImageButton;

public final class ButtonClickListener implements View.OnClickListener {
    public final JunkFileExpandableAdapter adapter;
    public final ImageButton button;
    public final int position;

    public ButtonClickListener(JunkFileExpandableAdapter junkFileExpandableAdapter, ImageButton imageButton, int i) {
        this.adapter = junkFileExpandableAdapter;
        this.button = imageButton;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.toggleGroupChecked(this.button, this.position);
    }
}
