/*
 * Handles clicks in list dialogs in one of two modes. Mode 0 serves the file context menu. It
 * matches the clicked label against string resources to delete, rename, copy, cut, paste, create a
 * folder or share, and for most of these it works through the FileManager's dialogs and its
 * pendingDir, flagReady and rootDir fields. Every other mode serves app actions on a
 * PackageExList, chosen by the clicked position. Both paths post a DelayedRunnable after 250 ms
 * when they finish.
 */
package app.filemanager.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.filemanager.FileManager;
import com.ixvenex.antivirus.util.DialogBuilder;
import com.ixvenex.packagemanager.PackageExList;
import com.safedk.android.utils.Logger;

import listeners.PasteConfirmListener;
import tasks.DelayedRunnable;

/**
 * Mode 0: file context menu (target is the FileLongClickListener, data the FileItem).
 * Other modes: app actions (target is the PackageExList, data the ApplicationInfo).
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Any value other than 0 selects the app-action path.
     */
    public final int mode;
    /**
     * Cast to FileLongClickListener in mode 0 and to PackageExList otherwise; the wrong type
     * throws ClassCastException at click time.
     */
    public final Object target;
    /**
     * A FileItem in mode 0 and an ApplicationInfo otherwise.
     */
    public final Object data;

    public ItemClickHandler(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                onItemClick0(view);
                break;

            default:
                onItemClick1(position);
                break;
        }
    }

    private void onItemClick0(View view) {
        // Matching by label rather than position lets the menu stay correct after
        // FileLongClickListener removes entries. The clicked row must be a TextView.
        String s = ((TextView) view).getText().toString();
        if (!TextUtils.isEmpty(s)) {
            FileLongClickListener managerListener = (FileLongClickListener) this.target;
            FileManager currManager = managerListener.manager;
            final FileItem item = (FileItem) this.data;
            if (s.equals(currManager.getString(R.string.delete))) {
                // DeleteConfirmListener receives only the manager and a mode, not the item, so the
                // item to delete is stored on currManager.rootDir before the dialog opens.
                currManager.rootDir = item;
                DialogBuilder builder = new DialogBuilder(currManager);

                builder.title = (String) currManager.getText(R.string.delete);
                builder.message = String.format(currManager.getString(R.string.dlg_warn_delete_file), item.getDisplayPath());
                builder.setPositiveButton(R.string.more_label_ok, new DeleteConfirmListener(currManager, 4));
                builder.setNegativeButton(R.string.more_label_cancel, new DeleteConfirmListener(currManager, 3));

                builder.create().show();
            } else if (s.equals(currManager.getString(R.string.rename))) {
                FileItem itemToRename = (FileItem) this.data;
                String path = FileManager.currentPath;

                View dialogView = LayoutInflater.from(currManager).inflate(R.layout.customdialog_editext_contentview, null);
                TextView noteView = (TextView) dialogView.findViewById(R.id.tv_note);
                noteView.setText(R.string.msg_input_filename);
                noteView.setVisibility(View.VISIBLE);
                EditText editText = (EditText) dialogView.findViewById(R.id.ed_text);
                // The current name is prefilled so the user edits it instead of retyping it.
                editText.setText(itemToRename.getName());
                editText.setInputType(1);
                DialogBuilder builder = new DialogBuilder(currManager);

                builder.title = (String) currManager.getText(R.string.rename);
                builder.customView = dialogView;
                // RenameListener keeps the EditText and reads the new name only when OK is
                // pressed.
                builder.setPositiveButton(R.string.more_label_ok, new RenameListener(currManager, editText, itemToRename));
                builder.setNegativeButton(R.string.more_label_cancel, new DeleteConfirmListener(currManager, 0));

                builder.create().show();
            } else if (s.equals(currManager.getString(R.string.copy))) {
                currManager.pendingDir = (FileItem) this.data;
                // flagReady records whether the pending item came from copy (false) or cut (true).
                currManager.flagReady = false;
                currManager.showToast(String.format(currManager.getString(R.string.warn_fmt_file_copyed), currManager.pendingDir.getName()));
            } else if (s.equals(currManager.getString(R.string.cut))) {
                currManager.pendingDir = (FileItem) this.data;
                currManager.flagReady = true;
                currManager.showToast(String.format(currManager.getString(R.string.warn_fmt_file_cut), currManager.pendingDir.getName()));
            } else if (s.equals(currManager.getString(R.string.paste))) {
                FileItem targetDir = (FileItem) this.data;
                // If nothing is pending, paste does nothing. Pasting a folder into itself or into
                // one of its descendants is refused. Example: pending "/sdcard/A" with target
                // "/sdcard/A/B" matches the "/sdcard/A/" prefix and is refused, while target
                // "/sdcard/AB" does not match and is allowed.
                if (currManager.pendingDir != null && currManager.pendingDir.getPath2() != null)
                    if (currManager.pendingDir.getPath2().equals(targetDir.getPath2()) || targetDir.getPath2().startsWith(currManager.pendingDir.getPath2() + "/")) {
                        currManager.showToast(currManager.getResources().getString(R.string.past_file_erro));
                    } else {
                        DialogBuilder builder = new DialogBuilder(currManager);
                        builder.title = (String) currManager.getText(R.string.paste);
                        builder.message = String.format(currManager.getString(R.string.dlg_warn_paste_file), currManager.pendingDir.getDisplayPath(), targetDir.getDisplayPath());
                        builder.setPositiveButton(R.string.more_label_ok, new PasteConfirmListener(1, currManager, targetDir));
                        builder.setNegativeButton(R.string.more_label_cancel, new DeleteConfirmListener(currManager, 2));

                        builder.create().show();
                    }
            } else if (s.equals(currManager.getString(R.string.new_dir))) {
                // Creates the folder inside the long-pressed folder, not the current one.
                FileManager.showNewDirDialog(currManager, (FileItem) this.data, false);
            } else if (s.equals(currManager.getString(R.string.puff_setting_notify_share))) {
                FileItem itemToShare = (FileItem) this.data;
                String path = FileManager.currentPath;
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.SUBJECT", currManager.getString(R.string.puff_setting_notify_share));
                // toUri supplies a content Uri on newer releases, so the receiving app can open
                // the stream.
                shareIntent.putExtra("android.intent.extra.STREAM", itemToShare.toUri());
                shareIntent.setType(itemToShare.mimeType.name);
                startActivityChecked(currManager, Intent.createChooser(shareIntent, currManager.getString(R.string.puff_setting_notify_share)));
            }
        }
        // Posted for every outcome, including an empty label or a label that matches nothing.
        new Handler().postDelayed(new DelayedRunnable(8), 250L);
    }

    /**
     * Positions map to launch (0), app details settings (1), home-screen shortcut (2) and
     * uninstall (3); any other position only posts the delayed task.
     */
    private void onItemClick1(int position) {
        switch (position) {
            case 0:
                try {
                    // getLaunchIntentForPackage returns null for apps without a launcher activity;
                    // startActivityChecked then does nothing.
                    Intent launchIntent = ((PackageExList) this.target).getPackageManager().getLaunchIntentForPackage(((ApplicationInfo) this.data).packageName);
                    startActivityChecked((PackageExList) this.target, launchIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                Intent settingsIntent = new Intent();
                settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.fromParts("package", ((ApplicationInfo) this.data).packageName, null));
                try {
                    startActivityChecked((PackageExList) this.target, settingsIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                Context context = (PackageExList) this.target;
                ApplicationInfo applicationInfo = (ApplicationInfo) this.data;
                int playSound = PackageExList.unset;
                if (applicationInfo.packageName != null) {
                    PackageManager packageManager = context.getPackageManager();
                    CharSequence name = applicationInfo.loadLabel(packageManager);
                    Intent installIntent = new Intent();
                    installIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                    Intent launchIntent = packageManager.getLaunchIntentForPackage(applicationInfo.packageName);
                    // Without a launch intent no shortcut broadcast is sent. The intent is copied
                    // before it is put into the extras.
                    if (launchIntent != null) {
                        Intent intent1 = new Intent(launchIntent);
                        installIntent.putExtra("android.intent.extra.shortcut.INTENT", intent1);
                        installIntent.putExtra("android.intent.extra.shortcut.NAME", name);
                        installIntent.putExtra("duplicate", false);
                        Intent.ShortcutIconResource iconResource = new Intent.ShortcutIconResource();
                        iconResource.packageName = applicationInfo.packageName;
                        // If the icon lookup fails, the error is only printed and the broadcast
                        // still goes out with no resource name set.
                        try {
                            iconResource.resourceName = packageManager.getResourcesForApplication(iconResource.packageName).getResourceName(applicationInfo.icon);
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
                        context.sendBroadcast(installIntent);
                    }
                }
                break;
            case 3:
                Uri uri = Uri.fromParts("package", ((ApplicationInfo) this.data).packageName, null);
                Intent uninstallIntent = new Intent("android.intent.action.DELETE", uri);
                startActivityChecked((PackageExList) this.target, uninstallIntent);
                break;
        }
        new Handler().postDelayed(new DelayedRunnable(8), 250L);
    }

    /**
     * Writes the log line on every call, even when the intent is null, and then skips starting
     * anything for a null intent.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
