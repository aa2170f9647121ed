/*
 * A Provider that builds SprayEditHistoryRepository objects from the api provider injected into
 * it.
 */
package edithistory;

import spray.edithistory.SprayEditHistoryApi;
import spray.edithistory.SprayEditHistoryRepository;
import javax.inject.Provider;

/** Builds a SprayEditHistoryRepository from its providers. */
public final class SprayEditHistoryRepository_Factory implements Provider<SprayEditHistoryRepository> {
  private final Provider<SprayEditHistoryApi> apiProvider;

  public SprayEditHistoryRepository_Factory(Provider<SprayEditHistoryApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SprayEditHistoryRepository get() {
    // Every call makes a new repository, using whatever api apiProvider returns at that moment.
    return new SprayEditHistoryRepository(apiProvider.get());
  }

  /**
   * A static shortcut for the constructor, so a factory can be made without new.
   */
  public static SprayEditHistoryRepository_Factory create(Provider<SprayEditHistoryApi> apiProvider) {
    return new SprayEditHistoryRepository_Factory(apiProvider);
  }
}
