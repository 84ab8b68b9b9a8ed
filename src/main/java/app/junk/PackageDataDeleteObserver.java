/*
 * Callback for a finished package data removal; the body is empty, so the package name and the
 * success flag are both ignored.
 */
package app.junk;

import android.content.pm.IPackageDataObserver;

public final class PackageDataDeleteObserver extends IPackageDataObserver.Stub {
    @Override
    public final void onRemoveCompleted(String packageName, boolean success) {
    }
}
