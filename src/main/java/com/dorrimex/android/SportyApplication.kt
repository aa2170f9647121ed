/*
 * Sets up the application: it builds the Dagger graph as a field and creates each subcomponent
 * lazily on first request, keeping it for the process. In onCreate it injects itself, then
 * installs a crash handler, the upload service, push token reporting and reCAPTCHA, and queues a
 * remote config fetch. The upload observer clears the selected spray and the caches when a spray
 * upload ends. The injector fields are usable only after onCreate has run inject.
 */
package com.dorrimex.android

import app.push.token.PushTokenManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.activity.ActivityComponent
import app.activity.ActivityComponentProvider
import livescoredi.LiveScoreModule
import newsdi.ActivityHostModule
import app.activity2.HostProvider as ActivityHostProvider
import app.activity2.ActivityHost as MainActivityHost
import app.common.CacheCleaner
import app.di3.AppComponentProvider
import app.di3.AppModule
import app.di3.AppComponent2 as DaggerAppComponent2
import app.di3.ActivityComponent as LODFlowDecoratorComponent
import app.error.CaptchaError
import spraydi.SprayComponent as ActivityComponent2
import app.di.SprayComponentProvider as LODBoxProvider
import app.di.SprayModule
import activityhost.ActivityProvider as MainActivityLookup
import profiledi.ActivityProviderModule
import activityhost.ProviderHost as MainActivityProvider
import app.network.RetrofitFactory
import recaptcha.RecaptchaHelper
import app.spray2.SelectedSprayHolder
import app.util.ContextGuard
import com.dorrimex.android.common.config.RemoteConfigUpdateWorker
import com.dorrimex.android.common.util.resolve
import com.dorrimex.android.crash.CrashReportActivity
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
    HasAndroidInjector,
    Configuration.Provider {

    /**
     * Built when the instance is constructed, before onCreate, so the lazy subcomponents can be
     * requested as soon as the application exists.
     */
    private val appComponent =
        DaggerAppComponent2.builder().appModule(AppModule(this))
            .activityHostModule(ActivityHostModule())
            .activityProviderModule(ActivityProviderModule())
            .liveScoreModule(LiveScoreModule())
            .networkModule(SprayModule())
            .build()

    override fun getActivityComponent(): ActivityComponent = cachedActivityComponent
    /**
     * Filled by appComponent.inject in onCreate; reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    /**
     * by lazy creates the subcomponent on the first call and returns that same instance
     * afterwards, synchronized by default.
     */
    private val cachedActivityComponent: ActivityComponent by lazy {
        appComponent.liveScoreComponentFactory.create()
    }
    override fun sprayComponent(): ActivityComponent2 = cachedActivityComponent2
    private val cachedActivityComponent2: ActivityComponent2 by lazy {
        appComponent.sprayComponentFactory.create()
    }
    override val activityComponent3: LODFlowDecoratorComponent
        get() = cachedLodFlowDecoratorComponent
    private val cachedLodFlowDecoratorComponent: LODFlowDecoratorComponent by lazy {
        appComponent.homeComponentFactory.create()
    }
    // Forwards every injection request to the injected dispatching injector
    private val injector = AndroidInjector<Any> { dispatchingAndroidInjector.inject(it) }
    /**
     * The lambda reads dispatchingAndroidInjector at call time, so it can be built before
     * injection but must not run before it.
     */
    override fun androidInjector(): AndroidInjector<Any> = injector
    override fun provider(): MainActivityLookup = cachedMainActivityLookup
    private val cachedMainActivityLookup: MainActivityLookup by lazy {
        appComponent.profileComponentFactory.create()
    }
    override val activityHost: MainActivityHost
        get() = cachedMainActivityHost
    private val cachedMainActivityHost: MainActivityHost by lazy {
        appComponent.newsComponentFactory.create()
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before the other steps so androidInjector works from here on.
        appComponent.inject (this)
        // Installed before the remaining setup, so an uncaught exception thrown by those steps
        // reaches the crash screen.
        initCrashHandler()
        initUploadService()
        initThirdParty ()
        initRecaptcha()
        // The feature flags: remote config is fetched and activated once a start.
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(RemoteConfigUpdateWorker::class.java))
    }

    /**
     * WorkManager's default setup, for a start that asks for it before ChatInitProvider has set it
     * up (Robolectric, the host, creates the application before any provider).
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
    /** An uncaught exception opens the crash screen with it, then goes on to the handler that was there before. */
    private fun initCrashHandler() {
        // Kept so the earlier handler still runs after the crash screen is started; when there was
        // none, only the activity is started.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not an activity; the throwable travels as a Serializable extra.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            startActivity(Intent(this, CrashReportActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("throwable", throwable))
            previous?.uncaughtException(thread, throwable)
        }
    }
    private fun createUploadChannel() {
        // Notification channels exist only from Android 8.0 (API 26); on older versions nothing is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match uploadChannelId in initUploadService.
            val channel ="UploadChannel"
            val notificationChannel = NotificationChannel(channel, "Upload notifications", NotificationManager.IMPORTANCE_LOW)
            val notificationManager      = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
    private fun initRecaptcha() {
        // Only logs the outcome; the Disposable is ignored, so the check is never cancelled.
        RecaptchaHelper.checkEnabled(this).subscribe(object : SingleObserver<Boolean> {
            override fun onSuccess(t: Boolean) {
                Timber.tag("app.example.recaptcha").d("fetchRecaptchaClient success recaptcha enable: %s", t)
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
                // A CaptchaError logs its reason resolved to text with the application context;
                // any other error logs its toString.
                Timber.tag("app.example.recaptcha").d(
                    "fetchRecaptchaClient error: %s",
                    if (e is CaptchaError) {
                        val text = e.reason
                        val context: Context = this@SportyApplication.applicationContext
                        text.resolve(context)
                    } else {
                        e.toString()
                    }
                )
            }
        })
    }
    private fun initUploadService() {
        // The channel is created before UploadServiceConfig.initialize receives its id.
        createUploadChannel()
        val uploadChannelId = "UploadChannel"
        UploadServiceConfig.initialize(this, uploadChannelId, false)
        UploadServiceConfig.httpStack = OkHttpStack(RetrofitFactory.createOkHttpClient())
        // SprayUploadFilter limits this observer to uploads whose id contains "spray"; every
        // ending callback clears the selected spray and the caches, so the selection is reset
        // however the upload ends.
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

            // This callback gets no Context, so the application itself is passed to clearCaches.
            override fun onCompletedWhileNotObserving() {
                SelectedSprayHolder.setSelectedSpray(null)
                CacheCleaner.clearCaches(this@SportyApplication)
            }

        }, SprayUploadFilter)
    }

    /**
     * Public, unlike the other setup steps; onCreate calls it after the upload service and before
     * reCAPTCHA.
     */
    fun initThirdParty()  {
        ContextGuard().requireContext(this)
        // Sign-ins and token renewals are reported to the push backend from now on.
        PushTokenManager.getInstance().registerTokenListener()
    }

    companion object
}
