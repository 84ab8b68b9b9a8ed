/*
 * Dialog key listener that consumes key code 84 by returning true, so the dialog never handles it.
 * Any other key returns false and is processed normally.
 */
package com.ixvenex.antivirus.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class MenuKeyBlocker implements DialogInterface.OnKeyListener {
    //拦截搜索键（KEYCODE_SEARCH）

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == 84) {
            return true;
        }
        return false;
    }
}
