/*
 * Supplies SearchDataSource as a javax.inject.Provider: get() resolves a Retrofit and hands it to
 * SprayModule.provideSprayApi through the static method. Callers receive the result typed as
 * SearchDataSource.
 */
package spraydi;

import app.di.SprayModule;
import retrofit2.Retrofit;
import search.SearchDataSource;
import javax.inject.Provider;

/** The news search service. */
public final class SearchDataSourceFactory implements Provider<SearchDataSource> {
  private final SprayModule module;
  private final Provider<Retrofit> retrofitProvider;

  public SearchDataSourceFactory(SprayModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchDataSource get() {
    // The Retrofit is resolved again on every call, before the module method runs.
    return provideSearchDataSource(module, retrofitProvider.get());
  }

  public static SearchDataSourceFactory create(SprayModule module, Provider<Retrofit> retrofitProvider) {
    return new SearchDataSourceFactory(module, retrofitProvider);
  }

  public static SearchDataSource provideSearchDataSource(SprayModule module, Retrofit retrofit) {
    return module.provideSprayApi(retrofit);
  }
}
