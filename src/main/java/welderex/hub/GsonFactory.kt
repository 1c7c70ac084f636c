package welderex.hub

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Hands out the Gson the view models parse server and config JSON with. */
class GsonFactory private constructor() {

    fun newGson(): Gson = GsonBuilder().create()

    companion object {
        @JvmStatic
        val instance: GsonFactory = GsonFactory()
    }
}
