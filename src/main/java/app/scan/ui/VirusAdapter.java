/*
 * Shows scan results as a RecyclerView list and drives removal of flagged packages. Binding fills
 * each row from a ResultItem, loads its icon through a per-package background task cached by
 * package name, and stores the item on the delete button so onClick can recover it. On a rooted
 * device a delete click pipes a pm uninstall command into a shared su shell and turns its output
 * into a result code; otherwise it passes -1 straight on. Both paths end in a_2.uninstallPackage.
 * uninstallFirst separately opens the system uninstall screen for the first listed package, and it
 * relies on context, which is set only in onCreateViewHolder.
 */
package app.scan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.TypedTask;
import app.graph.BundleFactory;
import app.upload2.CloudScanner;

import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.scan.VirusItem;
import com.ixvenex.antivirus.util.BackgroundTask;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.RootMessages;
import com.safedk.android.utils.Logger;

import shell.RootShell;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public final class VirusAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public PackageManager packageManager;
    public final ArrayList items;
    /**
     * Maps package name to its icon load task. It stays null until the first view holder is
     * created, and binding skips icon loading while it is null.
     */
    public HashMap iconCache = null;
    /**
     * Taken from the parent view in onCreateViewHolder. uninstallFirst dereferences it, so it must
     * run only after at least one view holder exists.
     */
    public Context context = null;
    /**
     * Set by uninstallFirst when the list is null or empty, and cleared otherwise.
     */
    public boolean empty = false;
    /**
     * Supplies the Activity for onClick through its primary field; while it is null, clicks do
     * nothing.
     */
    public TypedTask listener = null;

    /**
     * Only the item at index 0 is handled. Its package name is saved in preferences as the last
     * uninstalled app whether or not the uninstall screen opened.
     */
    public final void uninstallFirst() {
        this.empty = false;
        if (this.items != null && this.items.size() > 0) {
            if (this.items.size() > 0) {
                int type = ((ResultItem) this.items.get(0)).type;
                String packageName = ((ResultItem) this.items.get(0)).packageName;
                PackageManager packageManager = this.context.getPackageManager();
                // only ask to uninstall when the package is still installed
                boolean installed;
                try {
                    // The returned info is ignored; the call serves only to throw
                    // NameNotFoundException when the package is missing.
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (installed) {
                    try {
                        Uri fromParts = Uri.fromParts("package", packageName, null);
                        Intent intent = new Intent("android.intent.action.DELETE", fromParts);
                        // NEW_TASK lets the screen start from a context that may not be an
                        // Activity, and EXCLUDE_FROM_RECENTS keeps it out of the recent apps list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        safedkContextStartActivity(this.context, intent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                PreferenceStore.getInstance(this.context).jallarenPrefs.putString(NQSPFManager.EnumJallaRen.last_uninstall_virus_app, packageName);
            }
        } else {
            this.empty = true;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VirusViewHolder virusViewHolder = (VirusViewHolder) viewHolder;
        ResultItem resultItem = (ResultItem) this.items.get(i);
        virusViewHolder.nameText.setText(resultItem.packageName);
        virusViewHolder.categoryText.setText(resultItem.category);
        // Every "&bull; " marker is removed from the description text.
        virusViewHolder.descText.setText(resultItem.desc.replaceAll("&bull; ", ""));
        String packageName = resultItem.packageName;
        ImageView imageView = virusViewHolder.appIcon;
        imageView.setTag(packageName);
        TypedTask typedTask = new TypedTask(this, packageName, 16);
        if (this.iconCache != null) {
            // The first sight of a package starts a load and caches its task at once, so rebinding
            // the same package while it loads does not start a second load.
            if (!this.iconCache.containsKey(packageName)) {
                BackgroundTask recyclerIconLoadTask = new RecyclerIconLoadTask(this, imageView, typedTask);
                recyclerIconLoadTask.execute(new ResultItem[]{resultItem});
                this.iconCache.put(packageName, recyclerIconLoadTask);
            } else {
                // Until the cached task has an icon, the image view is left as it is.
                RecyclerIconLoadTask recyclerIconLoadTask2 = (RecyclerIconLoadTask) this.iconCache.get(packageName);
                if (recyclerIconLoadTask2 != null && recyclerIconLoadTask2.icon != null) {
                    imageView.setImageDrawable(recyclerIconLoadTask2.icon);
                }
            }
        }
        View view = virusViewHolder.deleteButton;
        // The delete button carries its ResultItem, so the one shared click listener knows which
        // row was pressed.
        view.setTag(resultItem);
        view.setOnClickListener(this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each call overwrites context and the package manager, and replaces the icon cache with
        // an empty map, so icons already loaded are requested again on the next bind.
        this.context = viewGroup.getContext();
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.custom_dialog_single_virus_item, viewGroup, false);
        VirusViewHolder virusViewHolder = new VirusViewHolder(inflate);
        this.packageManager = this.context.getPackageManager();
        this.iconCache = new HashMap();
        return virusViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.listener != null) {
            VirusItem virusItem = (ResultItem) view.getTag();
            TypedTask typedTask = this.listener;
            // Only the button with this id acts; any other view that reaches this listener is
            // ignored.
            if (view.getId() == R.id.anti_eaves_delete) {
                String packageName = virusItem.packageName;
                // The listener's primary field must hold an Activity, or this cast throws.
                Activity activity = (Activity) typedTask.primary;
                if (CloudScanner.isRooted()) {
                    String[] strArr = RootMessages.MESSAGES;
                    String command = BundleFactory.concat("pm uninstall ", packageName);
                    // The shell is created lazily and reused, so the su process and its streams
                    // persist across clicks.
                    if (RootShell.INSTANCE == null) {
                        RootShell.INSTANCE = new RootShell();
                    }
                    RootShell rootShell = RootShell.INSTANCE;
                    int resultCode = 0;
                    DataInputStream dataInputStream = null;
                    try {
                        // A new su process starts only when either stream is missing.
                        // redirectErrorStream merges stderr into stdout, so error lines are read
                        // as well.
                        if (rootShell.stdin == null || rootShell.stdout == null) {
                            rootShell.process = new ProcessBuilder(new String[0]).command("su").redirectErrorStream(true).start();
                            rootShell.stdin = new DataOutputStream(rootShell.process.getOutputStream());
                            rootShell.stdout = new DataInputStream(rootShell.process.getInputStream());
                        }
                        dataInputStream = rootShell.stdout;
                    } catch (IOException e) {
                        e.printStackTrace();
                        a_2.uninstallPackage(-1, packageName, activity, activity);
                        return;
                    }
                    InputStreamReader inputStreamReader = new InputStreamReader(dataInputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    // A failed write is only logged, and the output is still read afterwards.
                    for (String commandLine : new String[]{BundleFactory.append(command, "\n")}) {
                        try {
                            rootShell.stdin.writeBytes(String.valueOf(commandLine).concat("\n"));
                            rootShell.stdin.flush();
                        } catch (NumberFormatException e2) {
                            e2.printStackTrace();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    // read the shell output until a line reports the uninstall result
                    try {
                        // Output is accumulated and split again after every read, because a result
                        // line can arrive across several reads. For example, if a first read holds
                        // half a line, nothing matches, and the next read completes the line.
                        StringBuilder sb = new StringBuilder();
                        char[] buffer = new char[1024];
                        while (true) {
                            int read = bufferedReader.read(buffer);
                            // End of stream or an empty read stops reading, keeping whatever code
                            // was last set.
                            if (read == -1 || read <= 0) {
                                break;
                            }
                            sb.append(buffer, 0, read);
                            boolean matched = false;
                            // Earlier lines are checked again on every pass, so the first matching
                            // line in the whole output decides the code.
                            for (String line : sb.toString().split("\\n")) {
                                if (line.startsWith(RootMessages.MESSAGES[0])) {
                                    // Codes: MESSAGES[0] gives -1, MESSAGES[1] gives 0,
                                    // MESSAGES[2] or MESSAGES[3] gives 255. If no line matches,
                                    // resultCode stays 0.
                                    resultCode = -1;
                                    matched = true;
                                } else if (line.startsWith(RootMessages.MESSAGES[1])) {
                                    resultCode = 0;
                                    matched = true;
                                } else if (line.startsWith(RootMessages.MESSAGES[2]) || line.startsWith(RootMessages.MESSAGES[3])) {
                                    resultCode = 255;
                                    matched = true;
                                }
                                if (matched) {
                                    break;
                                }
                            }
                            if (matched) {
                                break;
                            }
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    a_2.uninstallPackage(resultCode, packageName, activity, activity);
                    return;
                }
                // Devices that are not rooted skip the shell and report -1.
                a_2.uninstallPackage(-1, packageName, activity, activity);
            }
        }
    }

    /**
     * Logs a fixed trace line, then starts the activity only when the intent is non-null.
     */
    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public VirusAdapter(ArrayList arrayList) {
        // The caller's list is kept by reference, so getItemCount and binding always read its
        // current contents.
        this.items = arrayList;
    }
}
