/*
 * Keeps the SearchRepository provider and asks it on every get, so each call builds a new
 * NewsListViewModel; create only forwards to the constructor.
 */
package viewmodel;

import app.fendabex.NewsListViewModel;
import search.SearchRepository;
import javax.inject.Provider;

/** Builds a NewsListViewModel from its providers. */
public final class NewsListViewModel_Factory implements Provider<NewsListViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public NewsListViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public NewsListViewModel get() {
    // Whether view models share one repository depends on the provider, not on this factory.
    return new NewsListViewModel(searchRepositoryProvider.get());
  }

  public static NewsListViewModel_Factory create(Provider<SearchRepository> searchRepositoryProvider) {
    return new NewsListViewModel_Factory(searchRepositoryProvider);
  }
}
