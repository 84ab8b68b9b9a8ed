/*
 * Runs the Wi-Fi check home screen. On creation it either starts the check activity or shows a
 * no-Wi-Fi toast. The first layout pass sizes the wave container and icon, sets a
 * WifiStatusDrawable as its background, and registers connectivityReceiver, which reports to
 * onWifiStateChanged. The flag "detecting" holds the last reported Wi-Fi state; refreshStatus
 * reads it to pick colours and record text, and focus changes read it to post refreshRunnable or
 * stop the waves. finish always broadcasts "back_to_main".
 */
package com.ixvenex.antivirus.module.detect;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.junk.ui.DetectUiTask;
import dates.DateUtil;
import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.library.ad.AdLibraryContext;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseBackActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.NetworkUtil;
import com.ixvenex.antivirus.util.DensityUtil;

import java.util.Set;

public class WiFiDetectHomeActivity extends BaseBackActivity implements DetectMarker, View.OnLayoutChangeListener {

    public ImageView networkIcon;
    public FrameLayout circleWaveContainer;
    public TextView networkDescription;
    public RelativeLayout homeLayout;
    public TextView wifiDetectRecord;
    public View homeView;
    public final com.facebook.internal.a_2 connectivityReceiver = new com.facebook.internal.a_2(3, 0);
    public final WifiStatusDrawable circleDrawable = new WifiStatusDrawable();
    /**
     * False until onWifiStateChanged first reports Wi-Fi.
     */
    public boolean detecting = false;
    public final DetectUiTask refreshRunnable = new DetectUiTask(this, 5);

    @Override
    public final void finish() {
        // Sent before super.finish() on every path that closes the screen.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("back_to_main"));
        super.finish();
    }

    public void onClickView(View v) {
        // In this class, type 1 is the case treated as connected.
        int complete = NetworkUtil.getType();
        // Only a tap on the network icon while connected starts the check. Any other view, or no
        // connection, shows the toast.
        if (v == networkIcon) {
            if (complete == 1) {
                startSdCardTipActivity();
            } else {
                Toast.makeText(this, R.string.wifi_unconnected_toast, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(this, R.string.wifi_unconnected_toast, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public final void onDestroy() {
        // The receiver is held in a local before super.onDestroy() runs.
        com.facebook.internal.a_2 receiver = connectivityReceiver;
        super.onDestroy();
        // Registration happens only in onLayoutChange. If layout never ran, unregisterReceiver
        // throws IllegalArgumentException, which the catch absorbs.
        try {
            unregisterReceiver((BroadcastReceiver) receiver.d);
            ((Set) receiver.c).remove(this);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself, so sizing and receiver registration happen only once.
        homeView.removeOnLayoutChangeListener(this);
        // The container gets 70% of the home view's height, for example 700 px of a 1000 px view.
        circleWaveContainer.getLayoutParams().height = (int) ((bottom - top) * 0.7f);
        int circleIconSizeSpec = DensityUtil.screenWidth;
        // The icon gets 25/36 of the screen width, for example 750 px on a 1080 px screen.
        int iconSize = getResources().getDisplayMetrics().widthPixels * 25 / 36;
        FrameLayout.LayoutParams circleIconParams = (FrameLayout.LayoutParams) networkIcon.getLayoutParams();
        circleIconParams.width = iconSize;
        circleIconParams.height = iconSize;
        circleIconParams.gravity = Gravity.CENTER;
        final int containerWidth = right - left;
        Rect circleBounds = new Rect(0, 0, iconSize, iconSize);
        // The square is centred across the view width and placed at half the view's top. For width
        // 1080 and icon 750, left = 540 − 375 = 165.
        circleBounds.offset(containerWidth / 2 - iconSize / 2, top / 2);
        WifiStatusDrawable circleDrawable = this.circleDrawable;
        circleDrawable.bounds.set(circleBounds);
        // boundsF is a square at the top-left corner of bounds, with sides 12% of the width. For a
        // 750 px width that is 90 px.
        circleDrawable.boundsF.set(circleDrawable.bounds
                .left, circleDrawable.bounds
                .top, circleDrawable.bounds
                .left + 0.12f * circleDrawable.bounds
                .width(),
                circleDrawable.bounds
                        .top + 0.12f * circleDrawable.bounds
                        .width());
        circleWaveContainer.setBackground(circleDrawable);
        com.facebook.internal.a_2 connectivityReceiver = this.connectivityReceiver;
        ((Set) connectivityReceiver.c).add(this);
        connectivityReceiver.b();
        // From API 33 on, registration goes through f_2.y. Older releases call registerReceiver
        // directly.
        if (Build.VERSION.SDK_INT >= 33) {
            kotlin.io.path.f_2.y(
                    this,
                    (BroadcastReceiver) connectivityReceiver.d,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            );
        } else {
            this.registerReceiver(
                    (BroadcastReceiver) connectivityReceiver.d,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            );
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the description text follows the current network here. The flag "detecting" changes
        // only in onWifiStateChanged.
        int type = NetworkUtil.getType();
        String netName;
        if (type == 1) {
            netName = s_2.E();
            networkDescription.setText(netName);
        } else {
            netName = getString(R.string.disconnection);
            networkDescription.setText(netName);
        }
        refreshStatus();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Passing true also stops the drawable's animation and recycles its bitmap.
        stopWaves(true);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // removeCallbacks first, so at most one refreshRunnable is pending, and it runs 500 ms
            // after focus returns.
            if (detecting) {
                circleDrawable.connected = true;
                getWindow().getDecorView().removeCallbacks(refreshRunnable);
                getWindow().getDecorView().postDelayed(refreshRunnable, 500L);
            }
        } else {
            // On focus loss the drawable is marked detached, but its animation is not stopped.
            stopWaves(false);
        }
    }

    @Override
    public final void initContentView(FrameLayout v) {
        homeView = View.inflate(this, R.layout.activity_wifi_detect_home, v);
        homeView.addOnLayoutChangeListener(this);
        AdLibraryContext.initActivity(this);
        homeLayout = homeView.findViewById(R.id.wifi_detect_home_layout);
        networkIcon = homeView.findViewById(R.id.network_icon);
        circleWaveContainer = homeView.findViewById(R.id.circle_wave_container);
        networkDescription = homeView.findViewById(R.id.network_description);
        wifiDetectRecord = homeView.findViewById(R.id.wifi_detect_record);
        int type = NetworkUtil.getType();
        if (type == 1) {
            Intent intent = getIntent();
            if (intent != null) {
                // The default is -1, so only an explicit "from" of 1 takes this shortcut.
                int from = intent.getIntExtra("from", -1);
                if (from == 1) {
                    onClickView(networkIcon);
                    finish();
                    // The check has been started; the one below would start it a second time.
                    return;
                }
            }
        }
        // Without the shortcut, the same start-or-toast choice runs, so every creation with Wi-Fi
        // opens the check activity.
        if (NetworkUtil.getType() == 1) {
            startSdCardTipActivity();
        } else {
            Toast.makeText(this, R.string.wifi_unconnected_toast, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Told by connectivityReceiver when it is registered and on every connectivity change. With
     * Wi-Fi the screen shows the network's name and the last check and runs the waves; without,
     * the no-Wi-Fi state.
     */
    @Override
    public final void onWifiStateChanged(boolean wifiConnected) {
        detecting = wifiConnected;
        circleDrawable.connected = wifiConnected;
        networkDescription.setText(wifiConnected ? s_2.E() : getString(R.string.disconnection));
        refreshStatus();
        if (!wifiConnected) {
            stopWaves(false);
        } else if (hasWindowFocus()) {
            getWindow().getDecorView().removeCallbacks(refreshRunnable);
            getWindow().getDecorView().postDelayed(refreshRunnable, 500L);
        }
    }

    public final void refreshStatus() {
        if (!detecting) {
            // INVISIBLE keeps the record's space in the layout, so the layout does not shift.
            wifiDetectRecord.setVisibility(View.INVISIBLE);
            setViewBackgroundRes(contentView, R.color.wifi_home_nowifi_bg_startcolor);
            setViewBackgroundRes(titleBar, R.color.wifi_home_nowifi_bg_startcolor);
            com.nostra13.universalimageloader.core.assist.deque.a_2.setBackgroundResource(homeLayout, R.drawable.wifi_detect_home_nowifi_bg);
            return;
        }
        wifiDetectRecord.setVisibility(View.VISIBLE);
        long startDetectTime = com.nostra13.universalimageloader.core.assist.deque.a_2.getConfigLong(
                appContext,
                NQSPFManager.EnumIMConfig.wifi_detect_startTime
        );
        // A stored start time of 0 means no check has been run.
        if (startDetectTime == 0) {
            wifiDetectRecord.setText(R.string.wifi_never_detect);
            setViewBackgroundRes(contentView, R.color.wifi_home_undetected_bg_startcolor);
            setViewBackgroundRes(titleBar, R.color.wifi_home_undetected_bg_startcolor);
            com.nostra13.universalimageloader.core.assist.deque.a_2.setBackgroundResource(homeLayout, R.drawable.wifi_detect_home_undetected_bg);
        } else {
            setViewBackgroundRes(contentView, R.color.nq_normal_bg_color);
            setViewBackgroundRes(titleBar, R.color.nq_normal_bg_color);
            com.nostra13.universalimageloader.core.assist.deque.a_2.setBackgroundResource(homeLayout, R.drawable.activity_background);
            // Zero or fewer days shows the check time. More days shows the count, and 3 or more
            // also switches to the undetected colours. For example, 4 days gives the count text
            // and warning colours, while 1 day gives the count with normal colours.
            int days = DateUtil.daysSince(startDetectTime);
            if (days <= 0) {
                wifiDetectRecord.setText(getString(R.string.wifi_detect_time,
                        u0_2.i(Long.valueOf(startDetectTime))));
            } else {
                wifiDetectRecord.setText(getString(R.string.wifi_last_detect_days,
                        String.valueOf(days)));
                if (days >= 3) {
                    setViewBackgroundRes(contentView, R.color.wifi_home_undetected_bg_startcolor);
                    setViewBackgroundRes(titleBar, R.color.wifi_home_undetected_bg_startcolor);
                    com.nostra13.universalimageloader.core.assist.deque.a_2.setBackgroundResource(homeLayout, R.drawable.wifi_detect_home_undetected_bg);
                }
            }
            // A check made today replaces the text chosen above but leaves the colours unchanged.
            if (DateUtil.isToday(startDetectTime)) {
                wifiDetectRecord.setText(R.string.wifi_detect_today);
            }
        }
    }

    public final void stopWaves(boolean wifiConnected) {
        getWindow().getDecorView().removeCallbacks(refreshRunnable);
        WifiStatusDrawable circleDrawable = this.circleDrawable;
        // Set to true on every call, whichever caller made it.
        circleDrawable.detached = true;
        if (!circleDrawable.connected) {
            // Without a connection the bitmap is replaced by the no-Wi-Fi image.
            circleDrawable.bitmap = BitmapFactory.decodeResource(circleDrawable.resources,
                    R.drawable.wifi_index_no);
        }
        // Only onStop passes true. The bitmap is recycled and set to null, so no later draw uses a
        // recycled bitmap, including one just decoded above.
        if (wifiConnected) {
            circleDrawable.stopAnimation();
            if (circleDrawable.bitmap != null) {
                circleDrawable.bitmap.recycle();
                circleDrawable.bitmap = null;
            }
        }
        // Asks the drawable to redraw with the new state.
        circleDrawable.invalidateSelf();
    }
}
