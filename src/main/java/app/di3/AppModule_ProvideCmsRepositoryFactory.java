/*
 * Supplies the image config repository to injection: get() feeds a CmsService from the given
 * provider into AppModule.provideCmsRepository, and create() is the static way to build this
 * provider.
 */
package app.di3;

import app.captcha.ImageBoConfigRepo;
import app.network.CmsService;
import javax.inject.Provider;

/** The back-office image config, from the app module. */
public final class AppModule_ProvideCmsRepositoryFactory implements Provider<ImageBoConfigRepo> {
  private final AppModule module;
  private final Provider<CmsService> cmsServiceProvider;

  public AppModule_ProvideCmsRepositoryFactory(AppModule module, Provider<CmsService> cmsServiceProvider) {
    this.module = module;
    this.cmsServiceProvider = cmsServiceProvider;
  }

  @Override
  public ImageBoConfigRepo get() {
    // Nothing is cached here: each get() asks cmsServiceProvider again and calls the module again.
    return module.provideCmsRepository(cmsServiceProvider.get());
  }

  public static AppModule_ProvideCmsRepositoryFactory create(AppModule module, Provider<CmsService> cmsServiceProvider) {
    return new AppModule_ProvideCmsRepositoryFactory(module, cmsServiceProvider);
  }
}
