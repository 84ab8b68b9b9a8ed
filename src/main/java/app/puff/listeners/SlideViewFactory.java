/*
 * Gives a ViewSwitcher its child views by inflating R.layout.slidelistview with the activity's
 * inflater; ViewSwitcher.setFactory calls makeView once for each of its two children.
 */
package app.puff.listeners;

import android.view.View;
import android.widget.ViewSwitcher;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffScanBaseActivity;

public final class SlideViewFactory implements ViewSwitcher.ViewFactory {
    public final PuffScanBaseActivity activity;

    public SlideViewFactory(PuffScanBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public View makeView() {
        return activity.layoutInflater.inflate(R.layout.slidelistview, null);
    }
}
