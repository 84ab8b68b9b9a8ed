package app.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import app.billing.ui.RemoveAdsDialog;

import com.android.billingclient.api.BillingStandIn;
import com.android.billingclient.api.Purchase;
import com.facebook.login.s_2;
import com.ixvenex.antivirus.CleanTestSupport;
import com.ixvenex.antivirus.R;
import com.ixvenex.antivirus.util.NQSPFManager;
import com.ixvenex.antivirus.util.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.ixvenex.antivirus.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The remove-ads dialog on the Play Billing stand-in. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class RemoveAdsDialogTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        PreferenceStore.INSTANCE = null;
        BillingStandIn.reset();
        // Until CrashApplication runs as the test application, the billing code's
        // CrashApplication.instance stands on the test application's context.
        CleanTestSupport.useTestApplicationAsCrashApplication();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BillingStandIn.reset();
    }

    @Test
    public void opensListsNoProductWhileUnpaidAndClosesOnBuy() {
        RemoveAdsDialog dialog = new RemoveAdsDialog(activity, 2);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        // Play Billing is unavailable: no product is listed and the user is not paid.
        assertNull(dialog.purchases);
        assertFalse(dialog.billingHelper.ready);
        assertFalse(s_2.w(activity, NQSPFManager.EnumJallaRen.isSupportInAppBilling, true));
        assertFalse(s_2.I(activity));

        ((RadioButton) dialog.findViewById(R.id.rb_one_year)).setChecked(true);
        dialog.findViewById(R.id.bt_remove_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(s_2.I(activity));
    }

    @Test
    public void aSubscriptionTheUserOwnsMakesHimVip() throws Exception {
        Purchase owned = new Purchase("{\"productId\":\"puff_avf_1m\",\"purchaseToken\":\"token-1\","
                + "\"purchaseState\":0,\"acknowledged\":false}", "");
        BillingStandIn.connect(owned);

        RemoveAdsDialog dialog = new RemoveAdsDialog(activity, 1);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The owned subscription is restored and acknowledged, so the user is paid.
        assertTrue(dialog.billingHelper.ready);
        assertTrue(owned.c.getBoolean("acknowledged"));
        assertTrue(s_2.I(activity));
        // The stand-in still offers no product to buy.
        assertNull(dialog.purchases);
    }

    @Test
    public void withPlayButNoPurchaseTheUserStaysUnpaid() {
        BillingStandIn.connect();

        new BillingManager(activity, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(s_2.w(activity, NQSPFManager.EnumJallaRen.isSupportInAppBilling, false));
        assertFalse(s_2.I(activity));
    }
}
