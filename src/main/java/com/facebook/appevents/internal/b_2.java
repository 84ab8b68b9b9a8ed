package com.facebook.appevents.internal;

import android.content.Context;
import android.text.format.Formatter;

import com.ixvenex.antivirus.bean.AppSizeInternal;

import org.litepal.crud.DataSupport;

import app.puff.listeners.PackageStatsObserver;

/**
 * Records the storage size of an installed package (an AppSizeInternal row, replacing the
 * package's earlier one), for the "space released" dialog after its uninstall.
 */
public final class b_2 implements Runnable {
    public final PackageStatsObserver observer;
    public final long size;
    public final String packageName;

    public b_2(PackageStatsObserver observer, long size, String packageName) {
        this.observer = observer;
        this.size = size;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Context context = observer.context;
        DataSupport.deleteAll(AppSizeInternal.class, "packageName = ?", packageName);
        AppSizeInternal row = new AppSizeInternal();
        row.setPackageName(packageName);
        row.setPackageSize(Formatter.formatFileSize(context, size));
        row.save();
    }
}
