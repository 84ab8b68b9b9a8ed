/*
 * Builds a centered, dimmed two-button dialog from a fixed layout and exposes both buttons as
 * fields so the caller can attach click handlers. The window attributes are written in two passes:
 * placement and dim first, then width and height. A back press fires the left button's click
 * before default key handling, and any exception from show or dismiss is discarded.
 */
package app.scan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixvenex.antivirus.R;

public final class LicensePrivacyDialog extends Dialog {
    public final RelativeLayout leftButton;
    public final RelativeLayout rightButton;

    public LicensePrivacyDialog(Context context) {
        super(context, R.style.dialog_style);
        this.setContentView(R.layout.custom_dialog_license_privacy);
        this.setCancelable(true);
        // The back key can close the dialog, but touches outside the window cannot.
        this.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);

        leftButton = (RelativeLayout) findViewById(R.id.left_button);
        rightButton = (RelativeLayout) findViewById(R.id.right_button);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params2 = getWindow().getAttributes();
        // Width is the display width minus one margin resource; for example, a 1080-pixel display
        // and a 96-pixel margin give 984.
        params2.width = display.getWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.nq_margin_32dip);
        params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params2);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // performClick runs whatever listener the caller set on the left button; the null check
        // covers a layout without that id. Default handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && leftButton != null) {
            leftButton.performClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }
}
