/*
 * Dagger module of app-wide singletons. One Retrofit instance creates three API interfaces, and
 * one Room database supplies two DAO-backed repositories. Because Dagger resolves each provider's
 * parameters first, the Retrofit and the database are each built once and shared.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.network.RetrofitFactory
import search.SearchDataSource
import app.spray.data.SprayRepository
import app.spray2.ImagePreviewRemoteDataSource
import app.spray2.SprayApi
import com.dorrimex.android.spray.data.SprayDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import search.SearchHistoryRepository
import spray.edithistory.SprayEditHistoryApi

@Module
class SprayModule {
    @Provides
    @Singleton
    fun provideAuthClient(
        context: Context,
    ): ImagePreviewRemoteDataSource {
        // The data source is built straight from the injected Context, with no other dependencies.
        return ImagePreviewRemoteDataSource(context)
    }

    @Provides
    @Singleton
    fun provideAuthApi(retrofit: Retrofit): SprayApi = retrofit.create(SprayApi::class.java)

    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit = RetrofitFactory.createRetrofit("https://service.example/api/", null)

    @Provides
    @Singleton
    fun provideCacheDao(sprayDatabase: SprayDatabase): SprayRepository = sprayDatabase.interactionDao

    @Provides
    @Singleton
    fun provideSprayApi(retrofit: Retrofit): SearchDataSource = retrofit.create(SearchDataSource::class.java)

    @Provides
    @Singleton
    fun provideSprayDao(sprayDatabase: SprayDatabase): SearchHistoryRepository = sprayDatabase.sprayDao

    @Provides
    @Singleton
    fun provideDatabase(
        context: Context,
    ): SprayDatabase =
        Room.databaseBuilder(context, SprayDatabase::class.java, "spray_database")
            .addMigrations(SprayDatabase.MIGRATION_1_2, SprayDatabase.MIGRATION_2_3)
            .build()

    @Provides
    @Singleton
    fun provideEditHistoryApi(retrofit: Retrofit): SprayEditHistoryApi = retrofit.create(SprayEditHistoryApi::class.java)

    companion object
}
