/*
 * Receives the outcome of a consent-information update on the welcome screen and picks the next
 * startup step by mode. On success it asks the User Messaging Platform to load and show a consent
 * form if one is required. It passes a ConsentStatusLogger that continues the flow after
 * dismissal. On failure it skips the form and moves straight on.
 */
package app.puff.listeners;

import android.util.Log;
import android.widget.ProgressBar;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ixvenex.antivirus.fast.WelcomeActivity;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
	public final int mode;
	public final WelcomeActivity activity;

	public ConsentInfoListener(WelcomeActivity activity, int mode) {
		super();
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onConsentInfoUpdateFailure(FormError formError) {
		switch (this.mode) {
			default: {
				ProgressBar progressBar = WelcomeActivity.progressBar;
				// Failure in any mode except 1 continues startup with the remote config fetch.
				this.activity.fetchRemoteConfig();
				break;
			}
			case 1: {
				ProgressBar progressBar = WelcomeActivity.progressBar;
				WelcomeActivity activity = this.activity;
				// Mode 1 logs the form error's message and moves on to the license links instead.
				Log.e("StartPageActivity", "onCreate: " + formError.getMessage());
				activity.setupLicenseLinks();
			}
		}
	}

	@Override
	public final void onConsentInfoUpdateSuccess() {
		switch (this.mode) {
			default: {
				ProgressBar progressBar = WelcomeActivity.progressBar;
				WelcomeActivity activity = this.activity;
				// Any mode other than 0 gives the logger mode 1, which later fetches remote
				// config. Mode 0 gives it mode 0, which later sets up the license links.
				UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentStatusLogger(activity, 1));
				break;
			}
			case 0: {
				ProgressBar progressBar = WelcomeActivity.progressBar;
				WelcomeActivity activity = this.activity;
				UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentStatusLogger(activity, 0));
			}
		}
	}
}
