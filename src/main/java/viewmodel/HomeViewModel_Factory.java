/*
 * Holds one Provider per constructor argument and asks each one anew on every get, so each call
 * builds a new HomeViewModel from whatever the providers return; create only forwards to the
 * constructor.
 */
package viewmodel;

import app.spray2.SprayRepository;
import search.SearchRepository;
import javax.inject.Provider;

/** Builds a HomeViewModel from its providers. */
public final class HomeViewModel_Factory implements Provider<HomeViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<SprayRepository> sprayRepositoryProvider;

  public HomeViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider, Provider<SprayRepository> sprayRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.sprayRepositoryProvider = sprayRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // The search repository goes first and the spray repository second, which is the constructor's
    // order.
    return new HomeViewModel(searchRepositoryProvider.get(), sprayRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<SearchRepository> searchRepositoryProvider, Provider<SprayRepository> sprayRepositoryProvider) {
    return new HomeViewModel_Factory(searchRepositoryProvider, sprayRepositoryProvider);
  }
}
