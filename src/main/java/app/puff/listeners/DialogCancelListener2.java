/*
 * Handles cancellation of a main-screen dialog. Mode 0 only calls dismissAll on the activity.
 * Other modes first stop the activity's animation drawable, when one is set, and then call
 * dismissAll.
 */
package app.puff.listeners;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

import com.ixvenex.antivirus.fast.PuffBaseMainActivity;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
	public final int mode;
	public final PuffBaseMainActivity activity;

	public DialogCancelListener2(PuffBaseMainActivity activity, int mode) {
		super();
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		switch (this.mode) {
			default:
				AnimationDrawable drawable = this.activity.animationDrawable;
				// The null check lets cancellation proceed when no drawable has been assigned.
				if (drawable != null) {
					drawable.stop();
				}
				this.activity.dismissAll();
				return;
			case 0:
				this.activity.dismissAll();
		}
	}
}
