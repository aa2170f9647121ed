package edithistoryviewmodel;

import app.di2.EditHistoryViewModel;
import spray.edithistory.SprayEditHistoryRepository;
import javax.inject.Provider;

/** Builds a EditHistoryViewModel from its providers. */
public final class EditHistoryViewModel_Factory implements Provider<EditHistoryViewModel> {
  private final Provider<SprayEditHistoryRepository> repositoryProvider;

  public EditHistoryViewModel_Factory(Provider<SprayEditHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditHistoryViewModel get() {
    return new EditHistoryViewModel(repositoryProvider.get());
  }

  public static EditHistoryViewModel_Factory create(Provider<SprayEditHistoryRepository> repositoryProvider) {
    return new EditHistoryViewModel_Factory(repositoryProvider);
  }
}
