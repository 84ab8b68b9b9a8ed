package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.billing.ui.RemoveAdsDialog;

import com.android.billingclient.api.BillingStandIn;
import com.android.billingclient.api.Purchase;
import com.facebook.login.s_2;
import com.ixvenex.antivirus.AppTestRunner;
import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.StartTest;
import com.ixvenex.antivirus.fast.PuffMainActivity;
import com.ixvenex.antivirus.ui.EltaVanActivity;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.library.ad.AdManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Remove ads: the paid state a start finds on the Play Billing stand-in, and the dialog. */
@RunWith(AppTestRunner.class)
@Config(instrumentedPackages = "com.library.ad", shadows = RemoveAdsDialogTest.CountingAdManager.class)
public class RemoveAdsDialogTest {

    /** Counts the ad requests that the app makes (loads and shows). */
    @Implements(AdManager.class)
    public static class CountingAdManager {
        /**
         * setUp zeroes it, so each test counts from 0.
         */
        static int requests;

        @Implementation
        protected void load() {
            requests++;
        }

        @Implementation
        protected void show(ViewGroup container) {
            requests++;
        }
    }

    @Before
    public void setUp() {
        BillingStandIn.reset();
        CountingAdManager.requests = 0;
        // The Play Store is installed, so the remove-ads icon shows while the user is unpaid.
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(vending);
    }

    @After
    public void tearDown() {
        BillingStandIn.reset();
    }

    /** Starts the app to its main screen, waits for the billing check and resumes the screen. */
    private PuffMainActivity start() throws Exception {
        // launchAndWait(true) supplies the launch intent; setup drives the activity through
        // create, start and resume.
        ActivityController<PuffMainActivity> main = Robolectric.buildActivity(PuffMainActivity.class,
                StartTest.launchAndWait(true)).setup();
        // The billing check completes asynchronously; waitFor polls until it reports ready, then
        // idle runs the work it posted to the main looper.
        CleanTestSupport.waitFor(() -> main.get().billingManager.ready);
        shadowOf(Looper.getMainLooper()).idle();
        // Pause and resume run the screen's resume path again after the check has stored its
        // result.
        return main.pause().resume().get();
    }

    private int giftScreenAdRequests() {
        Robolectric.buildActivity(EltaVanActivity.class).setup();
        // Six seconds of looper time let the gift screen's delayed ad work run. The returned count
        // covers every request since setUp, including those from the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return CountingAdManager.requests;
    }

    @Test
    public void anAcknowledgedSubscriptionMakesAStartPaid() throws Exception {
        // purchaseState 0 with acknowledged true is the owned subscription that the app must treat
        // as paid.
        BillingStandIn.connect(new Purchase("{\"productId\":\"puff_avf_1m\",\"purchaseToken\":\"token-1\","
                + "\"purchaseState\":0,\"acknowledged\":true}", ""));

        PuffMainActivity main = start();

        assertTrue(s_2.I(main));
        assertEquals(View.GONE, main.noAdImage.getVisibility());
        // A paid start leads to no ad request at all.
        assertEquals(0, giftScreenAdRequests());
    }

    @Test
    public void withNothingOwnedAStartStaysUnpaid() throws Exception {
        BillingStandIn.connect();

        PuffMainActivity main = start();

        // Billing is reported as supported (the false default is overridden), yet nothing is
        // owned.
        assertTrue(s_2.w(main, NQSPFManager.EnumJallaRen.isSupportInAppBilling, false));
        assertFalse(s_2.I(main));
        assertEquals(View.VISIBLE, main.noAdImage.getVisibility());
        assertEquals(2, giftScreenAdRequests());
    }

    @Test
    public void theDialogListsNoProductWhileUnpaidAndClosesOnBuy() {
        PuffMainActivity main = StartTest.openMain(StartTest.launchAndWait(true));
        assertEquals(View.VISIBLE, main.noAdImage.getVisibility());
        main.noAdImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RemoveAdsDialog dialog = (RemoveAdsDialog) ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        // Play Billing is unavailable: no product is listed and the user is not paid.
        assertNull(dialog.purchases);
        assertFalse(dialog.billingHelper.ready);
        // Because the true default reads back false, the flag was stored as false, not merely left
        // unset.
        assertFalse(s_2.w(main, NQSPFManager.EnumJallaRen.isSupportInAppBilling, true));
        assertFalse(s_2.I(main));

        ((RadioButton) dialog.findViewById(R.id.rb_one_year)).setChecked(true);
        // Buying with no product listed still closes the dialog and leaves the user unpaid.
        dialog.findViewById(R.id.bt_remove_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(s_2.I(main));
    }
}
