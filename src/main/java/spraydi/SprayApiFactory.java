/*
 * Supplies SprayApi as a javax.inject.Provider: get() resolves a Retrofit, then the static method
 * passes it to SprayModule.provideAuthApi and returns the result as a SprayApi.
 */
package spraydi;

import app.di.SprayModule;
import app.spray2.SprayApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

/** The spray service. */
public final class SprayApiFactory implements Provider<SprayApi> {
  private final SprayModule module;
  private final Provider<Retrofit> retrofitProvider;

  public SprayApiFactory(SprayModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SprayApi get() {
    return provideSprayApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; both keep the module and the still-unresolved Retrofit
   * provider.
   */
  public static SprayApiFactory create(SprayModule module, Provider<Retrofit> retrofitProvider) {
    return new SprayApiFactory(module, retrofitProvider);
  }

  public static SprayApi provideSprayApi(SprayModule module, Retrofit retrofit) {
    return module.provideAuthApi(retrofit);
  }
}
