/*
 * Base for activities shown as dialog-like windows. onCreate builds the subclass's content view
 * and sizes the window to the full display width, with full or wrapped height. It then applies
 * gravity, animation and dim from overridable hooks. A positive auto-finish delay posts
 * finishRunnable on the main thread, and onDestroy removes it so it cannot fire after the activity
 * is gone. The lifecycle methods are final, so subclasses customise only through the hooks.
 */
package com.ixvenex.antivirus.permission.overlay;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.base.BaseActivity;
import com.ixvenex.antivirus.util.MainThread;

import app.junk.ui.DetectUiTask;

public abstract class BaseDialogActivity extends BaseActivity {

    /**
     * The same instance is posted for auto-finish and removed in onDestroy, which lets
     * removeCallbacks find it.
     */
    public final DetectUiTask finishRunnable = new DetectUiTask(this, 6);

    public View contentView;

    /**
     * Zero or a negative value turns auto-finish off; only values above zero are posted.
     */
    public long getAutoFinishDelay() {
        return 0;
    }

    public abstract FrameLayout createContentView();

    /**
     * Gets whether the window will extend to full height
     */
    public boolean isFullHeight() {
        // Only OverlayPermissionHintActivity gets MATCH_PARENT height; any other subclass wraps
        // its content unless it overrides this.
        return this instanceof OverlayPermissionHintActivity;
    }

    /**
     * Gets the gravity of the dialog when displayed on the screen
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getAnimationStyle() {
        return android.R.style.Animation_Activity;
    }

    public float getDimAmount() {
        return 0.0f;
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0, 0 removes the exit transition, so the window disappears at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = createContentView();
        setContentView(contentView);

        final Window window = getWindow();

        // Width comes from the application's resources rather than this activity's, giving the
        // full display width in pixels.
        DisplayMetrics displayMetrics = CrashApplication.instance.getResources().getDisplayMetrics();
        int dialogW = displayMetrics.widthPixels + 0;

        window.setLayout(dialogW, isFullHeight() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT);

        window.setGravity(getGravity());
        window.setFormat(PixelFormat.RGBA_8888);
        window.setWindowAnimations(getAnimationStyle());
        window.setDimAmount(getDimAmount());

        setFinishOnTouchOutside(true);

        long timeout = getAutoFinishDelay();
        if (timeout > 0) {
            MainThread.postDelayed(finishRunnable, timeout);
        }
    }

    @Override
    public final void onDestroy() {
        MainThread.mainHandler.removeCallbacks(finishRunnable);

        super.onDestroy();
    }
}
