/*
 * Base screen for the app's activities. On creation it applies a translucent theme and status bar,
 * and registers exitReceiver for the "com.ixvenex.antivirus.exit_action" broadcast, then
 * unregisters it in onDestroy, so every subclass shares that receiver's lifetime. On each resume
 * it looks up the optional title bar and go-up views that a subclass layout may contain, then
 * colours or wires them.
 */
package com.ixvenex.antivirus.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.library.ad.AdLibraryContext;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.permission.overlay.SDCardTipActivity;

import kotlin.io.path.f_2;

import receiver.ServiceRunnable;

public class  BaseActivity extends FragmentActivity {

	public View naviGoUpView;
	public RelativeLayout titleBar;
	public Context appContext;

	public void startSdCardTipActivity()
	{
		Intent intent = new Intent();
		intent.setClass(this, SDCardTipActivity.class);
		this.startActivity(intent);
	}



	@Override
	public void onNewIntent(Intent intent){
		super.onNewIntent(intent);
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two must stay paired, since
	 * unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	public final ServiceRunnable exitReceiver = new ServiceRunnable(this,6);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		appContext = getApplicationContext();

		int sdk = Build.VERSION.SDK_INT;
		// translucent status bar
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		IntentFilter filter = new IntentFilter("com.ixvenex.antivirus.exit_action");
		// From API 33 (TIRAMISU) on, registration goes through f_2.y instead of the plain
		// registerReceiver call.
		if (sdk >= Build.VERSION_CODES.TIRAMISU) {
			f_2.y(this,exitReceiver,filter);
		} else {
			this.registerReceiver(exitReceiver, filter);
		}

		AdLibraryContext.initActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(exitReceiver);
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Looked up on every resume because subclasses set the layout after this onCreate; either
		// view may be absent, hence the null checks.
		titleBar = (RelativeLayout)findViewById(R.id.title_rl);
		if(titleBar != null) {
			titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
		}
		naviGoUpView = findViewById(R.id.navi_go_up);
		if(naviGoUpView!=null){
			naviGoUpView.setOnClickListener(new com.facebook.f_2(this, 8));
		}

	}

	/**
	 * Called after a screen opened the system's document-tree picker; the base screen keeps
	 * nothing for it.
	 */
	public void markExternalActivityStarted() {
	}

	/**
	 * The "go up" arrow of the title bar leaves the screen.
	 */
	public void onNaviGoUp() {
		finish();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
