/*
 * Adapts one of three static methods of RichMediaLightModuleInterface to a ClassFactory, chosen by
 * the type fixed at construction.
 */
package app.richmedia.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class RichMediaFactory implements ClassFactory {
    public final RichMediaLightModuleInterface module;

    public final int type;

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Type 0 uses i, type 1 uses k and any other value falls through to m, each receiving the
        // module and the DiConstructor.
        switch(type) {
            case 0:
                return RichMediaLightModuleInterface.i(module, diConstructor);
            case 1:
                return RichMediaLightModuleInterface.k(module, diConstructor);
            default:
                return RichMediaLightModuleInterface.m(module, diConstructor);
        }
    }

    public RichMediaFactory(RichMediaLightModuleInterface richMediaLightModuleInterface, int n) {
        type = n;
        module = richMediaLightModuleInterface;
    }
}
