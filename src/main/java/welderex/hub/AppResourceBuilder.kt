package welderex.hub

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Builds the Gson the app reads its bundled JSON resources (training plans, review lists) with.
 * [instance] gets one ready ahead of the first parse.
 */
object AppResourceBuilder {
    fun build(): Gson = GsonBuilder().create()

    val instance: Gson get() = build()
}
