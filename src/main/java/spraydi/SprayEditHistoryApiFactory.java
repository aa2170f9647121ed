/*
 * Supplies SprayEditHistoryApi as a javax.inject.Provider: get() resolves a Retrofit, and the
 * static method hands it to SprayModule.provideEditHistoryApi.
 */
package spraydi;

import app.di.SprayModule;
import retrofit2.Retrofit;
import spray.edithistory.SprayEditHistoryApi;
import javax.inject.Provider;

/** The edit-history service. */
public final class SprayEditHistoryApiFactory implements Provider<SprayEditHistoryApi> {
  private final SprayModule module;
  private final Provider<Retrofit> retrofitProvider;

  public SprayEditHistoryApiFactory(SprayModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SprayEditHistoryApi get() {
    // The Retrofit is resolved on every call; whether the same instance comes back each time
    // depends on that provider.
    return provideSprayEditHistoryApi(module, retrofitProvider.get());
  }

  public static SprayEditHistoryApiFactory create(SprayModule module, Provider<Retrofit> retrofitProvider) {
    return new SprayEditHistoryApiFactory(module, retrofitProvider);
  }

  public static SprayEditHistoryApi provideSprayEditHistoryApi(SprayModule module, Retrofit retrofit) {
    return module.provideEditHistoryApi(retrofit);
  }
}
