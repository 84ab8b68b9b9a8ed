/*
 * Base for screens with a back title bar. Its final onCreate inflates activity_base_back, fills
 * the title from getActivityName and hands the content_view frame to initContentView, which each
 * subclass implements to add its own views. Subclasses customise the screen through
 * getTitleBackground, getActivityName and initContentView rather than onCreate, which they cannot
 * override.
 */
package com.ixvenex.antivirus.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.module.detect.DetectActivity;

public abstract class BaseBackActivity extends BaseActivity implements View.OnClickListener {
    public View contentView;
    public ImageView goUpIcon;
    public long createdTime;

    /**
     * Overrides the base version, so this family of screens opens DetectActivity instead of
     * SDCardTipActivity.
     */
    @Override
    public final void startSdCardTipActivity() {
        Intent intent = new Intent();
        intent.setClass(this, DetectActivity.class);
        this.startActivity(intent);
    }

    // extends if need
    public Drawable getTitleBackground() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of creation are ignored. If the screen was created at 1000 ms, a
        // click at 1400 ms gives 400 and is dropped, while one at 1600 ms gives 600 and finishes
        // the screen.
        if (System.currentTimeMillis() - createdTime > 500) {
            BaseBackActivity.this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createdTime = System.currentTimeMillis();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        contentView = findViewById(android.R.id.content);
        // Applied to the window's content root before setContentView; a null return leaves the
        // background unchanged.
        if (getTitleBackground() != null) {
            contentView.setBackground(getTitleBackground());
        }
        setContentView(R.layout.activity_base_back);
        TextView titleTv = (TextView) findViewById(R.id.activity_name);
        goUpIcon = findViewById(R.id.ic_go_up);
        titleTv.setText(getActivityName());
        initContentView((FrameLayout) findViewById(R.id.content_view));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base onResume has set theme_color, so this colour replaces it.
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.nq_normal_bg_color));
        }
    }

    final public void setViewBackgroundRes(View view, int colorId) {
        view.setBackgroundColor(getResources().getColor(colorId));
    }

    public abstract void initContentView(FrameLayout frameLayout);

    public String getActivityName() {
        return "";
    }
}
