/*
 * Activity that browses storage either through a Storage Access Framework document tree, when
 * OverlayHelper.isAndroid10() is true, or through plain file paths otherwise. In tree mode it asks
 * the user for a tree on first use, persists the grant and saves the tree URI under the preference
 * uriTree, then loads each folder on a worker thread via loadDocument. In path mode, navigateTo
 * fills the list synchronously from FileItem.listChildren. The static currentPath marks the root,
 * and isAtRoot compares it with currentDir to drive back-key navigation and the empty-folder
 * message.
 */
package com.ixvenex.antivirus.filemanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.media.i_2;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.facebook.internal.k0_2;
import com.facebook.login.s_2;
import com.library.ad.AdManager;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.ui.RippleLayout;
import com.ixvenex.antivirus.util.OverlayHelper;
import com.ixvenex.antivirus.util.PreferenceHelper;
import com.ixvenex.antivirus.util.DialogBuilder;
import com.ixvenex.antivirus.util.SharedInstances;

import app.filemanager.ui.CreateFolderListener;
import app.filemanager.ui.DeleteConfirmListener;
import fileexplorer.FileClickListener;
import app.filemanager.ui.FileItem;
import app.filemanager.ui.FileListAdapter;
import app.filemanager.ui.FileLongClickListener;
import app.filemanager.ui.NavigationClickListener;
import listeners.AdEventHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.b0_2;

import callbacks.HandlerCallback;

public class FileManager extends BaseActivity{
    /**
     * Static, so it is shared across activity instances. setTreeUri replaces it with the tree
     * URI's path, which then becomes the root that isAtRoot compares against.
     */
    public static String currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public ListView listView;
    public RippleLayout newDirButton;
    public View goUpView;
    public RelativeLayout progressLayout;
    public ExecutorService executor;
    public FileItem currentDir = new FileItem(currentPath);
    public FileItem pendingDir = null;
    public boolean flagReady = false;
    public boolean hasStarted;
    public TextView emptyMessage = null;
    public LinearLayout notifyPanel = null;
    public LinearLayout turnPanel = null;
    public TextView pathText = null;
    public FrameLayout adContainer;
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity;
     * postMessage queues work onto it.
     */
    public final Handler handler = new Handler(new HandlerCallback(this, 2));
    public FileItem rootDir;
    public FileItem otherDir;
    public FileListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fmanager_main);
        ((TextView) findViewById(R.id.activity_name)).setText(R.string.filemanager_title);

        executor = Executors.newFixedThreadPool(3);

        listView = (ListView) findViewById(R.id.listview);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_file);
        pathText = (TextView) findViewById(R.id.et_path);
        notifyPanel = (LinearLayout) findViewById(R.id.notify_panel);
        newDirButton = (RippleLayout) findViewById(R.id.btn_newdir);
        turnPanel = (LinearLayout) findViewById(R.id.turn);
        goUpView = findViewById(R.id.navi_go_up);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);

        if (OverlayHelper.isAndroid10()) {
            SharedInstances sharedInstances = SharedInstances.sharedInstance;
            // A document cached in SharedInstances takes precedence over the stored tree URI and
            // opens directly. It marks the screen as opened from an intent, so Back leaves the
            // screen instead of walking up.
            DocumentFile treeUri = (DocumentFile) sharedInstances.cachedDocument;
            if (treeUri == null) {
                String loadUri = (String) PreferenceHelper.getPref("", "uriTree");

                // With no saved tree, the system folder picker is launched with request code 400,
                // which onActivityResult answers.
                if (TextUtils.isEmpty(loadUri)) {
                    startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 400);
                    markExternalActivityStarted();
                } else {
                    try {
                        // Parsing and the persistable-permission call in setTreeUri both run
                        // inside the try, so a grant revoked since the URI was saved lands in the
                        // SecurityException branch.
                        Uri treeUri2 = Uri.parse(loadUri);
                        if (treeUri2 != null) {
                            setTreeUri(treeUri2);
                        }
                    } catch (SecurityException e) {
                        // Stored permission is no longer valid, ask for the tree again
                        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 400);
                        markExternalActivityStarted();
                    }
                }
            } else {
                openedFromIntent = true;
                currentDir = new FileItem(treeUri);
                navigateTo(currentDir);
            }
        } else {
            // A path passed in the extra keyed "/" opens that folder directly; without one, the
            // list shows the current root synchronously.
            String path = getIntent().getStringExtra("/");
            if (TextUtils.isEmpty(path)) {
                listView.setAdapter(new FileListAdapter(this, new FileItem(currentDir.getPath2()).listChildren()));
                updateEmptyState(currentDir.listChildren().size());
            } else {
                openedFromIntent = true;
                currentDir = new FileItem(path);
                navigateTo(currentDir);
            }
        }

        listView.setOnItemLongClickListener(new FileLongClickListener(this));
        listView.setOnItemClickListener(new FileClickListener(this));
        turnPanel.setOnClickListener(new NavigationClickListener(this, 0));
        newDirButton.setOnClickListener(new NavigationClickListener(this, 1));

        // An ad for placement "19" appears only when both checks pass. A cached ad is shown at
        // once; otherwise it is loaded first and then shown.
        if (!s_2.I(this) && b0_2.A(appContext)) {
            AdManager adManager = new AdManager("19");
            AdEventHandler adEventListener = new AdEventHandler(this, 2);
            if (AdManager.hasCache("19")) {
                adManager.setAdEventListener(adEventListener).show(adContainer);
            } else {
                adManager.setAdEventListener(adEventListener).loadAndShow(adContainer);
            }
        } }

    public final FileListAdapter getFileAdapter() {
        return (FileListAdapter) listView.getAdapter();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400) {
            // -1 is Activity.RESULT_OK. A cancelled picker or a missing intent shows the
            // empty-state panel, which at this point carries the root message.
            if (resultCode != -1 || data == null) {
                updateEmptyState(0);
                return;
            }
            Uri treeUri = data.getData();
            if (treeUri != null) {
                setTreeUri(treeUri);
                // Saving the URI string lets the next onCreate reopen the tree without the picker.
                PreferenceHelper.putPref("uriTree", treeUri.toString());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered on every resume; each call replaces the previous listener on the same view.
        goUpView.setOnClickListener(new NavigationClickListener(this, 2));
    }

    public boolean openedFromIntent = false;

    public final void loadDocument(final DocumentFile documentFile, boolean isRefresh) {
        progressLayout.setVisibility(View.VISIBLE);
        // onDestroy shuts the pool down, so a later load needs a fresh pool; the old executor
        // would reject the task.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
        // The progress overlay is shown before the task is queued; the task receives the activity,
        // the document and the refresh flag.
        executor.execute(new k0_2(this, 2, documentFile, isRefresh));
    }

    public final void setTreeUri(Uri uri) {
        // Requests the read and write grant bits, the only flags takePersistableUriPermission
        // accepts.
        int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        getContentResolver().takePersistableUriPermission(uri, takeFlags);
        DocumentFile fromTreeUri = DocumentFile.fromTreeUri(this, uri);
        if (fromTreeUri != null) {
            // The tree root becomes the new currentPath, so isAtRoot and the empty-state message
            // treat this tree as the top level.
            currentPath = fromTreeUri.getUri().getPath();
            loadDocument(fromTreeUri, true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (OverlayHelper.isAndroid10()) {
            // Clears the shared cached document, so a later launch falls back to the saved tree
            // URI.
            SharedInstances.sharedInstance.cachedDocument = null;
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks to the parent folder, unless the root is showing or the screen was opened
            // on a given folder; in those cases the default handling runs.
            if (!isAtRoot() && !openedFromIntent) {
                navigateTo(currentDir.getParent());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final boolean isAtRoot() {
        // Compares paths as strings, so the root is recognised only when currentDir's getPath2
        // matches currentPath exactly.
        return currentPath.equals(currentDir.getPath2());
    }

    public final void navigateTo(FileItem fileItem) {
        currentDir = fileItem;
        if (OverlayHelper.isAndroid10()) {
            // Tree mode loads asynchronously, so the path label below changes before the new list
            // arrives.
            loadDocument(currentDir.documentFile, true);
        } else {
            // The adapter is built from a fresh FileItem made from the path, and listChildren runs
            // again on currentDir to get the count.
            listView.setAdapter(new FileListAdapter(this, new FileItem(currentDir.getPath2()).listChildren()));
            updateEmptyState(currentDir.listChildren().size());
        }
        pathText.setText(currentDir.getDisplayPath());
    }

    public final void updateEmptyState(int size) {
        if (size > 0) {
            listView.setVisibility(View.VISIBLE);
            notifyPanel.setVisibility(View.GONE);
            return;
        }

        notifyPanel.setVisibility(View.VISIBLE);
        emptyMessage = (TextView) findViewById(R.id.tv_msg);

        // At the root, an empty listing is reported as no SD card and the new-folder button is
        // hidden; deeper folders report an empty directory and offer the button.
        if (isAtRoot()) {
            newDirButton.setVisibility(View.GONE);
            emptyMessage.setText(R.string.no_sdcard);
        } else {
            newDirButton.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.empty_dir);
        }
    }

    public final void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The OK listener gets the edit text, the target folder and the goAfter flag; the cancel
     * button is wired to DeleteConfirmListener with argument 1.
     */
    public static void showNewDirDialog(final FileManager context, final FileItem fileItem, final boolean goAfter) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.customdialog_editext_contentview, null);

        TextView tvInfo = (TextView) contentView.findViewById(R.id.tv_note);
        tvInfo.setText(R.string.msg_input_dirname);
        tvInfo.setVisibility(View.VISIBLE);

        EditText editText = (EditText) contentView.findViewById(R.id.ed_text);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.title = (String) context.getText(R.string.new_dir);
        dialogBuilder.customView = contentView;
        dialogBuilder.setPositiveButton(R.string.more_label_ok, new CreateFolderListener(context, editText, fileItem, goAfter));
        dialogBuilder.setNegativeButton(R.string.more_label_cancel, new DeleteConfirmListener(context, 1));
        dialogBuilder.create().show();
    }

    public static void postMessage(FileManager context, String message) {
        // Posting through the handler runs the work on the thread that created the activity, so
        // callers on executor threads can use this.
        context.handler.post(new i_2(29, context, message));
    }
}
