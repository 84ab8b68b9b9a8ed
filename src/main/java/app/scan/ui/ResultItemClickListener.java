/*
 * Click handler for scan result rows in ScanResultAdapter; each constructor takes the same
 * arguments in a different order and fixes mode to 0, 1 or 2. Mode 0 opens a ScanResultDialog
 * describing the item and wires its right button to a mode 2 listener. Mode 1 removes the item at
 * once, and mode 2 does the same after dismissing the dialog. Removal uninstalls a type 2 item by
 * package name or deletes a type 1 item's file, and records the selection in the adapter for the
 * later refresh.
 */
package app.scan.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.puff.listeners.DialogCancelListener;
import app.scan.dialog.ScanResultDialog;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.scan.VirusItem;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import ui.result.ResultFragment;

public final class ResultItemClickListener implements View.OnClickListener {
  public final int mode;
  public final ScanResultAdapter adapter;
  public final View view;
  public final int position;
  public final ResultItem item;

  /**
   * Mode 0 opens the detail dialog; getView attaches it to the whole row.
   */
  public ResultItemClickListener(ScanResultAdapter adapter, View view, int position, ResultItem item) {
    this.mode = 0;
    this.adapter = adapter;
    this.view = view;
    this.position = position;
    this.item = item;
  }

  /**
   * Mode 1 removes the item at once; getView attaches it to the row's delete layout.
   */
  public ResultItemClickListener(ScanResultAdapter adapter, ResultItem item, View view, int position) {
    this.mode = 1;
    this.adapter = adapter;
    this.item = item;
    this.view = view;
    this.position = position;
  }

  /**
   * Mode 2 is set on the dialog's right button and dismisses adapter.dialog first, so it is only
   * usable while that dialog exists.
   */
  public ResultItemClickListener(ScanResultAdapter adapter, ResultItem item, int position, View view) {
    this.mode = 2;
    this.adapter = adapter;
    this.item = item;
    this.position = position;
    this.view = view;
  }

  @Override
  public final void onClick(View v) {
    int mode = this.mode;
    ResultItem item = this.item;
    int position = this.position;
    View view = this.view;
    ScanResultAdapter adapter = this.adapter;
    switch (mode) {
      case 0: {
        // Taps are ignored while a delete animation is running.
        if (adapter.deleting) {
          break;
        }
        ResultFragment.refreshPending = false;
        // The selection is recorded even when the dialog check below then stops the click.
        adapter.selectedView = view;
        adapter.selectedPosition = position;
        adapter.selectedPackage = item.packageName;
        // Only one dialog at a time: a tap while it is showing does nothing more.
        if (adapter.dialog != null && adapter.dialog.isShowing()) {
          break;
        }
        int securityScore = item.cloudSecurity;
        Context context = adapter.activity;
        String headline;
        // A cloudSecurity score from 30 to 39 inclusive gets the risk reminder headline, e.g. 35,
        // while 29 or 40 get the threat headline.
        if (securityScore >= 30 && securityScore <= 39) {
          headline = context.getResources().getString(R.string.scan_risk_remind);
        } else {
          headline = context.getResources().getString(R.string.scan_find_threat);
        }
        String riskLabel;
        if (VirusItem.isRisks(item.resultType)) {
          riskLabel = context.getResources().getString(R.string.risky_app_text);
        } else {
          riskLabel = context.getResources().getString(R.string.virus_text);
        }
        // packageName holds item.programName, not item.packageName.
        String packageName = item.programName;
        String description = item.desc;
        adapter.icon = item.icon;
        // For a risky app this gives "[<risky label>] <category>"; for a virus it is replaced
        // below by the virus title, a space and the category.
        String classification = new StringBuffer("[").append(riskLabel).append("] ").append(item.category).toString();
        if (riskLabel.equalsIgnoreCase(context.getResources().getString(R.string.virus_text))) {
          String prefix = context.getResources().getString(R.string.realpro_virustitle) + " ";
          classification = new StringBuffer(prefix).append(item.category).toString();
        }
        Activity activity = adapter.activity;
        Context appContext = adapter.context;
        int ralvoRio = item.cloudSecurity;
        int risk = item.resultType;
        int itemType = item.type;
        boolean riskFlag = VirusItem.isRisks(risk);
        String fullPath = item.fullPath;
        Drawable icon = adapter.icon;
        String virusName = item.virusName;
        adapter.dialog = new ScanResultDialog(
            activity, appContext, ralvoRio, risk, itemType, riskFlag, packageName, headline,
            fullPath, classification, icon, virusName, description);
        ScanResultDialog dialog = adapter.dialog;
        // The confirm button gets a mode 2 listener bound to the same item, position and view.
        ResultItemClickListener deleteListener = new ResultItemClickListener(adapter, item, position, view);
        dialog.rightButton.setOnClickListener(deleteListener);
        dialog = adapter.dialog;
        // Back and the left button both end in DialogCancelListener with the code 3.
        DialogCancelListener cancelListener = new DialogCancelListener(adapter, 3);
        dialog.setOnCancelListener(cancelListener);
        // Cancel closes the dialog as Back does, through the cancel listener above.
        dialog.leftButton.setOnClickListener(button -> adapter.dialog.cancel());
        adapter.dialog.show();
        break;
      }

      case 1: {
        // refreshPending is cleared before the guard, so even an ignored tap makes
        // notifyDataSetChanged take its selection-based path.
        ResultFragment.refreshPending = false;
        boolean quarantined = item.isDeleted;
        boolean deleting = adapter.deleting;
        // Items already marked deleted, and taps during an animation, are ignored.
        if (quarantined || deleting) {
          break;
        }
        int itemType = item.type;
        Context appContext = adapter.context;
        // Type 2 items are removed by package name and type 1 items by file path; any other type
        // is left alone.
        if (itemType == 2) {
          String lastUninstalledPkg = item.packageName;
          a_2.uninstallPackage(-1, lastUninstalledPkg, appContext, adapter.activity);
          PreferenceStore.getInstance(appContext)
              .jallarenPrefs
              .putString(NQSPFManager.EnumJallaRen.last_uninstall_virus_app, lastUninstalledPkg);
          // The item is marked deleted without waiting for the outcome. notifyDataSetChanged later
          // resets isDeleted from a_2.isPackageInstalled.
          item.isDeleted = true;
          adapter.selectedView = view;
          adapter.selectedPosition = position;
          adapter.selectedPackage = item.packageName;
        } else if (itemType == 1) {
          // isDeleted follows the result of a_2.deleteFile. The selection is recorded only when that result
          // is true.
          boolean fileDeleted = a_2.deleteFile(appContext, item.fullPath);
          item.isDeleted = fileDeleted;
          if (fileDeleted) {
            adapter.selectedPackage = item.fullPath;
            adapter.selectedPosition = position;
            adapter.selectedView = view;
          }
          // Here the fragment is told even when a_2.deleteFile returned false; mode 2 tells it only when
          // the call returns true.
          if (adapter.attached) {
            ResultFragment resultFragment = adapter.listener;
            if (resultFragment != null) {
              resultFragment.onItemDeleted();
            }
          }
        }
        break;
      }

      default: {
        // Mode 2 closes the dialog before acting, so adapter.dialog must be non-null here.
        adapter.dialog.dismiss();
        int itemType2 = item.type;
        Context appContext2 = adapter.context;
        if (itemType2 == 2) {
          String lastUninstalledPkg = item.packageName;
          a_2.uninstallPackage(-1, lastUninstalledPkg, appContext2, adapter.activity);
          PreferenceStore.getInstance(appContext2)
              .jallarenPrefs
              .putString(NQSPFManager.EnumJallaRen.last_uninstall_virus_app, lastUninstalledPkg);
          item.isDeleted = true;
          // The package name is the selection key for package items, and the file path is the key
          // for file items below.
          adapter.selectedPackage = item.packageName;
          adapter.selectedPosition = position;
          adapter.selectedView = view;
        } else if (itemType2 == 1) {
          boolean fileDeleted2 = a_2.deleteFile(appContext2, item.fullPath);
          item.isDeleted = fileDeleted2;
          if (fileDeleted2) {
            adapter.selectedPackage = item.fullPath;
            adapter.selectedPosition = position;
            adapter.selectedView = view;
            if (adapter.attached) {
              ResultFragment resultFragment2 = adapter.listener;
              if (resultFragment2 != null) {
                resultFragment2.onItemDeleted();
              }
            }
          }
        }
        break;
      }
    }
  }
}
