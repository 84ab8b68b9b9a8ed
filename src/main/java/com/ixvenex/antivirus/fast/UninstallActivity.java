/*
 * Dialog-style activity that reports the space freed by a removed package, named by the
 * "packageName" extra. onCreate looks up stored AppSizeInternal rows for that package and shows
 * the first row's size in the space_released string, rendered as HTML. It then deletes every row
 * for the package, so the record is used only once. The static isShowing flag is true from
 * onCreate until finish. Because onStop calls finish, the screen closes once it is no longer
 * visible.
 */
package com.ixvenex.antivirus.fast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.a0_2;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.bean.AppSizeInternal;
import com.ixvenex.antivirus.util.DensityUtil;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.ixvenex.antivirus.util.SharedPrefs;

import java.util.List;

import org.litepal.crud.DataSupport;

public class UninstallActivity extends DialogBaseActivity implements View.OnClickListener{
		public FrameLayout headView;
		public FrameLayout containerView;
		public ImageView closeButton;
		public String packageName;
		public TextView spaceReleaseText;
		public boolean focusHandled = false;
		public DisplayMetrics dm;
	    public static boolean isShowing;
		    @Override
		    public final void finish() {
		    isShowing = false;
		    super.finish();
		    }

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.uninstall_close) {
				finish();
			}

		}

	    @Override
	    public final void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Touches outside the window do not close it; the close button or leaving the screen
	        // does.
	        setFinishOnTouchOutside(false);
	        getWindow().setBackgroundDrawable(null);
	        setContentView(R.layout.uninstall);
	        final Context context = getApplicationContext();

	        dm = getResources().getDisplayMetrics();

		    android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
		    // The width field becomes the screen width in pixels minus 36 dp. For example, if
		    // dpToPx returns 108 on a 1080-pixel-wide screen, the width is 972.
		    p.width = dm.widthPixels-DensityUtil.dpToPx(context, 36.0F);

			closeButton = (ImageView) findViewById(R.id.uninstall_close);
			spaceReleaseText = (TextView) findViewById(R.id.space_release);
			RelativeLayout app_scan_container = (RelativeLayout) findViewById(R.id.app_scan_container);
			app_scan_container.setVisibility(View.GONE);
	        headView = (FrameLayout)findViewById(R.id.uninstall_head_view);
	        containerView=(FrameLayout)findViewById(R.id.uninstall_container);
	        Intent i = getIntent();
	        packageName = i.getStringExtra("packageName");
			if (packageName != null) {
				List<AppSizeInternal> appSizes = DataSupport.where("packageName = ?", packageName).find(AppSizeInternal.class);
				// A null extra or a missing row leaves the text as the layout defines it.
				if (appSizes != null && appSizes.size() > 0) {
					AppSizeInternal sizeIntenal = appSizes.get(0);
					String text = getResources().getString(R.string.space_released, sizeIntenal.getPackageSize());
				    Spanned spann = Html.fromHtml(text);
					spaceReleaseText.setText(spann);
				}
			}
			if (packageName != null) {
				DataSupport.deleteAll(AppSizeInternal.class, "packageName = ?", packageName);
			}
			closeButton.setOnClickListener(this);
	        isShowing = true;

	        SharedPrefs pref = PreferenceStore.getInstance(context).jallarenPrefs;
	    }

		@Override
		public final void onDestroy() {
			super.onDestroy();
		}
		@Override
		public final void onStop() {
		    finish();
			super.onStop();
		}
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		// focusHandled limits the delayed post to this instance's first focus gain. The a0_2 task
		// runs about 200 ms later on the UI thread, through headView.
		if (hasFocus && !focusHandled) {
			focusHandled = true;
			headView.postDelayed(new a0_2(this,23),200L);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	}
