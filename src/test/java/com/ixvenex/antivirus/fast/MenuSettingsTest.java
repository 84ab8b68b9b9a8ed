/*
 * Walks from the main screen into the More menu, the settings and the tools screen through the
 * StartTest helpers, then checks three actions. Toggling real-time protection flips the "enabled"
 * flag in the av_free preferences and stops or starts PuffMainService. Withdrawing consent in the
 * licence dialog sends the user to WelcomeActivity and closes settings. The clock tool sends an
 * ACTION_SET_ALARM intent. Each test launches the app again with launchAndWait(true).
 */
package com.ixvenex.antivirus.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.AlarmClock;

import com.facebook.login.s_2;
import com.ixvenex.antivirus.AppTestRunner;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The More menu, the settings and the tools screen, as the main screen opens them.
 */
@RunWith(AppTestRunner.class)
public class MenuSettingsTest {

    /** The main screen's overflow button opens the More menu, and its entry the settings. */
    private static PuffSettingsActivity openSettings() {
        // Each hop takes the screen returned by the hop before it, so the chain has to run main,
        // then menu, then settings.
        PuffMainActivity main = StartTest.openMain(StartTest.launchAndWait(true));
        MenuMoreActivity menu = StartTest.open(main, R.id.ic_action_overflow, MenuMoreActivity.class).get();
        return StartTest.open(menu, R.id.menu_setttings, PuffSettingsActivity.class).get();
    }

    @Test
    public void realTimeProtectionStopsAndStartsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        PuffSettingsActivity settings = openSettings();
        // Services started during launch are cleared first, so getNextStartedService below can
        // only see the start caused by the second click.
        shadowOf(app).clearStartedServices();
        settings.findViewById(R.id.setting_monitoring).performClick();
        // The default passed to getBoolean is the opposite of the expected value, so the check
        // also fails if the key was never written.
        assertFalse(app.getSharedPreferences("av_free", 0).getBoolean("enabled", true));
        assertEquals(PuffMainService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // A second click on the same row turns protection back on: the flag must read true and a
        // start of PuffMainService must be recorded.
        settings.findViewById(R.id.setting_monitoring).performClick();
        assertTrue(app.getSharedPreferences("av_free", 0).getBoolean("enabled", false));
        assertEquals(PuffMainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withdrawingTheConsentReturnsToTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        PuffSettingsActivity settings = openSettings();
        settings.findViewById(R.id.setting_license_n_privacy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        // Idling the main looper lets whatever the dialog's right button posted run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s_2.K(app));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aToolsShortcutSendsItsIntent() {
        // The tools screen is reached straight from the main screen's main_tools button, without
        // going through the More menu.
        ToolsActivity tools = StartTest.open(StartTest.openMain(StartTest.launchAndWait(true)), R.id.main_tools, ToolsActivity.class).get();
        tools.findViewById(R.id.item_clock).performClick();
        // Only the action of the intent the clock row started is checked, not which app would
        // handle it.
        Intent sent = shadowOf(tools).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, sent.getAction());
    }
}
