/*
 * Lets one class act as the factory for several Firebase components: the index fixed at
 * construction chooses which static registrar method create passes the ComponentContainer to.
 * Indexes 0 to 9 each map to one of the listed registrar methods, and the object that method
 * builds is returned unchanged.
 */
package app.registrar;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarComponentFactory implements ComponentFactory {

    public Object create(ComponentContainer container) {
        switch(index) {
        case 0:
            return AbtRegistrar.a(container);

        case 1:
            return ExecutorsRegistrar.h(container);

        case 2:
            return ExecutorsRegistrar.a(container);

        case 3:
            return ExecutorsRegistrar.f(container);

        case 4:
            return ExecutorsRegistrar.e(container);

        case 5:
            return TransportRegistrar.b(container);

        case 6:
            return TransportRegistrar.c(container);

        case 7:
            return TransportRegistrar.a(container);

        case 8:
            return FirebaseInstallationsRegistrar.a(container);

        case 9:
            return FirebasePerfRegistrar.a(container);
        }
        // Any index outside 0 to 9, negative values included, reaches this fallback.
        return DefaultUserAgentPublisher.a(container);
    }

    public final int index;

    public RegistrarComponentFactory(int index) {
        this.index = index;
    }
}
