package com.ixvenex.antivirus.fast;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.login.s_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.permission.StoragePermissionHelper;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import com.library.ad.AdManager;

import app.billing.ui.RemoveAdsDialog;
import app.puff.listeners.AdEventListener;
import app.puff.listeners.LayoutListener;
import app.puff.listeners.ScanResultCallback;

/**
 * The main screen: the scan button, the feature icons (junk clean, file manager, app manager,
 * Wi-Fi check, tools), the menu, the remove-ads button and the update icon. PuffMainActivity fills in
 * the animations and the update flow.
 */
public abstract class PuffBaseMainActivity extends BaseActivity implements View.OnClickListener {

    /** The shortest time between two promotion animations. */
    public static Long proAnimInterval = 24L * 60 * 60 * 1000;
    /** When the main screen was last opened. */
    public static long lastTime;

    /** Request codes of the storage permission, one for each screen that waits for it. */
    public static final int REQUEST_STORAGE_JUNK = 201;
    public static final int REQUEST_STORAGE_FILES = 202;

    public SharedPrefs sharedPrefs;
    public SharedPrefs prefs;
    public boolean scanStarted;
    public boolean proAnimEnabled = true;
    public int scanState;
    public boolean scanPending;

    public View mainLayout;
    public ViewGroup contentLayout;
    public View bottomButton;
    public View sdcardIconView;
    public View mainIconView;
    public View bannerView;
    public View sdcardIconLayout;
    public View sdcardIconLayoutParent;
    public ImageView overflowIcon;

    public Dialog promoDialog;
    public Dialog bookmarkDialog;
    public Dialog ratingDialog;
    public AnimationDrawable animationDrawable;
    public ViewPropertyAnimator leavingAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puff_main);
        sharedPrefs = PreferenceStore.getInstance(this).jallarenPrefs;
        prefs = sharedPrefs;
        lastTime = System.currentTimeMillis();
        bindViews();
        startTitleAnimation();
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));
    }

    /** Looks up the screen's views and sets their click listener. */
    public void bindViews() {
        mainLayout = findViewById(R.id.mainview);
        contentLayout = findViewById(R.id.main_title);
        bottomButton = findViewById(R.id.bottom);
        mainIconView = findViewById(R.id.main_icon_layout);
        sdcardIconView = findViewById(R.id.scan_sdcard_layout);
        sdcardIconLayoutParent = sdcardIconView;
        sdcardIconLayout = findViewById(R.id.main_icon_sdcard_layout);
        overflowIcon = findViewById(R.id.ic_action_overflow);
        bannerView = findViewById(R.id.adview_parent_pro);
        for (int id : new int[]{R.id.bottom, R.id.junk_clean, R.id.file_manager, R.id.app_manager,
                R.id.wifi_scan, R.id.main_tools, R.id.ic_action_overflow}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetLayout();
    }

    /** Shows the feature icons again, unless the update icon is up. */
    public void resetLayout() {
        if (sdcardIconView.getVisibility() != View.VISIBLE) {
            mainIconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        dismissAll();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bottom) {
            scanStarted = true;
            startActivity(new Intent(this, PuffScanActivity.class));
        } else if (id == R.id.junk_clean) {
            if (StoragePermissionHelper.hasStoragePermission()) {
                new ScanResultCallback(this, 0).handleResult(0);
            } else {
                StoragePermissionHelper.requestStoragePermission(this, new ScanResultCallback(this, 0), REQUEST_STORAGE_JUNK);
            }
        } else if (id == R.id.file_manager) {
            if (StoragePermissionHelper.hasStoragePermission()) {
                onResultConfirmed();
            } else {
                StoragePermissionHelper.requestStoragePermission(this, new ScanResultCallback(this, 1), REQUEST_STORAGE_FILES);
            }
        } else if (id == R.id.app_manager) {
            startActivity(new Intent(this, com.ixvenex.packagemanager.PackageExList.class));
        } else if (id == R.id.wifi_scan) {
            startActivity(new Intent(this, com.ixvenex.antivirus.module.detect.WiFiDetectHomeActivity.class));
        } else if (id == R.id.main_tools) {
            startActivity(new Intent(this, ToolsActivity.class));
        } else if (id == R.id.ic_action_overflow) {
            startActivity(new Intent(this, MenuMoreActivity.class));
        } else if (id == R.id.no_ad_image) {
            new RemoveAdsDialog(this, 1).show();
        }
    }

    /**
     * From Android 11 the storage permission is granted on the system's settings screen, which
     * comes back here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_STORAGE_JUNK || requestCode == REQUEST_STORAGE_FILES)
                && StoragePermissionHelper.hasStoragePermission()) {
            new ScanResultCallback(this, requestCode == REQUEST_STORAGE_JUNK ? 0 : 1).handleResult(0);
        }
    }

    /** The storage permission is there: the file manager opens. */
    public void onResultConfirmed() {
        startActivity(new Intent(this, com.ixvenex.antivirus.filemanager.FileManager.class));
    }

    /** Leaving the main screen shows the exit ad when one is ready, then the leaving animation. */
    @Override
    public void onBackPressed() {
        if (!s_2.I(this) && AdManager.hasCache("5")) {
            new AdManager("5").setAdEventListener(new AdEventListener(this, 0)).show(new FrameLayout(this));
            return;
        }
        super.onBackPressed();
    }

    /** A rewarded video is ready: the update icon comes up to offer it. */
    public void onRewardedAdLoaded() {
        startIntroAnimations();
    }

    /** The video was watched: the user is told the update is unlocked. */
    public void onRewardEarned() {
        showRewardDialog();
    }

    public void dismissAll() {
        for (Dialog dialog : new Dialog[]{promoDialog, bookmarkDialog, ratingDialog}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        promoDialog = null;
        bookmarkDialog = null;
        ratingDialog = null;
    }

    public void showRewardDialog() {
    }

    public void startIntroAnimations() {
    }

    public void maybeShowProAnimation() {
    }

    public void markBgColorAnimShown() {
    }

    public void skipInit() {
    }

    public void startTitleAnimation() {
    }

    public void showBannerView() {
    }
}
