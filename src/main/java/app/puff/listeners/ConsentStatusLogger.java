/*
 * Runs after the consent form closes. It reads the consent status from the welcome activity's
 * ConsentInformation, writes it to the log and records one Firebase Analytics event for it, then
 * continues startup. Both branches log the same way. They differ only in the final call: license
 * links in mode 0, remote config fetch otherwise.
 */
package app.puff.listeners;

import android.os.Bundle;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvenex.antivirus.fast.WelcomeActivity;

public final class ConsentStatusLogger implements ConsentForm.OnConsentFormDismissedListener {
	public final int mode;
	public final WelcomeActivity activity;

	public ConsentStatusLogger(WelcomeActivity activity, int mode) {
		super();
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onConsentFormDismissed(FormError formError) {
		switch (this.mode) {
			case 0: {
				int consentStatus = this.activity.consentInformation.getConsentStatus();
				FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.activity);
				Log.e("StartPageActivity", "onCreate: " + consentStatus);
				// Each status from 0 to 3 maps to one event name, with the status sent again as a
				// string parameter: 0 Unknown, 1 Unnecessary, 2 GdprDisagree, 3 GdprAgree. Any
				// other value logs no event, but startup still continues.
				if (consentStatus != 0) {
					if (consentStatus != 1) {
						if (consentStatus != 2) {
							if (consentStatus == 3) {
								Bundle bundle = new Bundle();
								bundle.putString("ConsentStatus", "3");
								analytics.logEvent("GdprAgree", bundle);
							}
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("ConsentStatus", "2");
							analytics.logEvent("GdprDisagree", bundle);
						}
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("ConsentStatus", "1");
						analytics.logEvent("Unnecessary", bundle);
					}
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("ConsentStatus", "0");
					analytics.logEvent("Unknown", bundle);
				}
				// Mode 0 goes on to the license links once the event is recorded.
				this.activity.setupLicenseLinks();
				break;
			}
			default: {
				int consentStatus = this.activity.consentInformation.getConsentStatus();
				FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.activity);
				Log.e("StartPageActivity", "onCreate: " + consentStatus);
				if (consentStatus != 0) {
					if (consentStatus != 1) {
						if (consentStatus != 2) {
							if (consentStatus == 3) {
								Bundle bundle = new Bundle();
								bundle.putString("ConsentStatus", "3");
								analytics.logEvent("GdprAgree", bundle);
							}
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("ConsentStatus", "2");
							analytics.logEvent("GdprDisagree", bundle);
						}
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("ConsentStatus", "1");
						analytics.logEvent("Unnecessary", bundle);
					}
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("ConsentStatus", "0");
					analytics.logEvent("Unknown", bundle);
				}
				// Every other mode goes on to fetch remote config, whatever the status and
				// whatever form error was passed.
				this.activity.fetchRemoteConfig();
			}
		}
	}
}
