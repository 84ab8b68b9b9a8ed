/*
 * Handles the error report dialog's buttons. Action 0 sends the report by email: it tries two
 * named compose activities through sendFeedbackViaGmail, then, if both throw, a generic
 * ACTION_SEND with the report file attached through FileProvider. Any other action deletes the
 * report file. Both paths dismiss the dialog and finish ErrorReportActivity.
 */
package app.support;

import android.app.Activity;
import androidx.core.content.FileProvider;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.facebook.internal.q0_2;
import com.ixvenex.antivirus.ErrorReportActivity;
import com.ixvenex.antivirus.R;
import com.safedk.android.utils.Logger;
import app.scan.dialog.ScanResultDialog;

import java.io.File;

public final class ErrorReportClickListener implements View.OnClickListener {

    /**
     * 0 selects sending; every other value selects discarding.
     */
    public final int actionType;

    public final ScanResultDialog dialog;
    public final ErrorReportActivity activity;

    public ErrorReportClickListener(ErrorReportActivity reportActivity, ScanResultDialog scanResultDialog, int i) {
        this.actionType = i;
        this.activity = reportActivity;
        this.dialog = scanResultDialog;
    }

    @Override
    public final void onClick(View view) {
        final int i = this.actionType;
        ScanResultDialog dialogVar = this.dialog;
        ErrorReportActivity errorReportActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ErrorReportActivity.DEFAULT_FLAG;
                errorReportActivity.getClass();
                try {
                    // Each fallback runs only when the attempt before it throws.
                    errorReportActivity.sendFeedbackViaGmail("com.google.android.gm.ComposeActivityGmail");
                } catch (Exception unused) {
                    try {
                        errorReportActivity.sendFeedbackViaGmail("com.android.mail.compose.ComposeActivity");
                    } catch (Exception unused2) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            // The setType call below clears this data URI, so the recipient
                            // reaches the mail app through EXTRA_EMAIL.
                            intent.setData(Uri.parse("mailto:" + errorReportActivity.getString(R.string.puff_feedback_email_addr)));
                            // The subject is a format string filled with an app version string,
                            // the OS release, the device model and the result of q0_2.c for the
                            // activity.
                            intent.putExtra(Intent.EXTRA_SUBJECT, errorReportActivity.getString(R.string.error_feedback_gmail_title, new Object[]{"8.8.68.02", Build.VERSION.RELEASE, Build.MODEL, q0_2.c(errorReportActivity)}));
                            intent.putExtra(Intent.EXTRA_TEXT, errorReportActivity.getString(R.string.error_feedback_gmail_desc));
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{errorReportActivity.getString(R.string.puff_feedback_email_addr)});
                            intent.setType("application/octet-stream");
                            // The authority must match a FileProvider declared for the app, and
                            // the read-grant flag lets the receiving app open the attached URI.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(errorReportActivity, "com.ixvenex.antivirus.fileprovider", new File(errorReportActivity.reportFilePath)));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            safedkActivityStartActivity(errorReportActivity, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                dialogVar.dismiss();
                errorReportActivity.finish();
                return;
            default:
                int i3 = ErrorReportActivity.DEFAULT_FLAG;
                errorReportActivity.getClass();
                try {
                    // A failed delete is printed and does not stop the dialog from closing.
                    new File(errorReportActivity.reportFilePath).delete();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                dialogVar.dismiss();
                errorReportActivity.finish();
                return;
        }
    }

    /**
     * Logs a fixed call-trace line through Logger, then starts the activity unless the intent is
     * null.
     */
    public static void safedkActivityStartActivity(Activity intentVar, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        intentVar.startActivity(intent);
    }
}
