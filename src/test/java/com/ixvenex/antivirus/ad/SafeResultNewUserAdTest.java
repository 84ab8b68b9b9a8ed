package com.ixvenex.antivirus.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.scan.CloudScanTest;
import com.ixvenex.antivirus.scan.ScanFlowTest;
import com.ixvenex.antivirus.scan.ui.ResultActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.library.ad.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ui.result.ResultSafeAdFragment;

/** The scan result's native ad place ("2") with no ad. */
@RunWith(AppTestRunner.class)
public class SafeResultNewUserAdTest {

    private Application app;

    @Before
    public void setUp() throws java.io.IOException {
        app = RuntimeEnvironment.getApplication();
        PreferenceStore.INSTANCE = null;
        PreferenceStore.getInstance(app).stringInfoPrefs.putLong(0L, "ScanInterval");
        System.setProperty("ralvorio.url", CloudScanTest.closedUrl());
    }

    /** The app's settings store outlives the test's application: the next test starts without it. */
    @After
    public void tearDown() {
        PreferenceStore.INSTANCE = null;
    }

    @Test
    public void withNoAdThePlaceShowsASelfPromotionCard() throws Exception {
        assertFalse(AdManager.hasCache("2"));
        // A scan that finds nothing ends on the safe page, which fills the place.
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, ScanFlowTest.scanUntilResult(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ResultSafeAdFragment page = (ResultSafeAdFragment) activity.getSupportFragmentManager().findFragmentById(R.id.id_content);
        View card = page.newUserAd.getAdView();

        // None of the promoted apps is installed, so the rotation starts at its top level.
        assertNotNull(card);
        assertEquals("self_ad_tag_novel", card.getTag());
        TextView name = (TextView) card.findViewById(R.id.self_ad_name);
        assertEquals(activity.getString(R.string.novel_title), name.getText().toString());

        // The next result page promotes the next app down.
        int next = SelfAdManager.initLocalAdList(activity, NQSPFManager.EnumJallaRen.localadlevelresult);
        assertEquals(SelfAdManager.Applock_LEVEL, next);

        // Closing the card hides the place.
        card.findViewById(R.id.ad_close).performClick();
        assertEquals(View.GONE, page.adViewContainer.getVisibility());
    }
}
