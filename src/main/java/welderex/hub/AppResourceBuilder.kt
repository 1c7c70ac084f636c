package welderex.hub

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Builds the Gson the app reads its bundled JSON resources with. */
object AppResourceBuilder {
    fun build(): Gson = GsonBuilder().create()
}
