package com.welderex.framework.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import welderex.hub.PlaybackCallbacks

/**
 * Application base: keeps the one instance, tracks the activities that are alive and tells the
 * subclass when the app goes to the background or comes back.
 */
abstract class AppBaseApplication : Application() {

    companion object {
        /** Java callers read this as the static field `AppBaseApplication.context`. */
        lateinit var context: Context

        private var app: AppBaseApplication? = null

        val application: AppBaseApplication
            get() = app ?: throw IllegalStateException("application not initialized")

        val instance: AppBaseApplication
            @JvmName("instanceValue") get() = application

        val appContext: Context
            get() = application

        val currentApp: AppBaseApplication
            get() = application

        fun getInstance(): AppBaseApplication = application

        fun get(): AppBaseApplication = application

        @JvmName("getApplicationFun")
        fun getApplication(): AppBaseApplication = application

        fun getApplication2(): AppBaseApplication = application

        fun appContext(): Context = application
    }

    /** Activities alive, oldest first. */
    private val activities = mutableListOf<Activity>()

    /** Activities between onStart and onStop; 0 means the app is in the background. */
    private var startedCount = 0

    private val appStateListener = AppStateListener()

    /** The activity last resumed or created that is still alive. */
    val currentActivity: Activity?
        get() = activities.lastOrNull()

    fun currentActivity(): Activity? = currentActivity

    fun getAppStateListener(): AppStateListener = appStateListener

    /** Callbacks told when audio playback starts or stops (registered by the main screens). */
    val playbackCallbacks = mutableListOf<PlaybackCallbacks>()

    fun registerPlaybackCallbacks(callbacks: PlaybackCallbacks) {
        playbackCallbacks.add(callbacks)
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        context = this
        registerActivityLifecycleCallbacks(appStateListener)
        addEnvParams(HashMap())
        initServices()
        initComponents()
    }

    open fun onAppBackground() {}

    open fun onAppForeground() {}

    abstract fun initComponents()

    abstract fun addEnvParams(env: HashMap<String, String>)

    abstract fun initServices()

    /** Opens the sign-in page; the app subclass supplies it. */
    open fun openLogin(activity: Activity?) {}

    fun startLogin(context: Context?) = openLogin(context as? Activity)

    /** The account module tells the app that the user [uid] has signed in. */
    open fun onUserSignedIn(uid: String) {}

    fun toLogin(context: Context?) = openLogin(context as? Activity)

    fun openSignIn(context: Context?) = openLogin(context as? Activity)

    fun finishActivityByName(className: String) {
        activities.filter { it.javaClass.name == className }.forEach { it.finish() }
    }

    /** Finishes every open activity. */
    fun exitApp() {
        activities.toList().forEach { it.finish() }
    }

    inner class AppStateListener : ActivityLifecycleCallbacks {
        /** The current activity, or null when none is alive (or the app is in the background and [inBackground] is false). */
        fun isOnPage(inBackground: Boolean): Activity? =
            if (inBackground || startedCount > 0) currentActivity else null

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.remove(activity)
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount == 1) onAppForeground()
        }

        override fun onActivityResumed(activity: Activity) {
            activities.remove(activity)
            activities.add(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) onAppBackground()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }
    }
}
