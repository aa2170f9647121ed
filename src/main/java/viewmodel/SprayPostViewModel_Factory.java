/*
 * Keeps a provider for each of the two repositories and asks both anew on every get, so each call
 * yields a new SprayPostViewModel built from their current results; create only forwards to the
 * constructor.
 */
package viewmodel;

import app.fendabex.SprayPostViewModel;
import app.spray2.ImagePreviewRepository;
import app.spray2.SprayRepository;
import javax.inject.Provider;

/** Builds a SprayPostViewModel from its providers. */
public final class SprayPostViewModel_Factory implements Provider<SprayPostViewModel> {
  private final Provider<ImagePreviewRepository> imagePreviewRepositoryProvider;
  private final Provider<SprayRepository> sprayRepositoryProvider;

  public SprayPostViewModel_Factory(Provider<ImagePreviewRepository> imagePreviewRepositoryProvider, Provider<SprayRepository> sprayRepositoryProvider) {
    this.imagePreviewRepositoryProvider = imagePreviewRepositoryProvider;
    this.sprayRepositoryProvider = sprayRepositoryProvider;
  }

  @Override
  public SprayPostViewModel get() {
    // The image preview repository goes first and the spray repository second, matching the
    // constructor; their distinct types keep the two from being swapped unnoticed.
    return new SprayPostViewModel(imagePreviewRepositoryProvider.get(), sprayRepositoryProvider.get());
  }

  public static SprayPostViewModel_Factory create(Provider<ImagePreviewRepository> imagePreviewRepositoryProvider, Provider<SprayRepository> sprayRepositoryProvider) {
    return new SprayPostViewModel_Factory(imagePreviewRepositoryProvider, sprayRepositoryProvider);
  }
}
