/*
 * Supplies EditHistoryViewModel instances for dependency injection: get draws a
 * SprayEditHistoryRepository from the wrapped provider and passes it to provide, which builds a
 * new view model on every call.
 */
package app.di2;

import javax.inject.Provider;

import spray.edithistory.SprayEditHistoryRepository;

public final class ProviderFactory implements Provider {
  public final Provider<SprayEditHistoryRepository> provider;

  public ProviderFactory(Provider<SprayEditHistoryRepository> provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(Provider<SprayEditHistoryRepository> provider) {
    return new ProviderFactory(provider);
  }

  public static EditHistoryViewModel provide(SprayEditHistoryRepository editHistoryRepository) {
    return new EditHistoryViewModel(editHistoryRepository);
  }

  @Override
  public EditHistoryViewModel get() {
    return provide(provider.get()) ;
  }
}
