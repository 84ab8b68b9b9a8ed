/*
 * Drives the app's start the way a user meets it, inside the Robolectric sandbox. launchAndWait
 * builds the launcher activity, can check the privacy link and tap Start, and then advances the
 * main looper until the splash starts another activity. openMain builds the activity that intent
 * names, and open follows a button to the screen it starts. The two tests cover a first run, which
 * needs the Start tap, and a later run, where the is_show_guide setting is written as false first
 * and no tap is made. ShowMainScreen reuses these helpers.
 */
package com.ixvenex.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.login.s_2;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.fast.WelcomeActivity;
import com.ixvenex.antivirus.util.NQSPFManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start as a user meets it: from the launcher through the first-run guide or the start
 * page to the main screen.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

    /** Launches the launcher activity and waits out the splash; returns the screen it opened. */
    public static Intent launchAndWait(boolean tapStart) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // ready for clicks.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        WelcomeActivity welcome = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        if (tapStart) {
            View start = welcome.findViewById(R.id.start_btn);
            TextView links = welcome.findViewById(R.id.license_link);
            assertEquals(View.VISIBLE, links.getVisibility());
            assertTrue(links.getText().toString().contains(welcome.getString(R.string.privacy_policy)));
            start.performClick();
        }
        // Runs at most 30 steps of 500 ms, about fifteen seconds of looper time. peek checks for a
        // started activity without consuming it.
        for (int i = 0; i < 30 && shadowOf(welcome).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Takes the started intent, or null if the splash opened nothing; openMain turns a null
        // into a failure.
        return shadowOf(welcome).getNextStartedActivity();
    }

    public static PuffMainActivity openMain(Intent intent) {
        assertNotNull("the splash opened no screen", intent);
        assertEquals(PuffMainActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not start activities itself, so the intent the splash sent is replayed
        // into a new PuffMainActivity.
        PuffMainActivity main = Robolectric.buildActivity(PuffMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the button on the screen and opens the activity it starts, as the system would. */
    public static <T extends Activity> ActivityController<T> open(Activity from, int buttonId, Class<T> cls) {
        from.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so a second call would see the next one
        // instead.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the button opened no screen", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreen() {
        Intent next = launchAndWait(true);
        assertTrue(!s_2.K(RuntimeEnvironment.getApplication()));
        PuffMainActivity main = openMain(next);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void laterRunGoesThroughTheStartPageToTheMainScreen() {
        s_2.Z(RuntimeEnvironment.getApplication(), NQSPFManager.EnumJallaRen.is_show_guide, false);
        // No Start tap here: the splash must move on by itself to the main screen.
        Intent next = launchAndWait(false);
        PuffMainActivity main = openMain(next);
        main.findViewById(R.id.bottom).performClick();
        // Tapping the bottom view must start the scan activity, which the test matches by class
        // name.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals("com.ixvenex.antivirus.fast.PuffScanActivity", scan.getComponent().getClassName());
    }
}
