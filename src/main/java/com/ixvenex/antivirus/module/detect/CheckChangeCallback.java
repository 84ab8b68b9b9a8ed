/*
 * Receives the result of NetworkUtil.checkRealConnected for one detect row and records a failure
 * into the list that DetectItemListView shares.
 */
package com.ixvenex.antivirus.module.detect;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.assist.deque.a_2;

public final class CheckChangeCallback extends a_2 {

    public final DetectItemTextView view;

    public final int stringId;

    public final ArrayList selectedItems;

    public CheckChangeCallback(DetectItemTextView view, ArrayList selectedItems, int stringId) {
        super();
        this.view = view;
        this.selectedItems = selectedItems;
        this.stringId = stringId;
    }

    @Override
    public void onResult(Object param, boolean status) {
        // Unboxing means param must be a non-null Boolean. A false result marks the row active
        // (failed) and appends its string id. A true result only clears active.
        final boolean connected = !(Boolean) param;
        view.active = connected;
        final ArrayList list = selectedItems;
        if (connected) {
            list.add(Integer.valueOf(stringId));
        }
    }
}
