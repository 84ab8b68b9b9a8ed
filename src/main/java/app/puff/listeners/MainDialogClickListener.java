/*
 * Handles clicks inside dialogs opened from the main activity, with the mode choosing which
 * dialog. Mode 2 records a rating click, closes the rating dialog and opens the app's store page
 * with a referrer. Mode 1 handles the bookmark dialog's two buttons, and mode 0 dismisses
 * everything. Other modes cancel the rating dialog. Both rating paths also stop the activity's
 * animation drawable when it is set.
 */
package app.puff.listeners;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import app.billing.ui.RemoveAdsDialog;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffBaseMainActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;

public final class MainDialogClickListener implements View.OnClickListener {
	public final int mode;
	public final PuffBaseMainActivity activity;

	public MainDialogClickListener(PuffBaseMainActivity activity, int mode) {
		super();
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 2:
				activity.prefs.putBoolean(NQSPFManager.EnumJallaRen.isratentm_virus_click, Boolean.TRUE);
				activity.ratingDialog.dismiss();
				activity.ratingDialog = null;
				Context context = activity.appContext;
				String referrer;
				// The referrer gains the utm_campaign VIP_1m parameter only on the true branch of
				// the isProVersion check. The false branch sends source and medium alone.
				if (com.facebook.login.s_2.w(context, NQSPFManager.EnumJallaRen.isProVersion, false)) {
					referrer = "&referrer=utm_source%3DPUFF%26utm_medium%3Dbutton%26utm_campaign%3DVIP_1m";
				} else {
					referrer = "&referrer=utm_source%3DPUFF%26utm_medium%3Dbutton";
				}
				com.nostra13.universalimageloader.core.assist.deque.a_2.openAppStore(context, "com.ixvenex.antivirus", referrer);
				AnimationDrawable drawable = activity.animationDrawable;
				if (drawable == null) break;
				drawable.stop();
				break;
			case 1:
				int id = view.getId();
				// The import button opens RemoveAdsDialog in mode 1 and then dismisses the
				// bookmark dialog. The enter button only dismisses it. Any other id does nothing.
				if (id == R.id.quick_item_bookmark_import) {
					RemoveAdsDialog vipAction = new RemoveAdsDialog(activity, 1);
					vipAction.show();
					if (activity.bookmarkDialog != null) {
						activity.bookmarkDialog.dismiss();
					}
				} else if (id == R.id.quick_item_bookmark_enter) {
					if (activity.bookmarkDialog != null) {
						activity.bookmarkDialog.dismiss();
					}
				}
				break;
			case 0:
				activity.dismissAll();
				break;
			default:
				// The dialog is cancelled, not dismissed, and the field is cleared so later null
				// checks see no open rating dialog.
				if (activity.ratingDialog != null) {
					activity.ratingDialog.cancel();
					activity.ratingDialog = null;
				}
				AnimationDrawable animation = activity.animationDrawable;
				if (animation != null) {
					animation.stop();
				}
				break;
		}
	}
}
