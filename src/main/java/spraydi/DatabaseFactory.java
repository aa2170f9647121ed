/*
 * Supplies SprayDatabase as a javax.inject.Provider by resolving a Context and handing it to
 * SprayModule.provideDatabase.
 */
package spraydi;

import android.content.Context;
import app.di.SprayModule;
import com.dorrimex.android.spray.data.SprayDatabase;
import javax.inject.Provider;

/** The spray database. */
public final class DatabaseFactory implements Provider<SprayDatabase> {
  private final SprayModule module;
  private final Provider<Context> contextProvider;

  public DatabaseFactory(SprayModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SprayDatabase get() {
    return provideSprayDatabase(module, contextProvider.get());
  }

  public static DatabaseFactory create(SprayModule module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  /**
   * Static so the same module call can be made with a Context already in hand; get() routes
   * through it after resolving the provider.
   */
  public static SprayDatabase provideSprayDatabase(SprayModule module, Context context) {
    return module.provideDatabase(context);
  }
}
