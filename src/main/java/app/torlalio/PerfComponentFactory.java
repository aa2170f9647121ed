/*
 * Stateless singleton component factory. create hands the container to a static method of
 * FirebasePerfRegistrar and returns what that method builds.
 */
package app.torlalio;

import com.google.firebase.perf.FirebasePerfRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

/**
 * Component factory that delegates creation to {@link FirebasePerfRegistrar}.
 */
public final class PerfComponentFactory implements ComponentFactory {
    public static final PerfComponentFactory INSTANCE = new PerfComponentFactory();

    public static ComponentFactory getComponentFactory() {
        return INSTANCE;
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebasePerfRegistrar._lambda$getComponents$0(container);
    }
}
