/*
 * Holds one static j0_2 instance created when the class loads.
 */
package app.billing;

import io.grpc.j0_2;

public abstract class BillingHolder {
    public static final j0_2 helper = new j0_2();
}
