/*
 * Click handler that finishes the given OverlayPermissionHintActivity, whichever view was clicked.
 */
package com.ixvenex.antivirus.permission.overlay;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayHintClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Case 0 and every other value both finish the activity, so the
     * value does not change the outcome.
     */
    public final int action;

    public final OverlayPermissionHintActivity activity;

    public OverlayHintClickListener(OverlayPermissionHintActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OverlayPermissionHintActivity overlayPermissionHintActivity = this.activity;
                Intrinsics.checkNotNullParameter(overlayPermissionHintActivity, "this$0");
                overlayPermissionHintActivity.finish();
                return;
            default:
                OverlayPermissionHintActivity overlayPermissionHintActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(overlayPermissionHintActivity2, "this$0");
                overlayPermissionHintActivity2.finish();
        }
    }
}
