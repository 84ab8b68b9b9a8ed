/*
 * Runs a scan as a started service and shows its result as an activity. onStartCommand reads an
 * int "command" extra: 4 starts a scan on a BackgroundWorker thread, 8 asks for the result tip, 2
 * is ignored, and any other value stops the service. Scan events come back through the
 * ScanCallback methods, of which onScanCancelled and onDbUpdated act. onScanCancelled loads the
 * virus list from PackageChecker and calls showVirusTip if command 8 came first, while a command 8
 * arriving after that calls it directly. The fields scanning, scanFinished, pendingCommand and
 * tipShown carry that state between the start commands and the callbacks.
 */
package com.ixvenex.antivirus.fast;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.facebook.internal.u0_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.scan.ResultItem;
import com.ixvenex.antivirus.scan.VirusItem;
import com.ixvenex.antivirus.scan.ScanCallback;
import com.ixvenex.antivirus.scan.ScanTask;
import com.ixvenex.antivirus.scan.ui.AntiEavesdroppingVirusTip;
import com.ixvenex.antivirus.scan.ui.MonitorVirusTip;
import com.ixvenex.antivirus.util.OverlayHelper;
import com.safedk.android.utils.Logger;

import app.share.util.ShareUtils;

import checker.PackageChecker;

import worker.BackgroundWorker;

import java.util.ArrayList;

public class PuffProtectionService extends Service implements ScanCallback {

    /**
     * Static, so it is shared by every instance of this class and replaced with a new ScanTask
     * each time onCreate runs.
     */
    public static ScanTask scanner;

    public static final Object lock = new Object();

    public Context context;
    public ArrayList viruses;
    /**
     * Set true only in onScanCancelled and false when a scan starts; command 8 shows the tip at
     * once only while it is true.
     */
    public boolean scanFinished;
    public final int retryLimit=2;
    /**
     * Set to 1 when a scan starts and to 4 when command 8 arrives; onScanCancelled shows the tip
     * only when it is 4, so a tip requested before the scan ends is shown when it ends.
     */
    public int pendingCommand=-1;
    public boolean tipShown;
    public int virusCount;
    /**
     * Command 4 starts a scan only while this is false; onScanCancelled and onDbUpdated clear it.
     */
    public boolean scanning;

    @Override
    public void onVirusFound(int type, String packageName, String vname, boolean showInstallAlert) {
    }

    @Override
    public void onScanFinished() {
    }

    @Override
    public void onScanStarted(int virusCount) {
    }

    @Override
    public void onScanResumed() {

    }

    @Override
    public void onScanPaused() {

    }

    @Override
    public void onScanCancelled() {
        this.scanFinished=true;
        this.scanning=false;
        // The result list is read back from PackageChecker, because onVirusFound does nothing
        // here; showVirusTip takes its items from this list.
        this.viruses= PackageChecker.getVirusList(this.context);
        this.virusCount=this.viruses.size();
        if (this.pendingCommand==4 && !this.tipShown)
        {
            this.showVirusTip(this.virusCount);
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onDbUpdated(int result) {
        this.scanning=false;
    }

    @Override
    public void onSubFileHandled() {
    }

    @Override
    public void onError() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void startForegroundNotification() {
        try {
            // The notification is built and the service moved to the foreground only when u0_2.p
            // returns true; if the system refuses the foreground start, the exception is swallowed
            // and the call returns normally.
            if (u0_2.p(getApplicationContext()))
            {
                Notification notification =new NotificationCompat.Builder(getApplicationContext(),ShareUtils.getChannelId("DEFAULT_NOTIFICATION"))
                        .setSmallIcon(R.drawable.notification50)
                        .build();
                // 启动为前台Service
                startForeground(1, notification);
            }
        } catch (ForegroundServiceStartNotAllowedException ignored) {}
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context=this.getApplicationContext();
        this.scanner=new ScanTask(this.context);
        this.viruses=new ArrayList();
        this.startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int command=-1;
        if (intent!=null)
            command=intent.getIntExtra("command", -1);
        // Runs on every start command before the command is handled, so each start request tries
        // to enter the foreground again.
        startForegroundNotification();
        // 4 starts a scan, 8 shows the result tip once the scan is done, 2 does nothing
        switch (command) {
            case 4:
                if (!this.scanning)
                {
                    // Clears the previous result so the new scan starts from an empty list and may
                    // show a fresh tip; pendingCommand 1 means no tip is pending yet.
                    this.viruses.clear();
                    this.scanFinished = false;
                    this.tipShown = false;
                    this.virusCount = 0;
                    this.scanning = true;
                    this.pendingCommand = 1;
                    new BackgroundWorker(this, 2).start();
                }
                break;
            case 2:
                break;
            case 8:
                this.pendingCommand=4;
                if (this.scanFinished)
                {
                    this.showVirusTip(this.virusCount);
                }
                break;
            default:
                stopSelf();
                break;
        }
        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart comes with a null intent.
        return START_STICKY;
    }

    /**
     * With a count of 0 only tipShown is set and nothing is shown. With 1, the first list item's
     * fields go as extras to MonitorVirusTip; with more, the whole list goes as one "viruses"
     * extra to AntiEavesdroppingVirusTip. The count is passed in, but the items are read from the
     * viruses field.
     */
    public void showVirusTip(int virusCount) {
        this.tipShown=true;
        if (virusCount > 0){
            if(virusCount == 1){
                Context context=this.context;
                String vpackagename=((ResultItem)viruses.get(0)).packageName;
                VirusItem item=(VirusItem)viruses.get(0);
                Intent intent=new Intent();
                intent.setClass(context, MonitorVirusTip.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // A null fileName is replaced with the package name; this writes into the list
                // item itself, not only into the intent.
                if (item.fileName == null)
                    item.fileName = item.packageName;
                intent.putExtra("fileName",item.fileName);
                intent.putExtra("description", item.description);
                intent.putExtra("virusName", item.virusName);
                intent.putExtra("type", item.type);
                intent.putExtra("vappname", item.programName);
                intent.putExtra("category", item.category);
                intent.putExtra("desc", item.desc);
                intent.putExtra("virusCount", 1);
                intent.putExtra("vpackagename", vpackagename);
                // The single-virus tip goes through OverlayHelper, while the multi-virus tip below
                // is started directly.
                OverlayHelper.startActivityOrNotify(context, intent);
            }else if(virusCount > 1){
                Context context=this.context;
                ArrayList viruses=this.viruses;
                Intent intent=new Intent();
                intent.setClass(context, AntiEavesdroppingVirusTip.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("viruses", viruses);
                this.startActivityChecked(context, intent);
            }
        }
    }

    /**
     * Logs the call, returns on a null intent and otherwise starts the activity with the given
     * context.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
