/*
 * Supplies app-wide objects from the Application it holds: the application context, a CMSService
 * created by Retrofit against a fixed base URL, and an ImageMapRepository over that service, typed
 * as ImageBoConfigRepo.
 */
package app.di3

import android.app.Application
import android.content.Context
import app.captcha.ImageBoConfigRepo
import app.captcha.ImageMapRepository
import app.network.CmsService as CMSService
import app.network.RetrofitFactory

class AppModule(private val application: Application) {
    fun provideContext(): Context = application.applicationContext

    fun provideCmsService(): CMSService = RetrofitFactory.createRetrofit("https://api.example/api/").create(CMSService::class.java)

    fun provideCmsRepository(cmsService: CMSService): ImageBoConfigRepo = ImageMapRepository(cmsService)
}
