package com.ixvenex.antivirus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;

import java.time.Duration;

import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gift screen with no ad for its place ("15"). */
@RunWith(AppTestRunner.class)
public class EltaVanActivityTest {

    @Test
    public void withNoAdTheGiftFailsAndTheScreenMayClose() {
        EltaVanActivity activity = Robolectric.buildActivity(EltaVanActivity.class).setup().get();
        // Closing waits for the ad.
        assertFalse(activity.closeEnabled);
        activity.findViewById(R.id.ad_close).performClick();
        assertFalse(activity.isFinishing());

        // Five seconds on, place "15" is shown and reports that it has no ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(activity.closeEnabled);
        assertEquals(R.drawable.christmas_gift_fail,
                shadowOf(activity.giftStatusImage.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.ad_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
