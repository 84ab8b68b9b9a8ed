package android.support.v4.media;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzco;

/**
 * The app's one-shot steps, picked by kind (1: the billing client's purchases query ran out of
 * time; the listener is told so, with no purchase).
 */
public final class i_2 implements Runnable {

    private final int kind;
    private final Object target;
    private final Object value;

    /** The billing client's timeout step: target is the client, value the purchases listener. */
    public i_2(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                d_2 client = (d_2) target;
                BillingResult result = client.i();
                client.y(24, 9, result);
                ((PurchasesResponseListener) value).handlePurchasesResponse(result, zzco.zzl());
                break;
            default:
                break;
        }
    }
}
