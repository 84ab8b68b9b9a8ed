/*
 * Starts the gift layout's drop-in after its layout is known. It removes itself so it fires once,
 * sets giftEntering and animates translationY to 0 over 600 ms.
 */
package app.eltavan.ui;

import android.view.View;

import com.ixvenex.antivirus.ui.EltaVanActivity;

public final class EltaVanLayoutListener implements View.OnLayoutChangeListener {

    public final EltaVanActivity activity;

    public EltaVanLayoutListener(EltaVanActivity eltaVanActivity) {
        this.activity = eltaVanActivity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int bottom, int i5, int i6, int i7, int i8) {
        EltaVanActivity eltaVanActivity = this.activity;
        eltaVanActivity.giftLayout.removeOnLayoutChangeListener(this);
        // bottom is the new bottom edge, so shifting up by that amount puts the layout fully above
        // its top. A bottom of 400 gives -400.
        eltaVanActivity.giftLayout.setTranslationY((float) (-bottom));
        eltaVanActivity.giftEntering = true;
        eltaVanActivity.giftLayout.animate().translationY(0.0f).setListener(eltaVanActivity.giftAnimatorListener).setDuration(600L).start();
    }
}
