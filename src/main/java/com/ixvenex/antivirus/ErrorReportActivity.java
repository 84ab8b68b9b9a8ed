/*
 * Asks the user whether to send an error report file named in the launching intent, and can send
 * that file as a mail attachment. onCreate stores the current process id in preferences and reads
 * "file_name". It then shows a two-button dialog whose click listeners get flag 0 or 1 and whose
 * cancel listener holds the same dialog; with no file name the screen closes at once.
 * sendFeedbackViaGmail turns the stored path into a content address through the app's file
 * provider and starts the mail activity through the logging starter at the end.
 */
package com.ixvenex.antivirus;

import android.app.Activity;
import androidx.core.content.FileProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.scan.dialog.ScanResultDialog;
import app.support.ErrorReportCancelListener;
import app.support.ErrorReportClickListener;

import com.facebook.internal.q0_2;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.safedk.android.utils.Logger;

import java.io.File;

public class ErrorReportActivity extends Activity
{
    /**
     * Flag for the left button's listener; the static block sets it to 0, so it differs from the 1
     * given to the right button.
     */
    public static final int DEFAULT_FLAG;
    /**
     * Path from the "file_name" extra, set in onCreate; sendFeedbackViaGmail builds its File from
     * it, so it must be non-null by then.
     */
    public String  reportFilePath;
    public Context appContext;
    public boolean hasResumed;
    
    static
    {
        int i = 0;
        DEFAULT_FLAG = i;
    }
    
    public ErrorReportActivity()
    {
        hasResumed = false;
    }
    
    /**
     * paramString is the target activity's class name inside the mail package, and setClassName
     * pins the intent to that one class.
     */
    public final void sendFeedbackViaGmail(String paramString)
    {
        Intent localIntent = new Intent();
        localIntent.setAction("android.intent.action.SEND");
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setClassName("com.google.android.gm", paramString);
        localIntent.setType("application/octet-stream");
        // A file:// address may not leave the app from Android 7 on; the report goes out as content://.
        Uri localUri = FileProvider.getUriForFile(this, "com.ixvenex.antivirus.fileprovider", new File(reportFilePath));
        // The read grant lets the receiving app open the content address without holding file
        // permissions of its own.
        localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        localIntent.putExtra("android.intent.extra.EMAIL", new String[] { getString(R.string.puff_feedback_email_addr) });
        localIntent.putExtra("android.intent.extra.STREAM", localUri);
        // The subject format string gets four values in order: a fixed version text, the Android
        // release, the device model and a value computed from the app context.
        localIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.error_feedback_gmail_title, new Object[] { "8.8.68.02", Build.VERSION.RELEASE, Build.MODEL, q0_2.c(appContext) }));
        localIntent.putExtra("android.intent.extra.TEXT", getString(R.string.error_feedback_gmail_desc));
        safedkStartActivity(this, localIntent);
    }
    
    @Override
    public final void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        requestWindowFeature(1);
        appContext = getApplicationContext();
        int theProcessId = android.os.Process.myPid();
        // Stores this process's id under the error-report preference key before the intent is
        // read.
        PreferenceStore.getInstance(this.appContext).jallarenPrefs.putInt(theProcessId, NQSPFManager.EnumJallaRen.Pref_error_report_id);
        reportFilePath = getIntent().getStringExtra("file_name");
        if (reportFilePath != null) {
            ScanResultDialog localScanResultDialog = new ScanResultDialog(this, getString(R.string.puff_name), getString(R.string.error_report_dialog_desc), getString(R.string.error_report_dialog_button), getString(R.string.traffic_adjust_succeed_setting_later));
            ErrorReportClickListener localErrorReportClickListener1 = new ErrorReportClickListener(this, localScanResultDialog, DEFAULT_FLAG);
            localScanResultDialog.leftButton.setOnClickListener(localErrorReportClickListener1);
            ErrorReportClickListener localErrorReportClickListener2 = new ErrorReportClickListener(this, localScanResultDialog, 1);
            localScanResultDialog.rightButton.setOnClickListener(localErrorReportClickListener2);
            ErrorReportCancelListener localErrorReportCancelListener = new ErrorReportCancelListener(this, localScanResultDialog);
            localScanResultDialog.setOnCancelListener(localErrorReportCancelListener);
            localScanResultDialog.show();
            return;
        }
        // Reached only when no file path was passed, so the screen closes without showing the
        // dialog.
        finish();
    }
    
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public final void onPause()
    {
        super.onPause();
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        // hasResumed only ever goes from false to true, marking that the first resume has
        // happened.
        if (!hasResumed) {
            hasResumed = true;
        }
    }
    
    @Override
    public final void onStart()
    {
        super.onStart();
    }
    
    @Override
    public final void onStop()
    {
        super.onStop();
    }
    
    // Logs the call and starts the activity, ignoring a null intent.
    public static void safedkStartActivity(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
