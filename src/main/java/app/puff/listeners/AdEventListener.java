/*
 * Routes ad callbacks from one shared listener to slot-specific handling chosen by the mode fixed
 * at construction. Clicks in modes 0, 1 and 4 send an Ad_event to Firebase Analytics with a
 * placement id. Closes act on the owning screen: finishing an activity, reloading a fragment's ad,
 * clearing a layout or playing a leaving animation. Mode 6 blocks the time-over, click and show
 * callbacks. A mode not named in a switch falls through to the base class behaviour.
 */
package app.puff.listeners;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import app.graph.BundleFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.library.ad.core.AdInfo;
import com.library.ad.core.OnAdEventListener;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffBaseMainActivity;
import com.ixvenex.antivirus.ui.EltaVanActivity;
import ui.result.ResultSafeAdFragment;

/**
 * One listener serves several ad slots. The mode decides how target is cast: 6 is
 * EltaVanActivity, 5 ResultSafeAdFragment, 3 LinearLayout and 0 PuffBaseMainActivity. A mismatch
 * throws ClassCastException on close.
 */
public final class AdEventListener extends OnAdEventListener {
	/**
	 * Read in every callback and never changed, so one instance always behaves as the same slot.
	 */
	public final int mode;
	public final Object target;

	public AdEventListener(Object target, int mode) {
		super();
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onAdTimeOver(AdInfo info, int index) {
		// Mode 6 swallows the timeout, so the base class handling never runs for that slot.
		if (mode == 6) {
			return;
		}
		super.onAdTimeOver(info, index);
	}

	@Override
	public final void onClick(AdInfo info, int index) {
		switch (mode) {
			case 7: {
				String adSource = info.getAdSource();
				if (adSource.hashCode() != 2092) {
					break;
				}
				adSource.equals("AM");
				break;
			}
			case 6:
				return;
			default:
				super.onClick(info, index);
				break;
			// Modes 4, 0 and 1 differ mainly in the placement id sent: placeid_9, placeid_5 and
			// placeid_2. Mode 1 also skips the following logAdClick call.
			case 4: {
				Bundle bundle = BundleFactory.createBundle("Ad_event", "placeid_9");
				FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent("Ad_event", bundle);
				com.nostra13.universalimageloader.core.assist.deque.a_2.logAdClick(info);
				break;
			}
			case 0: {
				Bundle bundle = BundleFactory.createBundle("Ad_event", "placeid_5");
				FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent("Ad_event", bundle);
				com.nostra13.universalimageloader.core.assist.deque.a_2.logAdClick(info);
				break;
			}
			case 1: {
				Bundle bundle = BundleFactory.createBundle("Ad_event", "placeid_2");
				FirebaseAnalytics.getInstance(CrashApplication.instance).logEvent("Ad_event", bundle);
				info.getAdSource();
				break;
			}
			case 2:
				break;
			case 3:
				break;
		}
	}

	@Override
	public final void onClose(AdInfo info, int index) {
		int mode = this.mode;
		Object target = this.target;
		switch (mode) {
			default:
				super.onClose(info, index);
				break;
			case 7:
				break;
			case 6:
				((EltaVanActivity) target).finish();
				break;
			case 5: {
				ResultSafeAdFragment fragment = (ResultSafeAdFragment) target;
				// The close can arrive after the fragment has left its host, so the new ad is
				// loaded only while it is still added.
				if (fragment.isAdded()) {
					fragment.loadNewUserAd();
				}
				break;
			}
			case 3:
				((LinearLayout) target).removeAllViews();
				break;
			case 1:
				break;
			case 0: {
				PuffBaseMainActivity activity = (PuffBaseMainActivity) target;
				// The view is inflated without a parent and then attached to the window's decor
				// view, so it overlays the whole screen. If the decor view is not a ViewGroup it
				// is never attached, but the animator is still built and stored.
				View leavingView = View.inflate(activity.appContext, R.layout.leaving_layout, null);
				View decorView = activity.getWindow().getDecorView();
				if (decorView instanceof ViewGroup) {
					((ViewGroup) decorView).addView(leavingView);
				}
				// The image turns twice (720 degrees) over 3000 ms. The animator is kept on the
				// activity, and its events go to an AnimationListener in mode 0.
				ViewPropertyAnimator animator = leavingView.findViewById(R.id.leaving_img).animate().rotation(720.0F).setDuration(3000L);
				activity.leavingAnimator = animator;
				animator.setListener(new AnimationListener(activity, 0));
			}
		}
	}

	@Override
	public final void onShow(AdInfo info, int index) {
		switch (mode) {
			case 7: {
				String adSource = info.getAdSource();
				int hash = adSource.hashCode();
				if (hash == 2092) {
					adSource.equals("AM");
				} else if (hash == 2236) {
					adSource.equals("FB");
				}
				break;
			}
			case 6:
				return;
			default:
				super.onShow(info, index);
				break;
			case 4:
				// Modes 4 and 0 report an ad view. Modes 1, 2 and 3 do nothing instead of reaching
				// the base class default.
				com.nostra13.universalimageloader.core.assist.deque.a_2.logAdView(info);
				break;
			case 0:
				com.nostra13.universalimageloader.core.assist.deque.a_2.logAdView(info);
				break;
			case 3:
				break;
			case 1:
				break;
			case 2:
				break;
		}
	}
}
