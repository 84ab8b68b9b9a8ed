/*
 * Menu screen that leaves setup and clicks to BaseMenuMoreActivity and, on each resume, shows or
 * hides its red dot from a stored config flag.
 */
package com.ixvenex.antivirus.fast;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.util.NQSPFManager;

public class MenuMoreActivity extends BaseMenuMoreActivity {
    @Override
    public final void initViews() {
        super.initViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag defaults to false, so the dot shows until isMeumRedPoint is stored true;
        // INVISIBLE keeps the dot's layout space.
        if (a_2.getConfigFlag(this.appContext, NQSPFManager.EnumIMConfig.isMeumRedPoint, false)) {
            redPointView.setVisibility(View.INVISIBLE);
        } else {
            redPointView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
