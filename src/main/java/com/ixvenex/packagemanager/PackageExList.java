/*
 * Lists installed apps in an expandable list of two groups, third-party and system, offers an
 * action dialog for each app, and may show a native ad. onResume either rebuilds the groups from
 * the shared SharedQueues lists, checking each pending entry against the package manager, or
 * starts a LoadAppsTask and shows a progress bar when the pending list is empty. setGroups pushes
 * the groups into the adapter and reopens the remembered group. onDestroy cancels any running
 * load.
 */
package com.ixvenex.packagemanager;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.f_2;
import com.facebook.login.s_2;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.SharedQueues;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import app.appmanager.AppEntry;
import app.appmanager.AppGroup;
import app.appmanager.AppListAdapter;
import app.appmanager.LoadAppsTask;

import app.puff.listeners.AdEventListener;
import app.puff.listeners.AdRequestListener2;
import app.puff.listeners.ActivityMessageHandler;

import app.filemanager.ui.ItemClickHandler;

public class PackageExList extends ExpandableListActivity {
	public View progressBar;
	public LinearLayout adContainer;
	public LoadAppsTask loadTask;
	public AppListAdapter adapter = null;
	/**
	 * Index of the group the user last expanded. setGroups expands it again after every data
	 * change, and it starts at 0 so the first group opens.
	 */
	public int groupPosition = 0;
	public View navUpView;
	public final static int unset = 0;

	public PackageExList() {
		
    }

    public ActivityMessageHandler dataLoader;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soft_manager);
		View navUpButton = findViewById(R.id.navi_go_up);
		this.navUpView = navUpButton;
		if (navUpButton != null) {
			navUpButton.setOnClickListener(new f_2(this, 17));
		}
        TextView title =  (TextView) findViewById(R.id.activity_name);
        this.adContainer = (LinearLayout) this.findViewById(R.id.ad_container);
        title.setText(R.string.package_manager_title);
        registerForContextMenu(getExpandableListView());
        this.progressBar = findViewById(R.id.progress_bar);
        progressBar.setAlpha(0.f);
        this.adapter = new AppListAdapter(this);
        this.groupPosition = 0;
        this.setListAdapter(adapter);
        this.dataLoader = new ActivityMessageHandler(this);

		// Ad setup runs only when s_2.I(this) returns false and the container holds no views yet,
		// so an ad already placed there is kept.
		if (!s_2.I(this)) {
            if (this.adContainer.getChildCount() > 0) {
            }  else {
				AdEventListener event = new AdEventListener(this, 7);
				if (AdLibraryContext.getmMaxNativeAdViewBinder() == null ||
					AdLibraryContext.getmMaxNativeAdViewBinder2() == null) {
					s_2.f0();
				}
				AdManager mAdManager = new AdManager("20").setAdEventListener(event).setRequestListener(new AdRequestListener2(this, 2));

				if (this.adContainer != null) {
					this.adContainer.removeAllViews();
				}

				// A cached ad for placement "20" is shown at once and the container is made
				// visible. Otherwise loadAndShow requests an ad first.
				if (AdManager.hasCache("20")) {
					this.adContainer.setVisibility(View.VISIBLE);
					mAdManager.show(this.adContainer);
				} else {
					mAdManager.loadAndShow(this.adContainer);
				}
			}
        }
    }

	@Override
	public final void onDestroy() {
		cancelLoadTask();
		super.onDestroy();
        System.gc();
	}

	/**
	 * Sets the task's cancel flag, cancels its future with interruption and drops the reference.
	 * With no task stored it does nothing, so onResume and onDestroy can both call it.
	 */
	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.taskCancelled.set(true);
			loadTask.future.cancel(true);
			loadTask = null;
		}
	}

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    	AppEntry entry = (AppEntry) adapter.getChild(groupPosition, childPosition);
        ApplicationInfo info = entry.appInfo;
        String [] args;
		ItemClickHandler itemClickAdapter;
		// System apps get three actions and other apps get four. The first three are in the same
		// order for both, and uninstall is offered only for non-system apps.
		if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
			args = new String[] {getString(R.string.qc_start_app),
					getString(R.string.qc_view_detail),
					getString(R.string.qc_shortcut)};
		} else {
			args = new String[] {getString(R.string.qc_start_app),
					getString(R.string.qc_view_detail),
					getString(R.string.qc_shortcut),
					getString(R.string.qc_uninstall)};
		}
		itemClickAdapter = new ItemClickHandler(1, this, info);
		a_2.showListDialog(this,args, itemClickAdapter);
		return super.onChildClick(parent, v, groupPosition, childPosition, id);
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
		this.groupPosition = groupPosition;
    	super.onGroupExpand(groupPosition);
    }

    /**
     * Replaces the adapter's group list in place and notifies the adapter before the remembered
     * group is expanded. The group arrow indicator is also hidden.
     */
    public final void setGroups(ArrayList groups) {
		adapter.groups.clear();
		adapter.groups.addAll(groups);
        adapter.notifyDataSetChanged();
        getExpandableListView().expandGroup(groupPosition);
        this.getExpandableListView().setGroupIndicator(null);
    }

	@Override
	public final void onResume() {
		super.onResume();
		// pendingList is a shared static list that is filtered in place, so entries removed here
		// are gone for every other reader too.
		ArrayList list = SharedQueues.pendingList;
		if (!list.isEmpty()) {
			Iterator itr = list.iterator();
			// The loop ends when the iterator runs out, or when a ConcurrentModificationException
			// shows the list changed elsewhere. In that case the remaining entries stay unchecked.
			while (true){
				try {
					if (itr.hasNext()) {
						AppEntry entry = (AppEntry) itr.next();
						Context context = CrashApplication.instance;
						String pkg_name = entry.packageName;

						PackageManager packageManager = context.getPackageManager();
						Intent intent = new android.content.Intent();
						intent.setPackage(pkg_name);
						List info = packageManager.queryIntentActivities(intent, 0);

						boolean boo;
						if (info == null || info.size() <= 0) {
							boo = false;
						} else {
							boo = true;
						}

						// Drop apps that can no longer be launched
						if (!boo) itr.remove();
					} else {
						break;
					}
				} catch (ConcurrentModificationException e) {
					break;
				}
			}
			// The third-party group comes first, so groupPosition 0 opens it. activeList is shown
			// without the launch check.
			ArrayList gs = new ArrayList();
			AppGroup gs2 = new AppGroup(getString(R.string.package_group_3rd), SharedQueues.pendingList);
			AppGroup gs3 = new AppGroup(getString(R.string.package_group_sys), SharedQueues.activeList);
			gs.add(gs2);
			gs.add(gs3);
			setGroups(gs);
		} else {
			// With no pending entries, any older load is cancelled and a new one started, and the
			// bar fades from alpha 0 to 1 over 200 ms.
			cancelLoadTask();
			LoadAppsTask loadAppTask = new LoadAppsTask(this);
			this.loadTask = loadAppTask;
			loadAppTask.execute(new Void[0]);
			this.progressBar.setVisibility(View.VISIBLE);
			this.progressBar.animate().alpha(1.f).setDuration(200L).start();
		}
	}
}
