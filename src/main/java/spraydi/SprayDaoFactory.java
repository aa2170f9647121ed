/*
 * Supplies app.spray.data.SprayRepository as a javax.inject.Provider: get() resolves the
 * SprayDatabase and passes it to SprayModule.provideCacheDao via the static method.
 */
package spraydi;

import app.di.SprayModule;
import app.spray.data.SprayRepository;
import com.dorrimex.android.spray.data.SprayDatabase;
import javax.inject.Provider;

/** The spray table. */
public final class SprayDaoFactory implements Provider<SprayRepository> {
  private final SprayModule module;
  private final Provider<SprayDatabase> databaseProvider;

  public SprayDaoFactory(SprayModule module, Provider<SprayDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SprayRepository get() {
    return provideSprayDao(module, databaseProvider.get());
  }

  public static SprayDaoFactory create(SprayModule module, Provider<SprayDatabase> databaseProvider) {
    return new SprayDaoFactory(module, databaseProvider);
  }

  /**
   * Returns the type that SprayRepository_Factory takes as its third dependency, so an instance of
   * this class can serve as that factory's provider.
   */
  public static SprayRepository provideSprayDao(SprayModule module, SprayDatabase database) {
    return module.provideCacheDao(database);
  }
}
