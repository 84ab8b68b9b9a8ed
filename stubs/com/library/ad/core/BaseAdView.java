/* Stand-in for the in-house ad mediation library com.library.ad (not served here): only the members this app calls; it loads nothing, shows nothing and sends nothing. */
package com.library.ad.core;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the library's ad views. The stand-in never creates one (nothing is ever shown); the
 * app's subclasses only name their layouts.
 */
public class BaseAdView extends FrameLayout {

    public BaseAdView(Context context) {
        super(context);
    }

    /** The network that filled this view; "" for the base class. */
    public String getAdSource() {
        return "";
    }

    /** Reports an impression in the real library; nothing to report here. */
    public void checkIsShow() {
    }

    /** The layouts this view inflates; none for the base class. */
    public int[] layoutIds() {
        return new int[0];
    }

    /** The id resource of this app named idName, or 0 if there is none. */
    public int getIdByStr(String idName) {
        Context context = getContext();
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }
}
