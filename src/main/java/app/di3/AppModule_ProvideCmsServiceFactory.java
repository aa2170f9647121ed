/*
 * Supplies CmsService on demand: each get() calls AppModule.provideCmsService anew, and create()
 * builds the provider from a module.
 */
package app.di3;

import app.network.CmsService;
import javax.inject.Provider;

/** The CMS service, from the app module. */
public final class AppModule_ProvideCmsServiceFactory implements Provider<CmsService> {
  private final AppModule module;

  public AppModule_ProvideCmsServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CmsService get() {
    return module.provideCmsService();
  }

  public static AppModule_ProvideCmsServiceFactory create(AppModule module) {
    return new AppModule_ProvideCmsServiceFactory(module);
  }
}
