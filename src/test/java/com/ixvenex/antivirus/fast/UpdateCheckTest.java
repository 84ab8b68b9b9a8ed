package com.ixvenex.antivirus.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.server.UpdateServerStandIn;
import com.ixvenex.antivirus.AppTestRunner;
import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The virus-database update check that the main screen and the More menu run before any scan. */
@RunWith(AppTestRunner.class)
public class UpdateCheckTest {
    private static final String URL_KEY = "av.updateUrl.siglib";

    @After
    public void tearDown() {
        System.clearProperty(URL_KEY);
    }

    private static MenuMoreActivity openMenu(PuffMainActivity main) {
        main.findViewById(R.id.ic_action_overflow).performClick();
        return Robolectric.buildActivity(MenuMoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void freshStartFindsTheNewerTableOnTheServer() throws Exception {
        // A fresh start: no scan has started the engine in this process.
        Field engine = AVLEngine.class.getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(null, null);
        PuffMainActivity main;
        try (UpdateServerStandIn server = UpdateServerStandIn.start("#version 29991231.0\n")) {
            System.setProperty(URL_KEY, server.getSigLibUrl());
            PuffMainActivity opened = StartTest.openMain(StartTest.launchAndWait(true));
            main = opened;
            // The main screen offers the update through a rewarded video (the ad stand-in loads none).
            CleanTestSupport.waitFor(() -> opened.rewardedAdManager != null);

            openMenu(main).findViewById(R.id.setting_up).performClick();
            CleanTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(main.getString(R.string.reward_error_to_show), ShadowToast.getTextOfLatestToast());
            assertEquals(2, server.getTableRequests());
        }
        // With the server down the check ends quietly: the waiting dialog closes, no toast.
        ShadowToast.reset();
        MenuMoreActivity menu = openMenu(main);
        menu.findViewById(R.id.setting_up).performClick();
        CleanTestSupport.waitFor(() -> !menu.waitingDialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
    }
}
