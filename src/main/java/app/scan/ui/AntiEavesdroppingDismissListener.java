/*
 * Dismiss listener that finishes the given AntiEavesdroppingVirusTip whenever its dialog is
 * dismissed, so closing the dialog in any way also ends the tip.
 */
package app.scan.ui;

import android.content.DialogInterface;

import com.ixvenex.antivirus.scan.ui.AntiEavesdroppingVirusTip;

public final class AntiEavesdroppingDismissListener implements DialogInterface.OnDismissListener {
  public final AntiEavesdroppingVirusTip tip;

  public AntiEavesdroppingDismissListener(AntiEavesdroppingVirusTip tip) {
    this.tip = tip;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    tip.finish();
  }
}
