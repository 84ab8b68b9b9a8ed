/*
 * When the report dialog is cancelled, for example with the back key, deletes the saved report
 * file, dismisses the dialog and finishes ErrorReportActivity. This matches the discard action of
 * ErrorReportClickListener.
 */
package app.support;

import android.content.DialogInterface;

import com.ixvenex.antivirus.ErrorReportActivity;
import app.scan.dialog.ScanResultDialog;

import java.io.File;

public final class ErrorReportCancelListener implements DialogInterface.OnCancelListener {

    public final ScanResultDialog dialog;
    public final ErrorReportActivity activity;

    public ErrorReportCancelListener(ErrorReportActivity reportActivity, ScanResultDialog scanResultDialog) {
        this.activity = reportActivity;
        this.dialog = scanResultDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ErrorReportActivity errorReportActivity = this.activity;
        int i = ErrorReportActivity.DEFAULT_FLAG;
        errorReportActivity.getClass();
        // File.delete reports a failed delete by returning false, so the catch only handles
        // exceptions such as a null path. The dialog closes in every case.
        try {
            new File(errorReportActivity.reportFilePath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
        errorReportActivity.finish();
    }
}
