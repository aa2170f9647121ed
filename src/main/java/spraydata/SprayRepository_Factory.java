/*
 * Supplies app.spray2.SprayRepository as a javax.inject.Provider: get() pulls a SprayApi, a
 * Context and an app.spray.data.SprayRepository from the providers held since construction. It
 * passes them to the repository's constructor in that order.
 */
package spraydata;

import android.content.Context;
import app.spray2.SprayApi;
import app.spray2.SprayRepository;
import javax.inject.Provider;

/** Builds a SprayRepository from its providers. */
public final class SprayRepository_Factory implements Provider<SprayRepository> {
  private final Provider<SprayApi> sprayApiProvider;
  private final Provider<Context> contextProvider;
  private final Provider<app.spray.data.SprayRepository> sprayDaoProvider;

  public SprayRepository_Factory(Provider<SprayApi> sprayApiProvider, Provider<Context> contextProvider, Provider<app.spray.data.SprayRepository> sprayDaoProvider) {
    this.sprayApiProvider = sprayApiProvider;
    this.contextProvider = contextProvider;
    this.sprayDaoProvider = sprayDaoProvider;
  }

  @Override
  public SprayRepository get() {
    // Each call resolves all three providers anew and builds a new repository; nothing is cached
    // here.
    return new SprayRepository(sprayApiProvider.get(), contextProvider.get(), sprayDaoProvider.get());
  }

  public static SprayRepository_Factory create(Provider<SprayApi> sprayApiProvider, Provider<Context> contextProvider, Provider<app.spray.data.SprayRepository> sprayDaoProvider) {
    return new SprayRepository_Factory(sprayApiProvider, contextProvider, sprayDaoProvider);
  }
}
