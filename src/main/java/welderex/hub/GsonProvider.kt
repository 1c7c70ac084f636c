package welderex.hub

import com.google.gson.Gson

/** The app's shared Gson (thread-safe, so one instance serves every caller). */
object GsonProvider {

    private val gsonInstance: Gson by lazy { Gson() }

    val holder: GsonProvider
        get() = this

    fun instance(): Gson = gsonInstance

    fun gson(): Gson = gsonInstance

    fun getGson(): Gson = gsonInstance

    fun get(): Gson = gsonInstance

    fun create(): Gson = gsonInstance
}
