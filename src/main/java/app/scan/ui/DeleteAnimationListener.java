/*
 * Animation listener that finishes a row deletion for ScanResultAdapter. While the slide runs, the
 * adapter's deleting flag blocks clicks and new animations. At the end the item at the stored
 * position is removed and the row's holder is marked removed, so getView inflates a fresh view
 * instead of reusing it. The list is then pruned and refreshed, and the fragment is told to
 * refresh.
 */
package app.scan.ui;

import android.view.View;
import android.view.animation.Animation;

public final class DeleteAnimationListener implements Animation.AnimationListener {
  public final ScanResultAdapter adapter;
  public final int position;
  public final View view;

  public DeleteAnimationListener(int position, View view, ScanResultAdapter adapter) {
    this.adapter = adapter;
    this.position = position;
    this.view = view;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    ScanResultAdapter adapter = this.adapter;
    adapter.items.remove(this.position);
    ((ResultViewHolder) this.view.getTag()).removed = true;
    adapter.deleting = false;
    adapter.removeMissingItems();
    adapter.notifyDataSetChanged();
    adapter.listener.refresh();
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    this.adapter.deleting = true;
  }
}
