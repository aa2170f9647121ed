package com.dorrimex.android

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.activity.ActivityComponent
import app.activity.ActivityComponentProvider
import app.activity.ActivityModule
import app.activityhost.ActivityHostModule
import app.activityhost.ActivityHostProvider
import app.activityhost.MainActivityHost
import app.common.CacheCleaner
import app.di3.AppComponentProvider
import app.di3.AppModule
import app.di.DaggerAppComponent2
import app.di.LODFlowDecoratorComponent
import app.error.CaptchaError
import app.lodbox.ActivityComponent2
import app.lodbox.LODBoxProvider
import app.di.SprayModule
import app.mainactivity.MainActivityLookup
import app.mainactivity.MainActivityModule
import app.mainactivity.MainActivityProvider
import app.network.RetrofitFactory
import recaptcha.RecaptchaHelper
import app.spray2.SelectedSprayHolder
import app.util.ContextGuard
import com.dorrimex.android.common.util.resolve
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.okhttp.OkHttpStack
import timber.log.Timber

class SportyApplication : Application() ,
    AppComponentProvider,
    ActivityHostProvider,
    LODBoxProvider,
    MainActivityProvider,
    ActivityComponentProvider,
    HasAndroidInjector {

    /**
     * One graph for the whole process, built as the application object is created.
     */
    private val appComponent =
        DaggerAppComponent2.builder().appModule(AppModule(this))
            .activityHostModule(ActivityHostModule())
            .mainActivityModule(MainActivityModule())
            .activityModule(ActivityModule())
            .sprayModule(SprayModule())
            .build()

    override val activityComponent: ActivityComponent
        get() = cachedActivityComponent
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    /**
     * Subcomponents are built lazily once and cached so every caller shares the same instance.
     */
    private val cachedActivityComponent: ActivityComponent by lazy {
        appComponent.activityComponentFactory().activityHolder
    }
    override val activityComponent2: ActivityComponent2
        get() = cachedActivityComponent2
    private val cachedActivityComponent2: ActivityComponent2 by lazy {
        appComponent.activityComponent2Factory().activityLookup
    }
    override val activityComponent3: LODFlowDecoratorComponent
        get() = cachedLodFlowDecoratorComponent
    private val cachedLodFlowDecoratorComponent: LODFlowDecoratorComponent by lazy {
        appComponent.lodFlowDecoratorComponentFactory().activityProvider
    }
    // Forwards every injection request to the injected dispatching injector
    private val injector = AndroidInjector<Any> { dispatchingAndroidInjector.a(it) }
    override fun androidInjector(): AndroidInjector<Any> = injector
    override val mainActivityLookup: MainActivityLookup
        get() = cachedMainActivityLookup
    private val cachedMainActivityLookup: MainActivityLookup by lazy {
        appComponent.mainActivityLookupFactory().mainActivityFlow
    }
    override val mainActivityHost: MainActivityHost
        get() = cachedMainActivityHost
    private val cachedMainActivityHost: MainActivityHost by lazy {
        appComponent.mainActivityHostFactory().mainActivityHost
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first so the injected fields exist before any other setup or injection
        // request.
        appComponent.inject (this)
        initUploadService()
        initThirdParty ()
        initRecaptcha()
    }
    private fun createUploadChannel() {
        // Notification channels exist only from Android O; earlier versions need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel ="UploadChannel"
            // Low importance keeps upload progress notifications silent.
            val notificationChannel = NotificationChannel(channel, "Upload notifications", NotificationManager.IMPORTANCE_LOW)
            val notificationManager      = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
    private fun initRecaptcha() {
        // The result is only logged; app start does not wait for it or depend on it.
        RecaptchaHelper.checkEnabled(this).b(object : SingleObserver<Boolean> {
            override fun onSuccess(t: Boolean) {
                Timber.tag("app.example.recaptcha").a("fetchRecaptchaClient success recaptcha enable: %s", t)
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
                Timber.tag("app.example.recaptcha").a(
                    "fetchRecaptchaClient error: %s",
                    if (e is CaptchaError) {
                        val text = e.text
                        val context: Context = this@SportyApplication.applicationContext
                        // Captcha errors carry text resolved against the context to give a
                        // readable message.
                        text.resolve(context)
                    } else {
                        e.toString()
                    }
                )
            }
        })
    }
    private fun initUploadService() {
        // The channel must exist before the upload service is set up to post to it.
        createUploadChannel()
        // Must match the id created in createUploadChannel.
        val uploadChannelId = "UploadChannel"
        UploadServiceConfig.initialize(this, uploadChannelId, false)
        // Uploads share the app's OkHttp client setup.
        UploadServiceConfig.httpStack = OkHttpStack(RetrofitFactory.createOkHttpClient())
        // Every finishing path, whether success, error, cancel or completion while unobserved,
        // clears the chosen spray and caches, so none leaves stale state.
        GlobalRequestObserver(this, object : RequestObserverDelegate {
            override fun onProgress(context: Context, uploadInfo: UploadInfo) {}
            override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
                SelectedSprayHolder.setSelectedSpray(null)
                CacheCleaner.clearCaches(context)
            }

            override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
                SelectedSprayHolder.setSelectedSpray(null)
                CacheCleaner.clearCaches(context)
            }

            override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
                SelectedSprayHolder.setSelectedSpray(null)
                CacheCleaner.clearCaches(context)
            }

            override fun onCompletedWhileNotObserving() {
                SelectedSprayHolder.setSelectedSpray(null)
                CacheCleaner.clearCaches(this@SportyApplication)
            }

        }, SprayUploadFilter)
    }

    fun initThirdParty()  {
        ContextGuard().requireContext(this)
    }

    companion object
}
