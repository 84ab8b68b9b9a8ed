package com.ixvenex.antivirus.module.detect;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.base.BaseBackActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.nostra13.universalimageloader.core.assist.deque.a_2;

import app.billing.WorkerTask;
import app.junk.ui.DetectUiTask;
import app.puff.listeners.AnimationListener;

/**
 * The Wi-Fi check itself: the radar turns while DetectTextView goes through the checks one row
 * every two seconds. After the last row the screen fades out, resultTask opens
 * DetectResultActivity with the failed checks and fadeOutListener closes this screen.
 */
public class DetectActivity extends BaseBackActivity {

    /** Read by the colour listeners of the check; nothing is kept in it. */
    public static int detectState;

    /** The radar area, the title bar and the content frame, coloured together. */
    public View headerLayout;
    public View titleLayout;
    public View contentLayout;

    public DetectAnimatorView animatorView;
    public DetectTextView detectTextView;

    public final AnimationListener fadeOutListener = new AnimationListener(this, 4);

    /** Opens the result; DetectTextView's last step sets its payload, the failed checks. */
    public final WorkerTask resultTask = new WorkerTask(this);

    /** The checks ended while the window had no focus; the result opens when it comes back. */
    public boolean resultPending;

    /** "key_flag_action_source" of the intent that started this screen, or of a later one. */
    public boolean actionSource;
    public boolean pendingActionSource;

    @Override
    public final String getActivityName() {
        return getString(R.string.network_detect);
    }

    @Override
    public final void initContentView(FrameLayout frameLayout) {
        View view = View.inflate(this, R.layout.activity_detect, frameLayout);
        headerLayout = view.findViewById(R.id.wifi_scan_detect);
        titleLayout = findViewById(R.id.title_rl);
        contentLayout = frameLayout;
        animatorView = view.findViewById(R.id.detect_animator);
        detectTextView = view.findViewById(R.id.detect_text);
        actionSource = getIntent().getBooleanExtra("key_flag_action_source", false);
        // The check starts now; the home screen's last-check line and status icon read this.
        a_2.getConfigStore(appContext).putLong(System.currentTimeMillis(), NQSPFManager.EnumIMConfig.wifi_detect_startTime);
        // Loads the result screen's ads while the check runs.
        frameLayout.post(new DetectUiTask(this, 3));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pendingActionSource = intent.getBooleanExtra("key_flag_action_source", false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The check starts in the shading colour; once a check has failed, the colour listeners
        // have turned it to the undetected colour, which stays.
        if (!detectTextView.colorAnimated) {
            setViewBackgroundRes(headerLayout, R.color.activity_shading_bg_startcolor);
            setViewBackgroundRes(titleLayout, R.color.activity_shading_bg_startcolor);
            setViewBackgroundRes(contentLayout, R.color.activity_shading_bg_startcolor);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Same as the end of the last step with focus: fade out, then open the result.
        if (hasFocus && resultPending) {
            resultPending = false;
            contentView.animate().alpha(0.0f).setListener(fadeOutListener).start();
            getWindow().getDecorView().postDelayed(resultTask, 200);
        }
    }
}
