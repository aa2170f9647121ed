/*
 * Asks its single SearchRepository provider each time get runs and wraps the result in a new
 * SearchNewsViewModel; the static create merely calls the constructor.
 */
package viewmodel;

import app.fendabex.SearchNewsViewModel;
import search.SearchRepository;
import javax.inject.Provider;

/** Builds a SearchNewsViewModel from its providers. */
public final class SearchNewsViewModel_Factory implements Provider<SearchNewsViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchNewsViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchNewsViewModel get() {
    // Each call yields a distinct view model; any sharing of the repository is up to the provider.
    return new SearchNewsViewModel(searchRepositoryProvider.get());
  }

  public static SearchNewsViewModel_Factory create(Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchNewsViewModel_Factory(searchRepositoryProvider);
  }
}
