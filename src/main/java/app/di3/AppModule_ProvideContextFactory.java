/*
 * Supplies the Context from AppModule. Both get() and the static provideContext call
 * module.provideContext, so each answer is whatever the module returns at that moment.
 */
package app.di3;

import android.content.Context;
import javax.inject.Provider;

/** The application context, from the app module. */
public final class AppModule_ProvideContextFactory implements Provider<Context> {
  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return module.provideContext();
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  /**
   * Lets a caller that holds only the module get the context without building a provider.
   */
  public static Context provideContext(AppModule module) {
    return module.provideContext();
  }
}
