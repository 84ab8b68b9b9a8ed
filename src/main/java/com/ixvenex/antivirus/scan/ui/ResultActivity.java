/*
 * Hosts the scan result screen. onCreate picks a result fragment from the call_type extra, the
 * virus-found preference and several checks, and places it in the id_content container through a
 * shared FragmentTransaction. Fragments report back through ResultCallback, which stores whether a
 * danger count should be passed on and its value. The back key then routes to PuffMainActivity
 * with extras describing the result, or just finishes for call type 1. Opening the screen also
 * stores the current time under KillTime in the string preferences.
 */
package com.ixvenex.antivirus.scan.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.f_2;
import com.facebook.internal.u0_2;
import com.facebook.login.s_2;
import com.nostra13.universalimageloader.core.assist.deque.a_2;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.util.NQSPFManager.EnumIMConfig;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;
import com.safedk.android.utils.Logger;

import app.graph.BundleFactory;

import ui.result.ResultCallback;
import ui.result.ResultFragment;
import ui.result.ResultSafeAdFragment;

import kotlinx.coroutines.b0_2;

public class ResultActivity extends FragmentActivity implements ResultCallback
{
    /**
     * Taken from the call_type extra, 0 when absent. Types 1 and 2 use showInitialFragment, 3 and
     * 5 are forwarded on back, and any other value uses the inline branch in onCreate.
     */
    public int callType;
    public Context appContext;
    public TextView titleText;
    /**
     * Opened by onCreate or showInitialFragment. showFragment only queues a replace on it, so
     * whoever opened it must commit after calling showFragment.
     */
    public FragmentTransaction transaction;
    public Intent intent = null;
    public View titleBar;
    /**
     * Set by onCountChanged and sent to PuffMainActivity only when hasDangerCount is true.
     */
    public int dangerCount = 0;
    public boolean hasDangerCount = false;
    /**
     * Read once in onCreate, so later changes to the preference do not change back navigation for
     * this instance.
     */
    public boolean virusFound = false;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The translucent pixel format and the translucent status-bar flag below let the layout
        // draw under the status bar.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.scan_result_main_layout);

        Window window = getWindow();
        int flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.addFlags(flags);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appContext = getApplicationContext();

        intent = getIntent();
        callType = intent.getIntExtra("call_type", 0);

        virusFound = PreferenceStore.getInstance(this).jallarenPrefs.getBoolean(EnumJallaRen.booster_isfindvirus, false);

        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // already placed, so no new one is created over it.
        if (savedInstanceState == null)
        {
            // Types 1 and 2 share showInitialFragment, which sends type 1 straight to
            // showFragment.
            if (callType == 1)
            {
                showInitialFragment();
            }
            else if (callType == 2)
            {
                showInitialFragment();
            }
            else
            {
                // This branch repeats showInitialFragment's choice, with an extra b0_2.A check
                // first.
                transaction = getSupportFragmentManager().beginTransaction();
                if (PreferenceStore.getInstance(this).jallarenPrefs.getBoolean(EnumJallaRen.booster_isfindvirus, false))
                {
                    ResultFragment resultFragment = new ResultFragment();
                    transaction.replace(R.id.id_content, resultFragment, "tag_virus");
                    // The virus branch commits here. The other branch commits once, after
                    // whichever show method ran.
                    transaction.commit();
                }
                else
                {
                    String battery = intent.getStringExtra("current_Battery_Percent");
                    int num = intent.getIntExtra("running_App_Count", 3);
                    if (!b0_2.A(this))
                    {
                        showFragment(num, battery);
                    }
                    else if (s_2.I(appContext))
                    {
                        showFragment(num, battery);
                    }
                    else
                    {
                        if (!PreferenceStore.getInstance(this).jallarenPrefs.getBoolean(EnumJallaRen.result_user_hassetStatus, false))
                        {
                            showFirstPage(num, battery);
                        }
                        else
                        {
                            // Defaults to -1 if unset. getInt and putInt take the value before the
                            // key. Any status other than 1, for example -1, is overwritten with 1
                            // before showing, so later launches take the status == 1 path.
                            int status = PreferenceStore.getInstance(this).jallarenPrefs.getInt(-1, EnumJallaRen.result_user_status);
                            if (status == 1)
                            {
                                showFragment(num, battery);
                            }
                            else
                            {
                                PreferenceStore.getInstance(this).jallarenPrefs.putInt(1, EnumJallaRen.result_user_status);
                                showFragment(num, battery);
                            }
                        }
                    }

                    transaction.commit();
                }
            }
        }
        // Runs on every create, including recreation, so the views are bound even when no new
        // fragment was added.
        titleBar = findViewById(R.id.activity_title);
        titleText = (TextView)findViewById(R.id.activity_name);
        ImageView shadow = (ImageView)findViewById(R.id.ic_go_up);
        if (shadow != null)
            shadow.setImageResource(R.drawable.icon_back2);
        titleText.setVisibility(View.INVISIBLE);
        if (PreferenceStore.getInstance(this).jallarenPrefs.getBoolean(EnumJallaRen.booster_isfindvirus, false))
        {
            titleBar.setBackgroundColor(getResources().getColor(R.color.about_page_bg_color));
        }
        else
        {
            titleBar.setBackgroundColor(getResources().getColor(R.color.about_page_bg_color));
        }
        LinearLayout backBt = (LinearLayout)findViewById(R.id.navi_go_up);
        if (backBt != null)
        {
            backBt.setOnClickListener(new f_2(this, 11));
        }

        // Uses the application instance for the preference store. putLong takes the value before
        // the key, so this stores the current time under KillTime.
        SharedPrefs sp2 = PreferenceStore.getInstance(CrashApplication.instance).stringInfoPrefs;
        sp2.putLong(System.currentTimeMillis(), "KillTime");
        sp2.putBoolean("Kill24", true);
    }
    
    /**
     * The count comes from result_firstpage_num_10 unless the old-id flag is on. In that case it
     * comes from result_firstpage_num_new, falling back to result_firstpage_num when that returns
     * -1. Whatever the count, showFragment is called, so the result is the ad fragment.
     */
    public final void showFirstPage(int num, String battery)
    {
        int adAppearCount = -1;
        boolean useOldFBaid = PreferenceStore.getInstance(this).jallarenPrefs.getBoolean(EnumJallaRen.use_old_fb_id_for_users, false);
        if (!useOldFBaid)
        {
            adAppearCount = PreferenceStore.getInstance(this).jallarenPrefs.getInt(-1, EnumJallaRen.result_firstpage_num_10);
        }
        else
        {
            adAppearCount = PreferenceStore.getInstance(this).jallarenPrefs.getInt(-1, EnumJallaRen.result_firstpage_num_new);
            if (adAppearCount == -1)
            {
                adAppearCount = PreferenceStore.getInstance(this).jallarenPrefs.getInt(-1, EnumJallaRen.result_firstpage_num);
            }
        }
        if (adAppearCount > 0)
        {
            showFragment(num, battery);
        }
        else
        {
            showFragment(num, battery);
        }
    }

    /**
     * Queues the replace on the open transaction without committing. battery is passed as given
     * and may be null if the extra was missing. The app count is passed as text, so the default 3
     * becomes "3".
     */
    public final void showFragment(int num, String battery)
    {
        Fragment fragment = new ResultSafeAdFragment();
        Bundle bundle = BundleFactory.createBundle("current_Battery_Percent",battery);
        bundle.putString("running_App_Count", "" + num);
        fragment.setArguments(bundle);
        transaction.replace(R.id.id_content, fragment);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // handleBackPress starts the next screen or finishes, and the key event is still passed on
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            handleBackPress();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void handleBackPress() {
        // Type 1 only finishes and starts nothing.
        if (callType == 1){
            finish();
        }else if (virusFound) {
            Intent result = new Intent();
            result.setClass(appContext, PuffMainActivity.class);
            // The count is added only if a fragment reported true through onAdVisibilityChanged.
            // Otherwise PuffMainActivity gets no danger-count extra.
            if(hasDangerCount){
                result.putExtra("puff_scan_result_danger_count", dangerCount);
            }

            // Only call types 3 and 5 are forwarded. Any other type sends no call_type.
            if(callType == 3){
                result.putExtra("call_type",3);
            }else if(callType == 5) {
                result.putExtra("call_type", 5);
            }

            result.putExtra("caller", 3); // come from result page
            startActivityWithLog(this, result);
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(appContext, PuffMainActivity.class);
            // On the no-virus path this passes the stored update-dialog time (0 if unset) and a
            // fixed danger count of -2.
            intent.putExtra("puff_scan_result_time", a_2.getConfigStore(appContext).getInt(0, EnumIMConfig.puff_show_updatedialog_time));
            intent.putExtra("puff_scan_result_danger_count", -2);
            intent.putExtra("caller", 3); // come from result page

            if(callType == 3){
                intent.putExtra("call_type",3);
            }else if(callType == 5) {
                intent.putExtra("call_type", 5);
            }
            startActivityWithLog(this, intent);
            finish();
        }
    }

    @Override public final void onResume()
    {
        super.onResume();
    }

    public final void showInitialFragment()
    {
        transaction = getSupportFragmentManager().beginTransaction();

        // Same choice as onCreate's default branch, but without the b0_2.A check, and with type 1
        // going straight to showFragment.
        if (PreferenceStore.getInstance(this).jallarenPrefs.getBoolean(EnumJallaRen.booster_isfindvirus, false))
        {
            ResultFragment resultFragment = new ResultFragment();
            transaction.replace(R.id.id_content, resultFragment, "tag_virus");
            transaction.commit();
        }
        else
        {
            String battery = intent.getStringExtra("current_Battery_Percent");
            int num = intent.getIntExtra("running_App_Count", 3);
            if (s_2.I(appContext))
            {
                showFragment(num, battery);
            }
            else if (callType == 1)
            {
                showFragment(num, battery);
            }
            else
            {
                showFirstPage(num, battery);
            }
            transaction.commit();
        }
    }

    @Override
    public final void onAdVisibilityChanged(boolean visible)
    {
        // Called by the fragment through ResultCallback. This flag decides whether dangerCount is
        // sent on back.
        hasDangerCount = visible;
    }

    @Override
    public final void onCountChanged(int count)
    {
        dangerCount = count;
    }

    /**
     * Either hides the title bar entirely, or shows it with its text hidden and the about-page
     * background on both the bar and layout_bg_view. When u0_2.s(this) is false, the up button is
     * also made visible. titleBar must already be set by onCreate.
     */
    public final void updateTitleBar(boolean hideTitleBar)
    {
        // Looked up without a null check, so the layout must contain layout_bg_view whenever the
        // bar is shown.
        LinearLayout bgLayout = (LinearLayout)findViewById(R.id.layout_bg_view);
        if (hideTitleBar)
        {
            titleBar.setVisibility(View.GONE);
        }
        else
        {
            titleBar.setVisibility(View.VISIBLE);
            if (u0_2.s(this))
            {
                titleText.setVisibility(View.INVISIBLE);
                titleBar.setBackgroundColor(getResources().getColor(R.color.about_page_bg_color));
                bgLayout.setBackgroundColor(getResources().getColor(R.color.about_page_bg_color));
            }
            else
            {
                titleBar.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.INVISIBLE);
                findViewById(R.id.navi_go_up).setVisibility(View.VISIBLE);
                titleBar.setBackgroundColor(this.getResources().getColor(R.color.about_page_bg_color));
                bgLayout.setBackgroundColor(getResources().getColor(R.color.about_page_bg_color));
            }
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityWithLog(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        context.startActivity(intent);
    }
}
