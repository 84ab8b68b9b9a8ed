/*
 * Shows, in a ScanResultDialog, the VirusItem list passed in the intent's "viruses" extra, and
 * wires cancel and dismiss listeners that take this activity. The dialog is dismissed when the
 * activity is destroyed, and refreshed on resume while it is still showing.
 */
package com.ixvenex.antivirus.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import app.puff.listeners.DialogCancelListener;
import app.scan.dialog.ScanResultDialog;
import app.scan.ui.AntiEavesdroppingDismissListener;

import com.ixvenex.antivirus.scan.VirusItem;

import java.util.ArrayList;

/**
 * Showing the anti-eavesdropping viruses passed in the intent in a dialog.
 */
public class AntiEavesdroppingVirusTip extends Activity  {
    
    public ScanResultDialog dialog;

    public final DialogCancelListener cancelListener = new DialogCancelListener(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ArrayList<VirusItem> virusList = null;
        Intent intent = getIntent();
        // The extra is cast unchecked, so a non-list value throws ClassCastException. A missing
        // extra leaves the list null, and onCreate then returns without building a dialog and
        // without finishing the activity.
        Object obj = intent.getSerializableExtra("viruses");
        if (obj != null) {
            virusList = (ArrayList<VirusItem>)obj;
        }
        if (virusList == null) {
            return;
        }
        // Drops any earlier dialog before the new one is created.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new ScanResultDialog(this, virusList);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(new AntiEavesdroppingDismissListener(this));
        dialog.show();

    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity that owns it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        
        // Refreshes only a dialog that is still on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.refreshVirusList();
        }
        
    }
    
    
}
