/*
 * A provider that builds a new ImagePreviewRepository on each get call, taking the remote data
 * source from its own provider at that moment; create wraps the constructor.
 */
package spraydata;

import app.spray2.ImagePreviewRemoteDataSource;
import app.spray2.ImagePreviewRepository;
import javax.inject.Provider;

/** Builds a ImagePreviewRepository from its providers. */
public final class SprayImagePreviewRepository_Factory implements Provider<ImagePreviewRepository> {
  private final Provider<ImagePreviewRemoteDataSource> remoteDataSourceProvider;

  public SprayImagePreviewRepository_Factory(Provider<ImagePreviewRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ImagePreviewRepository get() {
    // The source provider is asked only here, so nothing is built until the first get.
    return new ImagePreviewRepository(remoteDataSourceProvider.get());
  }

  public static SprayImagePreviewRepository_Factory create(Provider<ImagePreviewRemoteDataSource> remoteDataSourceProvider) {
    return new SprayImagePreviewRepository_Factory(remoteDataSourceProvider);
  }
}
