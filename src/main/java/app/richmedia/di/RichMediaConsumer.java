/*
 * Adapts one of two static methods of RichMediaLightModuleInterface to a Consumer, chosen by the
 * type fixed at construction.
 */
package app.richmedia.di;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class RichMediaConsumer implements Consumer {
    public final RichMediaLightModuleInterface module;

    public final int type;

    @Override
    public final void accept(Object object) {
        // Type 0 calls c with the registry and every other value calls a; the argument must be a
        // DiRegistry or the cast throws ClassCastException.
        switch(type) {
            case 0:
                RichMediaLightModuleInterface.c(module, (DiRegistry)object);
                return;
            default:
                RichMediaLightModuleInterface.a(module, (DiRegistry)object);
                return;
        }
    }

    public RichMediaConsumer(RichMediaLightModuleInterface richMediaLightModuleInterface, int n) {
        type = n;
        module = richMediaLightModuleInterface;
    }
}
