/*
 * Handles a dismissed consent form by reading PuffAboutActivity.defaultFlags into a local. The
 * form error it receives is ignored.
 */
package app.puff.listeners;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.ixvenex.antivirus.fast.PuffAboutActivity;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
	public ConsentDismissListener() {
		super();
	}

	@Override
	public final void onConsentFormDismissed(FormError formError) {
		int flags = PuffAboutActivity.defaultFlags;
	}
}
