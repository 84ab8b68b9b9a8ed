/*
 * Receives package-removal broadcasts for the scan result screen. When the result fragment is
 * active, it drops every result item whose package matches the removed one from the fragment's
 * set, list and adapter, then refreshes the fragment. The listener passed in is cast to
 * ResultFragment, so it must be one.
 */
package com.ixvenex.antivirus.fast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.scan.VirusItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.scan.ui.ScanResultAdapter;
import listeners.PackageRemovalListener;
import ui.result.ResultFragment;

public class BroadcastMonitor extends BroadcastReceiver {

    public Activity activity = null;
    public IntentFilter intentFilter = null;
    public PackageRemovalListener listener = null;

    public BroadcastMonitor (FragmentActivity activity, IntentFilter filter, PackageRemovalListener listener) {
        this.activity = activity;
        this.intentFilter = filter;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (listener != null) {

            ResultFragment fragment = (ResultFragment) listener;
            if (ResultFragment.isActive && "android.intent.action.PACKAGE_REMOVED".equalsIgnoreCase(intent.getAction())) {
                String packageName = intent.getData().getSchemeSpecificPart();
                if (fragment.resultSet != null && !TextUtils.isEmpty(packageName)) {
                    // The loop walks a clone of the set, so removing from the real resultSet
                    // during iteration does not throw ConcurrentModificationException.
                    Iterator iterator = ((HashSet) fragment.resultSet.clone()).iterator();
                    while (iterator.hasNext()) {
                        VirusItem item = (ResultItem) iterator.next();
                        // Package names are compared without regard to case, and every matching
                        // item is removed, not just the first.
                        if (packageName.equalsIgnoreCase(item.packageName)) {
                            fragment.resultSet.remove(item);
                            ArrayList resultList = fragment.resultList;
                            if (resultList != null) {
                                resultList.remove(item);
                            }
                            ScanResultAdapter adapter = fragment.adapter;
                            // The item is removed and the adapter notified under the adapter's
                            // lock, so other code that locks it sees both steps together.
                            synchronized (adapter) {
                                adapter.items.remove(item);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Runs once after the loop, even when no item matched.
                    fragment.refresh();
                }
            }
        }
    }
}
