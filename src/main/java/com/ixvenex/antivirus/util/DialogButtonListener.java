/*
 * Handles clicks on the builder's two buttons: which 0 means positive and any other value means
 * negative. It calls the matching listener, read from the builder at click time, with the dialog
 * and the platform BUTTON_ constant. It then dismisses the dialog whether or not a listener was
 * set.
 */
package com.ixvenex.antivirus.util;

import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final int which;
    public final DialogBuilder builder;
    public final CustomDialog dialog;

    public DialogButtonListener(DialogBuilder builder, CustomDialog dialog, int paramInt) {
        this.which = paramInt;
        this.builder = builder;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View paramView) {
        // DialogBuilder creates these with 0 and 1, so 1 and any other value take the negative
        // path.
        switch (this.which) {
            default:
                // 取消按钮
                if (this.builder.negativeListener != null) {
                    this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                // The listener runs before the dialog is dismissed.
                this.dialog.dismiss();//关闭提示框
                break;
            case 0:
                // 确定按钮
                if (this.builder.positiveListener != null) {
                    this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
                }

                this.dialog.dismiss();//关闭提示框
                break;

        }
    }
}
