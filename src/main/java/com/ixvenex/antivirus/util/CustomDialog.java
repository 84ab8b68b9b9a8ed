/*
 * Dialog subclass that adds no behaviour; its public constructor applies the given theme resource.
 */
package com.ixvenex.antivirus.util;

import android.app.Dialog;
import android.content.Context;

public final class CustomDialog extends Dialog {


    protected CustomDialog() {
        super(null);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
