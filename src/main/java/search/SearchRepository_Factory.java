/*
 * Supplies SearchRepository instances for dependency injection: get builds a new repository from
 * whatever the two providers return at that moment, and create is a static shorthand for the
 * constructor.
 */
package search;


import javax.inject.Provider;

/** Builds a SearchRepository from its providers. */
public final class SearchRepository_Factory implements Provider<SearchRepository> {
  private final Provider<SearchHistoryRepository> searchHistoryProvider;
  private final Provider<SearchDataSource> searchDataSourceProvider;

  public SearchRepository_Factory(Provider<SearchHistoryRepository> searchHistoryProvider, Provider<SearchDataSource> searchDataSourceProvider) {
    this.searchHistoryProvider = searchHistoryProvider;
    this.searchDataSourceProvider = searchDataSourceProvider;
  }

  @Override
  public SearchRepository get() {
    // Nothing is cached here; each call constructs a new SearchRepository, so any sharing comes
    // from the providers.
    return new SearchRepository(searchHistoryProvider.get(), searchDataSourceProvider.get());
  }

  public static SearchRepository_Factory create(Provider<SearchHistoryRepository> searchHistoryProvider, Provider<SearchDataSource> searchDataSourceProvider) {
    return new SearchRepository_Factory(searchHistoryProvider, searchDataSourceProvider);
  }
}
