/*
 * Shows a dialog offering three subscription lengths and starts a billing purchase for the one the
 * user picks. The constructor builds the view, creates the BillingManager and makes part of the
 * description text a clickable link. onClick maps the checked radio button to a code (1, 2 or 4)
 * and calls startPurchase. startPurchase picks a product details index and either runs a
 * PurchaseFlowTask at once or hands it to the billing client. startPurchase needs the purchases
 * list to be filled beforehand, since nothing here assigns it.
 */
package app.billing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.o0_2;
import com.android.billingclient.api.r_2;
import com.ixvenex.antivirus.R;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Objects;

import app.puff.listeners.LinkSpan;
import app.lifecycle.ClickActionListener;
import app.lifecycle.TaskDispatcher;
import app.dispatch.TypedTask;

import app.billing.PurchaseFlowTask;
import app.billing.BillingManager;

public final class RemoveAdsDialog extends Dialog implements View.OnClickListener {

    /**
     * Context for the BillingManager, the purchase flow, the width resource lookup and any URL
     * opened through openUrl.
     */
    public final Activity activity;
    public final BillingManager billingHelper;
    /**
     * Set to true whenever startPurchase finds a non-empty purchases list, even if no flow ends up
     * running; nothing in this class reads it.
     */
    public boolean purchaseStarted = false;
    public final RadioGroup priceGroup;

    public final String billingTag = "";

    /**
     * Product entries, of which only the first is used; startPurchase returns at once while this
     * is null or empty.
     */
    public List purchases;

    /**
     * Opens str in whatever app handles ACTION_VIEW for it, started from the dialog's activity; a
     * malformed or unhandled URL only prints a stack trace.
     */
    public static void openUrl(RemoveAdsDialog dialog, String str) {
        try {
            Uri parse = Uri.parse(str);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(parse);
            Activity activity = dialog.activity;
            RemoveAdsDialog.safedkActivityStartActivity(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RemoveAdsDialog(Activity activity, int i) {
        super(activity, R.style.dialog_style);

        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView or
        // the call throws.
        requestWindowFeature(1);
        setContentView(R.layout.in_app_charging_detail_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.vip_scan).setOnClickListener(new ClickActionListener(5, this, activity));
        ImageView iv;
        WindowManager.LayoutParams attrs;
        Display d;
        Button bt;

        this.activity = activity;
        this.billingHelper = new BillingManager(activity, new o0_2(new TaskDispatcher(this, 16)));
        this.priceGroup = (RadioGroup) findViewById(R.id.rb_prices);
        bt = (Button) findViewById(R.id.bt_remove_ads);
        iv = (ImageView) findViewById(R.id.iv_close);

        TextView tv = (TextView) findViewById(R.id.billing_content);
        CharSequence text = tv.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // Characters 64 up to 87 (end exclusive) of the layout's text become a clickable LinkSpan,
        // so the string resource must be at least 87 characters long.
        spannableString.setSpan(new LinkSpan(this, 1), 64, 87, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what forwards taps to the span; the transparent highlight keeps
        // the link from flashing when pressed.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setText(spannableString);

        iv.setOnClickListener(this);
        bt.setOnClickListener(this);
        d = getWindow().getWindowManager().getDefaultDisplay();
        attrs = getWindow().getAttributes();
        // The dialog spans the display width less one margin dimension: for example, 1080 px minus
        // a 48 px margin gives 1032 px. A height of -2 is WRAP_CONTENT.
        attrs.width = d.getWidth() - this.activity.getResources().getDimensionPixelSize(R.dimen.nq_margin_16dip);
        attrs.height = -2;
        getWindow().setAttributes(attrs);
    }

    /**
     * Code i selects the term: 1 is one month, 2 is three months and 4 is one year; any other code
     * runs no flow.
     */
    public final void startPurchase(int i) {
        List list = this.purchases;
        if (!(list == null || list.size() == 0)) {

            int billingPeriod = 1;
            this.purchaseStarted = true;
            List detailsList = ((r_2) this.purchases.get(0)).h;
            if (!(detailsList == null || detailsList.size() == 0)) {
                String paymentType = null;
                // The index handed to the purchase flow depends on how many entries the product lists
                if (i != 1) {
                    if (i != 2) {
                        if (i != 4) {
                            billingPeriod = 0;
                        } else {
                            paymentType = "puff_avf_1y";
                            // For one year, a details list of size 6 gives index 4 and any other
                            // size gives 2; three months likewise gives 2 or 1, and one month
                            // always gives 0.
                            billingPeriod = detailsList.size() == 6 ? 4 : 2;
                        }
                    } else {
                        paymentType = "puff_avf_3m";
                        billingPeriod = detailsList.size() == 6 ? 2 : 1;
                    }
                } else {
                    paymentType = "puff_avf_1m";
                    billingPeriod = 0;
                }
                // paymentType only flags that i matched a known code; its value is never passed
                // on.
                if (paymentType != null) {
                    BillingManager bm = this.billingHelper;
                    // A purchase is only attempted when the BillingManager reports the feature as
                    // supported; otherwise the call ends silently.
                    if (bm.isFeatureSupported()) {
                        try {
                            r_2 pp = (r_2) this.purchases.get(0);
                            Objects.toString(pp);
                            if (pp != null) {

                                Activity activity3 = this.activity;
                                PurchaseFlowTask purchaseTask = new PurchaseFlowTask(bm, pp, billingPeriod, activity3);
                                // When the manager is ready the flow runs now. Otherwise it is
                                // wrapped in a TypedTask and handed to the client's g. With no
                                // client at all, the purchase is dropped.
                                if (bm.ready) {
                                    purchaseTask.run();
                                } else {
                                    d_2 client = bm.billingClient;
                                    if (client != null) {
                                        client.g(new TypedTask(bm, purchaseTask, 14));
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Exceptions from building or launching the flow are swallowed, so
                            // callers never see a purchase failure.
                            e.getMessage();
                        }
                    }
                }
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.bt_remove_ads) {
            // The dialog is dismissed before any purchase. It stays dismissed even with no button
            // checked: getCheckedRadioButtonId then returns -1, which matches no case.
            dismiss();
            i = this.priceGroup.getCheckedRadioButtonId();
            if (i == R.id.rb_one_month) {
                startPurchase(1);
            } else {
                if (i == R.id.rb_three_months) {
                    startPurchase(2);
                } else {
                    if (i == R.id.rb_one_year) {
                        startPurchase(4);
                    }
                }
            }
        }
    }

    @Override // android.app.Dialog
    public final void show() {
        super.show();
    }

    /**
     * Logs the call, then starts the intent from activity; a null intent is skipped rather than
     * passed to startActivity.
     */
    public static void safedkActivityStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
