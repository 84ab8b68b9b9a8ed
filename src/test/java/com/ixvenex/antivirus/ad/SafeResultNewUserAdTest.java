package com.ixvenex.antivirus.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.scan.ui.ResultActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;
import com.library.ad.AdManager;

import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scan result's native ad place ("2") with no ad. */
@RunWith(AppTestRunner.class)
public class SafeResultNewUserAdTest {

    private ResultActivity activity;

    @Before
    public void setUp() {
        PreferenceStore.INSTANCE = null;
        // Attached to its context, not created: the ad place needs only a context.
        activity = Robolectric.buildActivity(ResultActivity.class).get();
    }

    @Test
    public void withNoAdThePlaceShowsASelfPromotionCard() {
        assertFalse(AdManager.hasCache("2"));
        FrameLayout container = new FrameLayout(activity);

        SafeResultNewUserAd ad = new SafeResultNewUserAd(activity, container);
        View card = ad.getAdView();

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
        assertEquals(View.GONE, container.getVisibility());
    }
}
