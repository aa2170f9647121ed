/*
 * Supplies SearchHistoryRepository as a javax.inject.Provider: get() resolves the SprayDatabase
 * and passes it to SprayModule.provideSprayDao by way of the static method.
 */
package spraydi;

import app.di.SprayModule;
import com.dorrimex.android.spray.data.SprayDatabase;
import search.SearchHistoryRepository;
import javax.inject.Provider;

/** The search history table. */
public final class SearchHistoryRepositoryFactory implements Provider<SearchHistoryRepository> {
  private final SprayModule module;
  private final Provider<SprayDatabase> databaseProvider;

  public SearchHistoryRepositoryFactory(SprayModule module, Provider<SprayDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    // The database provider is asked on each call, so every repository is built over whatever
    // database instance that provider returns at that moment.
    return provideSearchHistoryRepository(module, databaseProvider.get());
  }

  public static SearchHistoryRepositoryFactory create(SprayModule module, Provider<SprayDatabase> databaseProvider) {
    return new SearchHistoryRepositoryFactory(module, databaseProvider);
  }

  public static SearchHistoryRepository provideSearchHistoryRepository(SprayModule module, SprayDatabase database) {
    return module.provideSprayDao(database);
  }
}
