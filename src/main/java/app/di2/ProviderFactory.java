package app.di2;

import lr.a_2;

import spray.edithistory.SprayEditHistoryRepository;

/**
 * Factory that builds a fresh EditHistoryViewModel from the repository provider on each get().
 */
public final class ProviderFactory implements a_2 {
  public final a_2<SprayEditHistoryRepository> provider;

  public ProviderFactory(a_2<SprayEditHistoryRepository> provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(a_2<SprayEditHistoryRepository> provider) {
    return new ProviderFactory(provider);
  }

  public static EditHistoryViewModel provide(SprayEditHistoryRepository editHistoryRepository) {
    return new EditHistoryViewModel(editHistoryRepository);
  }

  @Override
  public EditHistoryViewModel get() {
    // Resolves the repository at call time, so each call may see a different instance.
    return provide(provider.get()) ;
  }
}
