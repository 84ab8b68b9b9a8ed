/*
 * Holds FriendlyObstruction entries and finds one by the view it refers to.
 */
package app.viewability;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class ObstructionList {
    public final ArrayList obstructions = new ArrayList();

    static {
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }

    public final FriendlyObstruction findObstruction(View view) {
        Iterator it = this.obstructions.iterator();
        while (it.hasNext()) {
            FriendlyObstruction friendlyObstruction = (FriendlyObstruction) it.next();
            // Views are compared by identity, and the first match wins. An entry whose view was
            // collected yields null, so it can only match a null argument.
            if (friendlyObstruction.viewRef.get() == view) {
                return friendlyObstruction;
            }
        }
        return null;
    }
}
