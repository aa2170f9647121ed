/*
 * Supplies a ServiceConfig from ProviderModule as a Factory. get delegates to the static
 * provideValue, which calls provideServiceConfig on every call, caches nothing and fails through
 * checkNotNull if the module returns null.
 */
package injection.factories;

import core.ServiceConfig;
import inject.Factory;
import inject.Preconditions;

/**
 * Supplies the non-null value returned by the module's {@code @Provides} method.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class NonNullProviderFactory implements Factory<ServiceConfig> {
  public final ProviderModule module;

  public NonNullProviderFactory(ProviderModule module) {
    this.module = module;
  }

  public static NonNullProviderFactory create(ProviderModule module) {
    return new NonNullProviderFactory(module);
  }

  @Override
  public ServiceConfig get() {
    return provideValue(module);
  }

  public static ServiceConfig provideValue(ProviderModule instance) {
    return Preconditions.checkNotNull(instance.provideServiceConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
