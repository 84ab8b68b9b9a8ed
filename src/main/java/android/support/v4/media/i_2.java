package android.support.v4.media;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzco;
import com.ixvenex.antivirus.filemanager.FileManager;

/**
 * The app's one-shot steps, picked by kind. Kind 1 is the billing client's purchases query
 * running out of time: the listener is told so, with no purchase. Kind 29 is the file manager's
 * toast, posted to the main thread from a worker.
 */
public final class i_2 implements Runnable {

    private final Object target;
    private final Object payload;
    private final int kind;

    public i_2(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    public i_2(int kind, Object target, Object payload) {
        this(target, payload, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                d_2 client = (d_2) target;
                BillingResult result = client.i();
                client.y(24, 9, result);
                ((PurchasesResponseListener) payload).handlePurchasesResponse(result, zzco.zzl());
                break;
            case 29:
                ((FileManager) target).showToast((String) payload);
                break;
            default:
                break;
        }
    }
}
