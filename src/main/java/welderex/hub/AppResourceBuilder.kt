package welderex.hub

import com.google.gson.Gson

/**
 * Builds the Gson the bundled JSON resources (training plans, review lists) are read with.
 * [instance] gets it ready ahead of the first parse.
 */
object AppResourceBuilder {

    val instance: Gson get() = GsonProvider.gson()

    fun build(): Gson = GsonProvider.gson()
}
