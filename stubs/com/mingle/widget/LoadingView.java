/* Stand-in for the ShapeLoadingView library's LoadingView (not served here): a plain view that
 * marks where the loading animation shows while the "More" page waits for its ad. */
package com.mingle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
