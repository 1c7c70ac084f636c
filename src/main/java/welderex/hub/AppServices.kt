package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication

/** The app's shared services: [current] gives the configuration, made ready on first use. */
class AppServices private constructor() {

    fun current(): AppConfig = AppConfig.prepare()

    companion object {
        @JvmStatic
        val instance: AppServices by lazy { AppServices() }
    }
}

/** Makes the app's shared configuration ready before its database is opened. */
fun BaseApplication.prepare(): AppConfig = AppConfig.prepare()
