/*
 * Supplies Retrofit as a javax.inject.Provider that has no dependencies of its own: get() asks
 * SprayModule.provideRetrofit on every call, so any reuse of one instance is up to the module.
 */
package spraydi;

import app.di.SprayModule;
import retrofit2.Retrofit;
import javax.inject.Provider;

/** The Retrofit of the spray services. */
public final class RetrofitFactory implements Provider<Retrofit> {
  private final SprayModule module;

  public RetrofitFactory(SprayModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static RetrofitFactory create(SprayModule module) {
    return new RetrofitFactory(module);
  }

  public static Retrofit provideRetrofit(SprayModule module) {
    return module.provideRetrofit();
  }
}
