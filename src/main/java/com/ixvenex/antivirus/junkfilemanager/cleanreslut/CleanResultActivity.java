/*
 * Shows the screen that follows a junk clean. onCreate reads the cleaned byte count from the
 * launching intent, saves it to preferences, and builds the layout in init. It then starts the
 * transition view's animation after 200 ms. playResultAnimation is a static step that slides the
 * ad container in, scales the result text in and changes the title. It relies on the adContainer,
 * resultTextView and activityNameView fields that init sets, so init must have run first.
 */
package com.ixvenex.antivirus.junkfilemanager.cleanreslut;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import transition.ActivityListenerCallback;
import transition.AnimationStartRunnable;

import com.android.billingclient.api.a0_2;
import com.facebook.f_2;
import com.facebook.login.s_2;
import com.library.ad.AdLibraryContext;
import com.library.ad.AdManager;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.util.PreferenceHelper;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.WhiteListPrefs;
import com.ixvenex.antivirus.util.SharedQueues;
import com.ixvenex.antivirus.util.DensityUtil;
import com.ixvenex.antivirus.util.MainThread;

import app.puff.listeners.AdEventListener;
import app.puff.listeners.AdRequestListener2;

public class CleanResultActivity extends BaseActivity {

    public long             allSize;
    public TextView         activityNameView;
    public LinearLayout     adContainer;
    public TextView         resultTextView;
    /**
     * Back presses are ignored while this is false, and it starts false.
     */
    public boolean          backAllowed = false;
    public boolean          fromResume;
    public static final int  DEFAULT_SOURCE_TYPE;

    static {
        DEFAULT_SOURCE_TYPE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // A missing extra gives 0, and init then shows the "no junk" text instead of a size.
        allSize = intent.getLongExtra("all_size", 0L);

        // init calls setContentView, so it must run before the findViewById lookup of the
        // transition view below.
        init();

        // commit() writes to storage synchronously before returning, unlike apply().
        WhiteListPrefs.getAppPrefs(this).edit().putLong("clean_junk", allSize).commit();
        synchronized (SharedQueues.lock) {}

        CleanResultTransitionAnimation anim = (CleanResultTransitionAnimation) findViewById(R.id.transition_animation);

        // The transition view keeps this listener in its animationListener field.
        anim.animationListener = new ActivityListenerCallback(this, 0);

        // The start runnable is posted on the view itself, so it runs on the UI thread 200 ms
        // later.
        anim.postDelayed(new AnimationStartRunnable(anim, 0), 200L);
    }

    public final void init() {
        setContentView(R.layout.clean_result_layout);
        AdLibraryContext.initActivity(this);
        findViewById(R.id.navi_go_up).setOnClickListener(new f_2(this, 10));

        activityNameView = (TextView) findViewById(R.id.activity_name);
        activityNameView.setText(R.string.junk_clean_up);

        resultTextView = (TextView) findViewById(R.id.result_text);
        // The text starts at zero scale, and playResultAnimation scales it up to 1 over 200 ms.
        resultTextView.setScaleX(0);
        resultTextView.setScaleY(0);

        Drawable doneDrawable = ContextCompat.getDrawable(this, R.drawable.ani_check);
        // Bounds are 70% of the intrinsic size, truncated by the int cast; for example, a 100x100
        // drawable becomes 70x70.
        doneDrawable.setBounds(0, 0, (int) (doneDrawable.getIntrinsicWidth() * 0.7F), (int) (doneDrawable.getIntrinsicHeight() * 0.7F));
        resultTextView.setCompoundDrawablePadding(DensityUtil.dpToPx(12.0F));
        resultTextView.setCompoundDrawables(null, doneDrawable, null, null);

        if (allSize > 0) {
            // Spaces are stripped from the formatted size, so "12 MB" becomes "12MB". It is then
            // coloured and followed by a space and the finish string.
            String cleanSize = Formatter.formatFileSize(this, allSize).replace(" ", "");
            resultTextView.setText(Html.fromHtml("<font color=#d8ff00>" + cleanSize + "</font>"));
            resultTextView.append(" ");
            resultTextView.append(getString(R.string.junk_finsh));

        } else {
            resultTextView.setText(R.string.clean_junk_no);
        }

        // Preload the "17" ad once the configured interval since the last back ad has passed
        if (!s_2.I(this) && !AdManager.hasCache("17")) {
            // With no stored value the interval is 90000 ms; a last back-ad time 100000 ms ago
            // then passes the check below and triggers a load.
            long interval = PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs.getLong("AdInterval", 90000L);
            if (System.currentTimeMillis() - ((Long) PreferenceHelper.getPref(0L, "Back_Ad_Show_time")).longValue() > interval) {
                new AdManager("17").load();
            }
        }

        // The ad container starts off-screen and slides in after the result animation
        adContainer = (LinearLayout) findViewById(R.id.ad_container);
        // Shifting by the full screen height puts the container below the visible area wherever it
        // sits in the layout.
        adContainer.setTranslationY(getResources().getDisplayMetrics().heightPixels);

        // This local variable shadows the field for the rest of init.
        ViewGroup adContainer = this.adContainer;
        AdRequestListener2 listener = new AdRequestListener2(this, 1);
        boolean noAd = s_2.I(CrashApplication.instance);
        if (!noAd) {
            AdEventListener eventListener = new AdEventListener(adContainer, 3);

            if (AdLibraryContext.getmMaxNativeAdViewBinder() == null || AdLibraryContext.getmMaxNativeAdViewBinder2() == null) {
                s_2.f0();
            }
            // Any existing children are removed before show fills the container.
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            (new AdManager("18")).setAdEventListener(eventListener).setRequestListener(listener).show(adContainer);
        }
    }

    @Override
    public final void onBackPressed() {
        // Returning without calling super keeps the activity open.
        if (!backAllowed) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public static void playResultAnimation(CleanResultActivity ob) {
        ViewGroup naviGoUp;
        // The ad container only slides up when fromResume is false, going from off-screen to 0
        // with overshoot tension 1.0.
        if (!ob.fromResume) {
            ob.adContainer.animate().translationY(0.0F).setInterpolator(new OvershootInterpolator(1.0F)).setListener(new ActivityListenerCallback(ob, 1)).start();
        }

        boolean fromResume = ob.fromResume;
        naviGoUp = ((ViewGroup) ob.findViewById(R.id.navi_go_up));
        naviGoUp.getChildAt(0).setBackgroundResource(R.drawable.close_pro_grey);
        if (fromResume) {
            // When fromResume is true, the text starts one view-height lower and rises while it
            // scales in.
            ob.resultTextView.setTranslationY((float) (0 + ob.resultTextView.getHeight()));
            ob.resultTextView.animate().setDuration(200L).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).start();
        } else {
            ob.resultTextView.animate().setDuration(200L).scaleX(1.0F).scaleY(1.0F).start();
        }

        // The 300 ms delay lets the 200 ms text animation finish first.
        MainThread.postDelayed(new a0_2(ob, 29), 300L);

        ob.activityNameView.setText(R.string.clean_junk_result_title);
    }
}
