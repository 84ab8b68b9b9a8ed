/*
 * A Binder subclass that adds no state or methods of its own.
 */
package app.puff.listeners;

import android.os.Binder;

public final class LocalBinder extends Binder {
}
