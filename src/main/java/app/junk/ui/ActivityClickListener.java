/*
 * Click handler tied to a JunkCleanActivity; each click calls cancelAndExit on that activity,
 * whatever id the handler was built with.
 */
package app.junk.ui;

import android.view.View;

import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;

public final class ActivityClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final JunkCleanActivity activity;

    public ActivityClickListener(JunkCleanActivity junkCleanActivity, int id) {
        this.id = id;
        this.activity = junkCleanActivity;
    }

    @Override
    public void onClick(View view) {
        // Case 0 and the default branch do the same thing, so the id does not change the outcome.
        switch(id) {
            default :
                activity.cancelAndExit();
                return;
            case 0 :
                activity.cancelAndExit();
                break;
        }
    }
}
