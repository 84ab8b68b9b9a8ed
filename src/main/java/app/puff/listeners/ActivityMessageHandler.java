/*
 * Routes messages posted to a handler to one of three owners: the welcome screen, the SD card scan
 * screen, or a package list. A constructor fixes the owner by setting kind and wrapping the owner
 * in a weak reference. handleMessage switches on kind first and message.what second. The welcome
 * branch launches the main screen and closes itself. The scan branch drives the progress display
 * and the end of a scan, using fields it reads and writes on the scan activity, and the list
 * branch refreshes an adapter.
 */
package app.puff.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jallaren.library.communication.CommunicationManager;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.sdcard.SdCardScanActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.packagemanager.PackageExList;
import com.safedk.android.utils.Logger;


import java.lang.ref.WeakReference;
import java.util.Timer;


/**
 * Each instance serves one owner for its whole life; both fields are final, so a handler cannot be
 * pointed at a different screen.
 */
public final class ActivityMessageHandler extends Handler {
    // Selects which kind of target this handler serves: 0 welcome, 1 sd card scan, 2 package list, 3 gif.
    public final int kind;
    /**
     * Held weakly so that a pending message does not keep a finished activity alive; every branch
     * re-reads it and does nothing once the referent is gone.
     */
    public final WeakReference target;

    /**
     * Each constructor pairs its owner type with the kind value that handleMessage switches on:
     * scan screen 1, welcome screen 0, package list 2.
     */
    public ActivityMessageHandler(SdCardScanActivity owner) {
        this.kind = 1;
        this.target = new WeakReference(owner);
    }

    public ActivityMessageHandler(WelcomeActivity owner) {
        this.kind = 0;
        this.target = new WeakReference(owner);
    }

    public ActivityMessageHandler(PackageExList owner) {
        this.kind = 2;
        this.target = new WeakReference(owner);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                WelcomeActivity activity = (WelcomeActivity) this.target.get();
                // Messages that arrive before initializationComplete are dropped, not deferred. what 0 opens the
                // main screen with caller 0, what 1 opens it with call_type 5 and caller 1, what 2
                // starts the communication client, and any other value is ignored.
                if (activity != null && activity.initializationComplete) {
                    int welcomeWhat = message.what;
                    // Starts true, but every path through the what 0 branch reassigns it, so only
                    // the remote flag read below decides its value.
                    boolean callerEnabled = true;
                    if (welcomeWhat == 0) {
                        // Stored preference read with a default of false when nothing has been
                        // saved.
                        boolean callerShow = PreferenceStore.getInstance(activity.context).jallarenPrefs.getBoolean(NQSPFManager.EnumJallaRen.is_show_whats_new, Boolean.FALSE);
                        // The intent sits in a one-element array because startActivities takes an
                        // array; both launch paths below start this same intent.
                        Intent[] mainIntents = {new Intent()};
                        mainIntents[0].setClass(activity.context, PuffMainActivity.class);
                        mainIntents[0].putExtra("caller", 0);
                        mainIntents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Remote config is read only when a FirebaseApp exists for the application
                        // instance; with none, a null config, or any exception, callerEnabled ends
                        // false.
                        if (!FirebaseApp.getApps(CrashApplication.instance).isEmpty()) {
                            try {
                                FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
                                callerEnabled = config != null ? config.getBoolean("StartPage_Caller_Enable") : false;
                            } catch (Exception e) {
                                e.printStackTrace();
                                callerEnabled = false;
                            }
                        } else {
                            callerEnabled = false;
                        }
                        // Example: stored flag false and remote flag true take startActivities;
                        // stored flag true, or remote flag false, take startActivitySafely
                        // instead.
                        if (callerShow || !callerEnabled) {
                            startActivitySafely(activity, mainIntents[0]);
                        } else {
                            activity.startActivities(mainIntents);
                        }
                        // finish runs after either launch, so the welcome screen does not stay
                        // behind the main screen.
                        activity.finish();
                    } else if (welcomeWhat != 1) {
                        // what 2 leaves the welcome screen open, and a failure to start
                        // communication is printed and swallowed.
                        if (welcomeWhat == 2) {
                            try {
                                CommunicationManager.getInstance().startCommunication();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        Intent virusIntent = new Intent();
                        virusIntent.setClass(activity.context, PuffMainActivity.class);
                        virusIntent.putExtra("call_type", 5);
                        virusIntent.putExtra("caller", 1);
                        // isFirstScan is true only when the stored scanstartTime value reads 0.
                        virusIntent.putExtra("isFirstScan", com.nostra13.universalimageloader.core.assist.deque.a_2.getConfigLong(activity.context, NQSPFManager.EnumIMConfig.scanstartTime) == 0L);
                        virusIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Unlike what 0, this path never consults remote config and always goes
                        // through startActivitySafely.
                        startActivitySafely(activity, virusIntent);
                        activity.finish();
                    }
                }
                return;
            case 1:
                SdCardScanActivity scanActivity = (SdCardScanActivity) this.target.get();
                // The scan branch treats what 1 as a progress tick, what 2 as a label refresh,
                // what 6 as setting lastTick and what 7 as a step of pendingCount; any other value
                // does nothing.
                if (scanActivity != null) {
                    int scanWhat = message.what;
                    if (scanWhat != 1) {
                        if (scanWhat != 2) {
                            if (scanWhat == 6) {
                                // lastTick takes scanStartTime unless that is 0, in which case it
                                // falls back to the current size of the shared scanResultList.
                                long count = scanActivity.scanStartTime;
                                if (count == 0) {
                                    count = SdCardScanActivity.scanResultList.size();
                                }
                                scanActivity.lastTick = count;
                            } else if (scanWhat == 7) {
                                int pending = scanActivity.pendingCount;
                                // pendingCount stops growing at 30; updateProgress gets the value
                                // from before the increment, so this step never passes more than
                                // 29.
                                if (pending < 30) {
                                    scanActivity.pendingCount = pending + 1;
                                    scanActivity.updateProgress(pending);
                                }
                            }
                        } else {
                            Bundle data = message.getData();
                            if (data != null) {
                                // A missing pkgname key yields an empty string, which blanks the
                                // label; errors from the view calls are printed and swallowed.
                                String pkgname = data.getString("pkgname", "");
                                try {
                                    scanActivity.currentFilePathText.setText(pkgname);
                                    scanActivity.currentFilePathText.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
                                    scanActivity.currentFilePathText.setSingleLine(true);
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                            TextView textView = scanActivity.runningAppText;
                            int formatRes = R.string.scanfile_sdcardfile_number;
                            Object[] formatArgs = new Object[1];
                            // Shows the smaller of scannedCount and lastTick: 120 scanned with
                            // lastTick 100 shows 100, while 80 scanned shows 80. The count label
                            // updates even when the bundle is null.
                            formatArgs[0] = scanActivity.scannedCount >= scanActivity.lastTick ? Long.valueOf(scanActivity.lastTick) : scanActivity.scannedCount + "";
                            textView.setText(scanActivity.getString(formatRes, formatArgs));
                        }
                    } else if (!scanActivity.resultShown) {
                        // A stopped scan gets neither a progress update nor a follow-up message.
                        if (!scanActivity.stopped) {
                            int total = scanActivity.threshold;
                            int scanned = scanActivity.scannedCount;
                            // progressDone switches to the final display, and setting resultShown
                            // sends the next what 1 into the end-of-scan chain.
                            if (!scanActivity.progressDone) {
                                // A total of zero or less shows 0 instead of dividing by it.
                                if (total > 0) {
                                    if (!scanActivity.restricted) {
                                        // Integer percent of scanned over total; for example, 37
                                        // of 200 gives 18.
                                        int percent = (scanned * 100) / total;
                                        if (scanActivity.userActive) {
                                            // While userActive, only even ticks update the bar,
                                            // each adding randomIndex, which grows by one per even
                                            // tick: percent 40 with randomIndex 3 shows 43.
                                            // Results of 98 or more are skipped, leaving the bar
                                            // where it was, though randomIndex still grows.
                                            if (scanActivity.tickCounter % 2 == 0) {
                                                int offset = scanActivity.randomIndex;
                                                scanActivity.randomIndex = offset + 1;
                                                int adjusted = offset + percent;
                                                if (adjusted < 98) {
                                                    scanActivity.updateProgress(adjusted);
                                                }
                                            }
                                        } else {
                                            scanActivity.updateProgress(percent);
                                        }
                                        // tickCounter advances on every tick, updated or not,
                                        // which is what makes the even and odd gating alternate.
                                        scanActivity.tickCounter++;
                                    } else {
                                        // In restricted mode, a delayState of 0 is promoted to 1
                                        // on the first tick, so that tick already uses the scaled
                                        // formula.
                                        if (scanActivity.delayState == 0) {
                                            scanActivity.delayState = 1;
                                        }
                                        if (scanActivity.delayState == 1) {
                                            // Maps scanned over total onto the range from
                                            // pendingCount up to 96: pendingCount 20, scanned 50
                                            // and total 100 give 20 + 76*50/100 = 58.
                                            int scaledPercent = scanActivity.pendingCount + (((96 - scanActivity.pendingCount) * scanned) / total);
                                            if (scanActivity.userActive) {
                                                if (scanActivity.tickCounter % 2 == 0) {
                                                    int offset2 = scanActivity.randomIndex;
                                                    scanActivity.randomIndex = offset2 + 1;
                                                    int adjusted2 = offset2 + scaledPercent;
                                                    if (adjusted2 < 98) {
                                                        scanActivity.updateProgress(adjusted2);
                                                    }
                                                }
                                            } else {
                                                scanActivity.updateProgress(scaledPercent);
                                            }
                                            scanActivity.tickCounter++;
                                        } else if (scanActivity.delayState == 4) {
                                            // States 4 and 2 differ only in the third argument
                                            // passed to the helper; unusedCounter grows by 250 per
                                            // tick, and the result is capped at 100.
                                            int pct = androidx.core.app.g.a(scanActivity.unusedCounter, 4, 1000, 96);
                                            scanActivity.unusedCounter += 250;
                                            scanActivity.updateProgress(pct > 100 ? 100 : pct);
                                        } else if (scanActivity.delayState == 2) {
                                            int pct2 = androidx.core.app.g.a(scanActivity.unusedCounter, 4, 4000, 96);
                                            scanActivity.unusedCounter += 250;
                                            scanActivity.updateProgress(pct2 > 100 ? 100 : pct2);
                                        }
                                    }
                                } else {
                                    scanActivity.updateProgress(0);
                                }
                            } else {
                                scanActivity.resultShown = true;
                                scanActivity.updateProgress(100);
                                TextView textView2 = scanActivity.runningAppText;
                                int formatRes2 = R.string.scanfile_sdcardfile_number;
                                Object[] formatArgs2 = new Object[1];
                                StringBuilder sb = new StringBuilder();
                                // The final label prints lastTick as a string, whatever
                                // scannedCount reached.
                                sb.append(scanActivity.lastTick);
                                sb.append("");
                                formatArgs2[0] = sb.toString();
                                textView2.setText(scanActivity.getString(formatRes2, formatArgs2));
                            }
                            // Runs after each tick of a scan that is not stopped, including the
                            // final one.
                            if (scanActivity.userActive) {
                                // When userActive and the stored display flag is unset, what 4
                                // goes to uiHandler; with the flag set, nothing is sent.
                                if (!PreferenceStore.getInstance(scanActivity.getApplicationContext()).jallarenPrefs.getBoolean(NQSPFManager.EnumJallaRen.isDisplayMetricsbelow540, Boolean.FALSE)) {
                                    scanActivity.uiHandler.sendEmptyMessage(4);
                                }
                            } else if (scanActivity.currentPath != null && scanActivity.currentPath.length() > 1) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isVirus", false);
                                bundle.putString("pkgname", scanActivity.currentPath);
                                Message obtain = scanActivity.uiHandler.obtainMessage();
                                obtain.what = 2;
                                obtain.setData(bundle);
                                obtain.sendToTarget();
                            }
                        }
                    } else if (scanActivity.stopped) {
                        // what 1 after the result is shown: a stopped scan only clears the shared
                        // scanTask, under scanLock.
                        synchronized (SdCardScanActivity.scanLock) {
                            SdCardScanActivity.scanTask = null;
                        }
                    } else if (scanActivity.scanEnded) {
                        scanActivity.userActive = false;
                    } else {
                        // First arrival marks the scan ended and cancels the timer before
                        // finishScan, so that timer schedules no more tasks after the finish.
                        scanActivity.userActive = false;
                        scanActivity.scanEnded = true;
                        Timer timer = scanActivity.scanTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (scanActivity.stopped) {
                            synchronized (SdCardScanActivity.scanLock) {
                                SdCardScanActivity.scanTask = null;
                            }
                        } else {
                            scanActivity.finishScan(false);
                        }
                    }
                }
                return;
            case 2:
                // The list branch ignores message.what and refreshes the adapter for any message.
                if (this.target.get() != null) {
                    ((PackageExList) this.target.get()).adapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    /**
     * Starts the intent on the given context after a log call; a null intent is logged but not
     * started.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
