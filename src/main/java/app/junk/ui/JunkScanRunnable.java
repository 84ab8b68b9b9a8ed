/*
 * Works directly on fields of a JunkCleanActivity: it reads scan results such as rootPath,
 * cacheList and totalSizeMb, and writes views, lastRefreshTime and the group list. The directory
 * count it stores is the base that JunkProgressUpdater divides by. The final step releases the
 * scan task and the static JunkCleaner references before it builds the list.
 */
package app.junk.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.data.NqFile$FileType;
import com.ixvenex.antivirus.junkfilemanager.cleanreslut.CleanResultActivity;
import com.ixvenex.antivirus.junkfilemanager.ui.JunkCleanActivity;
import com.ixvenex.antivirus.util.WhiteListPrefs;
import com.safedk.android.utils.Logger;

import app.junk.JunkCleaner;
import app.junk.model.JunkFileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;

public final class JunkScanRunnable implements Runnable {
    public final int mode;
    public final JunkCleanActivity activity;

    public JunkScanRunnable(JunkCleanActivity junkCleanActivity, int mode) {
        this.mode = mode;
        this.activity = junkCleanActivity;
    }

    // Mode 0 counts the directories below the root path, mode 1 shows the
    // scanned size, any other mode shows the grouped results or the result screen.
    public void run() {
        switch(mode) {
            case 0:
                JunkCleaner jc = activity.scanTask;
                String pt = activity.rootPath;
                long count = 0;
                // Breadth-first walk: the list serves as a queue, taking from the front and
                // appending each subdirectory, so the root itself is not counted; a root holding a
                // and b, with c inside a, gives 3.
                LinkedList<File> filesStack = new LinkedList<>();
                filesStack.add(new File(pt));
                try {
                    while (!filesStack.isEmpty()) {
                        File[] files = filesStack.remove(0).listFiles();
                        // listFiles returns null for a directory it cannot read, and such a
                        // directory is skipped.
                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                if (files[i].isDirectory()) {
                                    count ++;
                                    filesStack.add(files[i]);
                                }
                            }
                        }
                    }
                } catch (OutOfMemoryError e) {
                    JunkCleaner.pendingCount = 0;
                    while (!filesStack.isEmpty()) {
                        File[] files = filesStack.remove(0).listFiles(JunkCleaner.limiter);
                        if (files != null) {
                            filesStack.addAll(Arrays.asList(files));
                        }
                    }
                    count = JunkCleaner.pendingCount;
                }
                activity.lastRefreshTime = count;

                break;
            case 1:
                // The first part goes to junkDataSize and the second to junkDataSizeMbText.
                String[] size = JunkFileItem.formatSizeParts(activity.totalSizeMb);
                activity.junkDataSize.setText(size[0]);
                activity.junkDataSizeMbText.setText(size[1]);
                break;
            default:
                // The scan task and the static view and executor references in JunkCleaner are
                // cleared before any result is shown.
                if (activity.scanTask!= null) {
                    JunkCleaner.cleanView = null;
                    JunkCleaner.executor = null;
                    activity.scanTask = null;
                }
                // With nothing found, the result screen opens with the selected size and source
                // type unless backPressed is set, and this activity then finishes.
                if (activity.cacheList == null || activity.cacheList.size() == 0) {
                    if (!activity.backPressed) {
                        long size2 = activity.selectedSize;
                        int st = activity.sourceType;
						safedkContextStartActivity(activity, new Intent().setClass(activity, CleanResultActivity.class)
													.putExtra("all_size", size2).putExtra("source_type", st));
                        activity.finish();
                    }
                } else {
                    activity.progressText.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.junkDataSize.setVisibility(View.GONE);
                    activity.topNumberView.setVisibility(View.GONE);
                    activity.gettingDataView.setVisibility(View.GONE);
                    String[] scanned = JunkFileItem.formatSizeParts(activity.totalSizeMb);
                    activity.memoryNumberText.setText(scanned[0]);
                    activity.memoryMbText.setText(scanned[1]);
                    // Header height is the dp_48 dimension rounded to the nearest pixel; for
                    // example, 47.6 plus 0.5 truncates to 48.
                    JunkCleanActivity.headerHeight = (int)((activity.getResources().getDimension(R.dimen.dp_48) + 0.5F));
                    ArrayList<JunkFileItem> l1 = new ArrayList<>();
                    ArrayList<JunkFileItem> l2 = new ArrayList<>();
                    ArrayList<JunkFileItem> l3 = new ArrayList<>();
                    ArrayList<JunkFileItem> l4 = new ArrayList<>();
                    for (int i = 0; i < activity.cacheList.size(); i++) {
                        NqFile$FileType type = activity.cacheList.get(i).type;
                        if (type == NqFile$FileType.APKFILE) {
                            // Whitelisted APK paths are still listed but start unchecked, and
                            // items of any type other than these four are dropped.
                            if (WhiteListPrefs.isInWhiteList(activity.context, activity.cacheList.get(i).path)) {
                                activity.cacheList.get(i).checked = false;
                            }
                            l1.add(activity.cacheList.get(i));
                        } else if (type == NqFile$FileType.DOWNLOADFILE) {
                            l2.add(activity.cacheList.get(i));
                        } else if (type == NqFile$FileType.LARGEFILE) {
                            l3.add(activity.cacheList.get(i));
                        } else if (type == NqFile$FileType.CACHEFILE) {
                            l4.add(activity.cacheList.get(i));
                        }
                    }
                    FileGroup cg;
                    // Only groups that are not empty are added, in the order APK, cache,
                    // downloads, large files, and each is sorted by its items' natural ordering.
                    if (l1.size() > 0) {
                        Collections.sort(l1);
                        cg = new FileGroup(activity.getString(R.string.clean_junk_uselesspkg), l1);
                        activity.groups.add(cg);
                    }
                    if (l4.size() > 0) {
                        Collections.sort(l4);
                        cg = new FileGroup(activity.getString(R.string.clean_junk_systemcache), l4);
                        activity.groups.add(cg);
                    }
                    if (l2.size() > 0) {
                        Collections.sort(l2);
                        cg = new FileGroup(activity.getString(R.string.clean_junk_downloadcatalog), l2);
                        activity.groups.add(cg);
                    }
                    if (l3.size() > 0) {
                        Collections.sort(l3);
                        cg = new FileGroup(activity.getString(R.string.clean_junk_largefiles), l3);
                        activity.groups.add(cg);
                    }
                    activity.adapter = new JunkFileExpandableAdapter(activity.context, activity.groups, activity.refresher);
					activity.refresher.updateJunkSizeDisplay();
                    activity.expandableList.setAdapter(activity.adapter);
                    // The adapter has just been set, so all groups are collapsed and getCount
                    // equals the number of groups; each one is then expanded.
                    int groupCount = activity.expandableList.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        activity.expandableList.expandGroup(i);
                    }
                    activity.expandableList
                            .setOnHeaderUpdateListener(activity);
                    activity.expandableList.setOnChildClickListener(activity);
                    activity.gettingDataView.setVisibility(View.GONE);
                    activity.showDataView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Starts the activity from the given context after logging the call; a null intent is ignored.
     */
    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;

        context.startActivity(intent);
    }
}
