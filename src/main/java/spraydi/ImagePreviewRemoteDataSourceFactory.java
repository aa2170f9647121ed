/*
 * Supplies ImagePreviewRemoteDataSource as a javax.inject.Provider: get() resolves a Context and
 * passes it, with the module, to the static provider method. That method returns whatever
 * SprayModule.provideAuthClient builds.
 */
package spraydi;

import android.content.Context;
import app.di.SprayModule;
import app.spray2.ImagePreviewRemoteDataSource;
import javax.inject.Provider;

/** The link-preview source. */
public final class ImagePreviewRemoteDataSourceFactory implements Provider<ImagePreviewRemoteDataSource> {
  private final SprayModule module;
  private final Provider<Context> contextProvider;

  public ImagePreviewRemoteDataSourceFactory(SprayModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagePreviewRemoteDataSource get() {
    return provideImagePreviewRemoteDataSource(module, contextProvider.get());
  }

  public static ImagePreviewRemoteDataSourceFactory create(SprayModule module, Provider<Context> contextProvider) {
    return new ImagePreviewRemoteDataSourceFactory(module, contextProvider);
  }

  /**
   * The declared return type is ImagePreviewRemoteDataSource, so provideAuthClient has to return
   * that type or a subtype for this to compile.
   */
  public static ImagePreviewRemoteDataSource provideImagePreviewRemoteDataSource(SprayModule module, Context context) {
    return module.provideAuthClient(context);
  }
}
