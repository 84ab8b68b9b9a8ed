/*
 * Weak reference to an Android View, so holding it does not keep the view from being garbage
 * collected.
 */
package view.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewWeakReference extends WeakReference {
  public ViewWeakReference(View view) {
    super(view);
  }
}
