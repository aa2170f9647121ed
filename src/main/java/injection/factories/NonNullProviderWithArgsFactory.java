/*
 * Builds a ServiceClient.Builder through ProviderModule.provideClientBuilder, taking its
 * ServiceContext and ServiceConfig from two providers. get asks each provider again on every call,
 * context first and then config, and passes both to the static provideValue, which can also be
 * called directly with ready values. A null from the module fails checkNotNull with the message
 * shown. Nothing is cached, so each get returns whatever the module builds for that call.
 */
package injection.factories;

import client.ServiceClient;
import core.ServiceConfig;
import core.ServiceContext;
import inject.Factory;
import inject.Preconditions;
import provider.Provider;

/**
 * Supplies the non-null value returned by the module's {@code @Provides} method, built from the given providers.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class NonNullProviderWithArgsFactory implements Factory<ServiceClient.Builder> {
  public final ProviderModule module;
  public final Provider<ServiceContext> param1Provider;
  public final Provider<ServiceConfig> param2Provider;

  public NonNullProviderWithArgsFactory(ProviderModule module, Provider<ServiceContext> param1Provider, Provider<ServiceConfig> param2Provider) {
    this.module = module;
    this.param1Provider = param1Provider;
    this.param2Provider = param2Provider;
  }

  public static NonNullProviderWithArgsFactory create(
        ProviderModule module,
        Provider<ServiceContext> param1Provider,
        Provider<ServiceConfig> param2Provider) {
    return new NonNullProviderWithArgsFactory(module, param1Provider, param2Provider);
  }

  @Override
  public ServiceClient.Builder get() {
    return provideValue(module, param1Provider.get(), param2Provider.get());
  }

  public static ServiceClient.Builder provideValue(ProviderModule instance, ServiceContext param1, ServiceConfig param2) {
    return Preconditions.checkNotNull(instance.provideClientBuilder(param1, param2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
