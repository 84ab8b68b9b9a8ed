package app.billing;

import io.grpc.InternalChannelz;

/**
 * Holds one shared InternalChannelz instance, created when the class is first loaded.
 */
public abstract class BillingHolder {
    public static final InternalChannelz helper = new InternalChannelz();
}
