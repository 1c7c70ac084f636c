/*
 * Serves as the app's process-wide singleton: onCreate registers the instance, creates the
 * ViewModelStore and starts a cached Flutter engine whose platform channels are bound to native
 * handlers before the engine is published. The companion reaches that one instance under many
 * alias names and adds helpers for the database, the account module and screen-size checks, and
 * several instance methods call back into it. Signing in moves guest-owned data (uid "0") to the
 * new user and then signals the home screen through the shared PageStateViewModel. onCreate must
 * run before any companion accessor or viewModelStore read, or those throw.
 */
package cn.telleto.android.digitize.app

import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.database.impl.LearningDbRepo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import welderex.hub.LearningInfoSync
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.repo.network.NetworkApi
import welderex.hub.DatabaseProvider
import welderex.hub.EnvMethodHandler
import welderex.hub.EventPageStreamHandler
import welderex.hub.FlutterEventSinkHolder
import welderex.hub.FragmentStoreUtils
import welderex.hub.LocalDictMethodHandler
import welderex.hub.LogMethodHandler
import welderex.hub.PageStateViewModel
import welderex.hub.SignatureMaker
import welderex.hub.ValueHolder
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.loader.FlutterLoader
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * The app is its own ViewModelStoreOwner, so view models obtained through getViewModelProvider
 * live in one store for the whole process.
 */
class BaseApplication : AppBaseApplication(), ViewModelStoreOwner {

    companion object {
        // Holds the application instance; it may be set only once
        private val instanceHolder = ValueHolder<BaseApplication>()

        /**
         * Reading before onCreate assigns the instance throws IllegalStateException, as does every
         * alias below that goes through this getter.
         */
        var application: BaseApplication
            get() = instanceHolder.value
                ?: throw IllegalStateException("application not initialized")
            set(value) {
                // The setter refuses a second assignment, so the assignment in onCreate is the
                // only one that can succeed.
                if (instanceHolder.value != null) {
                    throw IllegalStateException("application already initialized")
                }
                instanceHolder.value = value
            }

        // Other names callers use for the same instance (and for this holder).
        val applicationHolder get() = this
        @JvmName("applicationHolderFun") fun getApplicationHolder() = application
        /**
         * The JvmName keeps this property's getter from clashing on the JVM with the getInstance()
         * function declared next.
         */
        val instance: BaseApplication @JvmName("instanceValue") get() = application
        fun getInstance() = application
        fun getInst() = application
        fun get() = application
        /**
         * Without these JvmNames, getApplication() would collide with the generated getter of the
         * application property.
         */
        @JvmName("getApplicationFun") fun getApplication() = application
        @JvmName("getApplication2Fun") fun getApplication2() = application

        fun getApp() = application
        val application2 get() = application

        /** The application, which prepares and opens the database (prepare/openDatabase). */
        val databaseHelper: BaseApplication get() = application
        val dbManager: BaseApplication get() = application
        val INSTANCE: BaseApplication get() = application
        fun getString(resId: Int, vararg args: Any?): String = application.getString(resId, *args)

        fun openAccountModule(activity: Activity?, source: String?, target: String?) {
            WelderexAccountModuleApi.openWelderexAccountModule(
                activity,
                source,
                target,
                null,
                activity?.resources?.configuration?.orientation != Configuration.ORIENTATION_PORTRAIT
            )
        }

        fun openAccountModuleWithFlag(activity: Activity?, flag: Boolean) {
            WelderexAccountModuleApi.openWelderexAccountModule(
                activity,
                null,
                null,
                null,
                flag
            )
        }

        fun openDatabase(readonly: Boolean): SQLiteDatabase? {
            // Can return null, which is why callers such as onUserSignedIn use a safe call on the
            // result.
            return DatabaseProvider.store.getDatabase(readonly)
        }

        // Other names callers use for the database, the context and the screen checks.
        @JvmName("getDatabaseStatic") fun getDatabase(readonly: Boolean): SQLiteDatabase? = openDatabase(readonly)
        @JvmName("appContextValue") fun getAppContext(): Context = application
        /**
         * The JvmName keeps this getter apart from the getAppContext() function above, which would
         * otherwise take the same JVM name.
         */
        val appContext: Context @JvmName("appContextProperty") get() = application
        val applicationStage get() = application
        val context: Context get() = application
        fun getResString(resId: Int): String = application.getString(resId)
        @JvmName("isTabletStatic") fun isTablet(): Boolean = application.isLargeScreen()
        @JvmName("isPortraitStatic") fun isPortrait(): Boolean = application.isPortrait()
        @JvmName("isLandscapeStatic") fun isLandscape(): Boolean = application.isLandscape()
        @JvmName("startLoginStatic") fun startLogin(context: Context?) = application.startLogin(context)
        /** This holder under the name the review pages use (appHelper.get() is the application). */
        val appHelper get() = this
    }

    /**
     * Both this and getDatabase route to the same companion helper, so the database comes from
     * DatabaseProvider.store either way.
     */
    fun openDatabase(readonly: Boolean): SQLiteDatabase? = Companion.openDatabase(readonly)
    fun getDatabase(readonly: Boolean): SQLiteDatabase? = Companion.openDatabase(readonly)

    var viewModelFactory: ViewModelProvider.AndroidViewModelFactory? = null
    /**
     * Throws NullPointerException until onCreate assigns the store, so view models cannot be
     * requested earlier.
     */
    override val viewModelStore: ViewModelStore
        get() = viewModelStoreField!!

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex is installed in attachBaseContext, which runs before onCreate, so classes in
        // secondary dex files can load by the time onCreate runs.
        MultiDex.install(this)
    }

    val tag: String by lazy { "BaseApplication" }

    private var viewModelStoreField: ViewModelStore? = null

    /**
     * Created on first access through this app's store, so every reader gets the same
     * PageStateViewModel instance.
     */
    val lazyService: Lazy<PageStateViewModel> = lazy {
        getViewModelProvider().get(PageStateViewModel::class.java)
    }

    override fun onAppBackground() {
        super.onAppBackground()
        WelderexLogApi.debug(tag, "onAppBackground")
        // The full update starts only when isOnPage(true) returns non-null, and it runs on a
        // worker task rather than the main thread.
        if (getAppStateListener().isOnPage(true) != null) {
            WelderexAppThreadApi.executeTask {
                NetworkApi.helper.startFullupdate()
            }
        }
    }

    override fun onAppForeground() {
        super.onAppForeground()
    }

    override fun initComponents() {
    }

    override fun onCreate() {
        super.onCreate()
        // Registers the singleton first, so the companion accessors work for everything that
        // onCreate does afterwards.
        application = this
        viewModelStoreField = ViewModelStore()
        // initFlutterEngineData calls the callback synchronously at its end, so flutterEngine is
        // set before onCreate returns.
        initFlutterEngineData { flutterEngine = it }
    }

    override fun addEnvParams(env: HashMap<String, String>) {
    }

    override fun initServices() {
    }


    var flutterEngine: FlutterEngine? = null
        /**
         * Only this class assigns the engine; others can only read it.
         */
        private set

    private fun initFlutterEngineData(onEngineCreated: (FlutterEngine) -> Unit) {
        // 初始化 StreamHandler 持有者
        FlutterEventSinkHolder.getInstance()

        // 创建 FlutterLoader 实例
        val flutterLoader: FlutterLoader = FlutterInjector.instance().flutterLoader()
        // 创建 FlutterJNI 实例
        val flutterJNI = FlutterJNI()
        // 创建 FlutterEngine 实例
        val engine = FlutterEngine(this, flutterLoader, flutterJNI)
        // The Dart entrypoint starts, and the engine is cached under a fixed id so later Flutter
        // screens can reuse this running engine; each channel name must match the name used on the
        // Dart side.
        engine.let {
            // 执行 Dart 入口点
            it.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())

            // 存储 FlutterEngine 实例到缓存中
            FlutterEngineCache.getInstance().put("welderex_flutter_engine_id_default", it)

            // 创建 EventChannel，用于传递事件
            EventChannel(
                it.dartExecutor.binaryMessenger,
                "welderex_event_page_plugin"
                // 设置流处理器
            ).setStreamHandler(EventPageStreamHandler())

            // 创建 MethodChannel，用于传递日志
            MethodChannel(
                it.dartExecutor.binaryMessenger,
                "welderex_log_plugin"
            ).setMethodCallHandler(LogMethodHandler())

            // 创建 MethodChannel，用于传递环境变量
            MethodChannel(
                it.dartExecutor.binaryMessenger,
                "welderex_env_plugin"
            ).setMethodCallHandler(EnvMethodHandler())

            // 创建 MethodChannel，用于传递本地字典
            MethodChannel(
                it.dartExecutor.binaryMessenger,
                "welderex_localdict_plugin"
            ).setMethodCallHandler(LocalDictMethodHandler())

            // The request channel is handled by SignatureMaker; as with the channels above, one
            // handler is bound per channel name.
            MethodChannel(
                it.dartExecutor.binaryMessenger,
                "welderex_request_plugin"
            ).setMethodCallHandler(SignatureMaker())

            // The user-auth channel is bound last, still before the engine is handed to the
            // callback.
            MethodChannel(
                it.dartExecutor.binaryMessenger,
                "welderex_user_auth_plugin"
            ).setMethodCallHandler(FragmentStoreUtils())
        }
        // The engine is handed over only after every channel handler is set, so flutterEngine
        // never refers to a partly wired engine.
        onEngineCreated(engine)
    }

    override fun openLogin(activity: Activity?) {
        super.openLogin(activity)
        // Opens the account module with no source or target; in the companion, the orientation
        // check supplies its last flag.
        openAccountModule(activity, null, null)
    }

    /**
     * The guest's word books and words become the user's, beside the built-in books (50001, 50006); so do the
     * guest's review records and the review plans of books the user has none of. The guest's copies go.
     */
    override fun onUserSignedIn(uid: String) {
        // Categories are migrated first, then words, then learning info, all keyed by the new uid.
        DaoCollectionImpl.migrateCategoriesFromGuest(uid)
        DaoCollectionImpl.migrateWordsFromGuest(uid)
        LearningInfoSync.syncLearningInfo(uid)
        // Guest review plans (uid "0") are copied only when loadReviewCategory finds no category
        // for their indexkey; a plan with a null indexkey throws here.
        LearningDbRepo.LearningQueries.queryReviewPlans("0")
            .filter { DBReviewApi.loadReviewCategory(it.indexkey!!) == null }
            .forEach { DBReviewApi.addReviewPlan2(it) }
        // The guest rows are deleted only after the copy above, so the copied plans are read
        // first; if the database is null the delete is skipped.
        openDatabase(false)?.execSQL("delete from table_review_plan where uid=?;", arrayOf<Any?>("0"))
        // the home memorize column loads the plans again, now the user's (nothing else reloads it on the pad)
        lazyService.value.memorizeState.postValue(true)
    }

    /**
     * The factory is created once and cached; each call builds a new provider over the same store,
     * so it returns the same view models.
     */
    fun getViewModelProvider(): ViewModelProvider {
        if (viewModelFactory == null) {
            this.viewModelFactory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return ViewModelProvider(this, this.viewModelFactory!!)
    }

    fun isLargeScreen(): Boolean {
        // Masks out the size bits and compares them with LARGE; for example, an XLARGE layout (4)
        // is at least LARGE (3) and yields true, while NORMAL (2) yields false.
        return (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * The JvmName avoids a clash between this property's getter and the isLargeScreen() function
     * on the JVM.
     */
    val isLargeScreen: Boolean @JvmName("isLargeScreenValue") get() = isLargeScreen()

    val isLandscape: Boolean @JvmName("isLandscapeValue") get() = isLandscape()

    fun isTablet(): Boolean = isLargeScreen()

    fun isLargeTablet(): Boolean =
        (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE

    @JvmOverloads
    /** [uid] names the account holding a valid order; the sign-in page opened takes no account. */
    fun openAccountModule(activity: Activity?, source: String? = null, target: String? = null, uid: String? = null) = Companion.openAccountModule(activity, source, target)

    fun isLandscape(): Boolean {
        // True only on large screens, so a phone held sideways still reports false.
        return isLargeScreen() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun isPortrait(): Boolean {
        return isLargeScreen() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /** Makes sure the app database is open before a write. */
    fun prepare() {
        // The returned database is discarded; the call is made only so that it gets opened.
        getDatabase(false)
    }

    /** Leads [activity]'s user to sign in (the memorize picker's "sign on now"). */
    fun attachActivity(activity: android.app.Activity?) = toLogin(activity)

    /** Readies the app before another module (the account module) is opened: the database is open. */
    object ModuleLauncher {
        // Goes through the companion instance, so it throws if called before onCreate.
        fun prepare() = instance.prepare()
    }
    /** Opens the sign-in screen from [context]; [landscape] says whether the caller is in landscape. */
    fun startLogin(context: Context?, landscape: Boolean) = startLogin(context)

    /** A confirmed sign-in prompt (the review word list's): opens login from [activity]. */
    fun onDialogConfirm(activity: Activity?) = openLogin(activity)
}
