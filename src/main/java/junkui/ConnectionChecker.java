package junkui;

import android.view.View;

/**
 * What a PinnedHeaderExpandableListView asks of its owner: the view pinned at the top of the list
 * and how to show a group in it.
 */
public interface ConnectionChecker {

    /** The header view, created once; it is drawn over the list's first visible group. */
    View getPinnedHeader();

    /** Binds the header to the group that is first visible in the list. */
    void bindGroupView(View header, int groupPosition);
}
