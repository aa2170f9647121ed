/*
 * A Dagger-style provider: get builds a new SprayViewModel on every call and asks the repository
 * provider each time, and create is a static shorthand for the constructor.
 */
package shareviewmodel;

import app.spray.SprayViewModel;
import app.spray2.SprayRepository;
import javax.inject.Provider;

/** Builds a SprayViewModel from its providers. */
public final class SprayViewModel_Factory implements Provider<SprayViewModel> {
  private final Provider<SprayRepository> sprayRepositoryProvider;

  public SprayViewModel_Factory(Provider<SprayRepository> sprayRepositoryProvider) {
    this.sprayRepositoryProvider = sprayRepositoryProvider;
  }

  @Override
  public SprayViewModel get() {
    // Whether the repository is shared depends on how its provider is scoped.
    return new SprayViewModel(sprayRepositoryProvider.get());
  }

  public static SprayViewModel_Factory create(Provider<SprayRepository> sprayRepositoryProvider) {
    return new SprayViewModel_Factory(sprayRepositoryProvider);
  }
}
