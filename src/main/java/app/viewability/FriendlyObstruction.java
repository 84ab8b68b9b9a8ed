/*
 * Pairs a weakly held view with a FriendlyObstructionPurpose and the view's canonical class name.
 */
package app.viewability;

import android.view.View;

import com.iab.omid.library.smaato.adsession.FriendlyObstructionPurpose;

import view.ref.ViewWeakReference;

public final class FriendlyObstruction {
    public final String className;
    public final FriendlyObstructionPurpose purpose;
    public final String description;
    public final ViewWeakReference viewRef;

    public FriendlyObstruction(View view, FriendlyObstructionPurpose friendlyObstructionPurpose) {
        this.viewRef = new ViewWeakReference(view);
        // getCanonicalName returns null for anonymous and local classes, so className can be null.
        // description is always null from this constructor.
        this.className = view.getClass().getCanonicalName();
        this.purpose = friendlyObstructionPurpose;
        this.description = null;
    }
}
