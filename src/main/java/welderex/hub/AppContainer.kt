package welderex.hub

import android.graphics.Typeface
import com.google.gson.Gson
import com.welderex.framework.base.AppBaseApplication

/**
 * App-wide holder: the shared Gson, app settings in the key/value store and typefaces from the
 * app's assets. Callers reach it under several names (instance, container, get() ...).
 */
object AppContainer {

    val gson: Gson
        get() = GsonProvider.gson()

    val instance: AppContainer
        @JvmName("instanceValue") get() = this

    val container: AppContainer
        get() = this

    val appContainer: AppContainer
        get() = this

    fun getInstance(): AppContainer = this

    /** The QQ share client. */
    val tencent: QQShareClient? by lazy { QQShareClient() }

    fun instance(): AppContainer = this

    fun get(): AppContainer = this

    fun getConfig(): AppContainer = this

    fun jsonUtils(): Gson = gson

    /** The factory of the Gson instances the pages parse module config with. */
    fun jsonHelper(): GsonFactory = GsonFactory.instance

    /** Stores a setting in the key/value store (uid, domain, key). */
    fun putConfig(uid: String, domain: String, key: String, value: String?) =
        EventTracker.writeValue(uid, domain, key, value)

    private val typefaces = HashMap<String, Typeface>()

    /** A typeface from the app's assets, loaded once per path. */
    fun createTypeface(assetPath: String): Typeface = synchronized(typefaces) {
        typefaces.getOrPut(assetPath) { Typeface.createFromAsset(AppBaseApplication.application.assets, assetPath) }
    }

    // region WeChat share client
    /** The WeChat share client; the app holds no WeChat app id here, so there is none. */
    fun getWeixinApi(): com.tencent.mm.opensdk.openapi.IWXAPI? = null
    // endregion
    /** The signed-in account as the invitation pages read it. */
    fun account(): Account = Account

    object Account {
        /** The signed-in user's uid ("0" when signed out). */
        val telletoUid: String
            get() = com.welderex.framework.api.WelderexAppAccountApi.getCurrentLoginUserUid()
    }
}
