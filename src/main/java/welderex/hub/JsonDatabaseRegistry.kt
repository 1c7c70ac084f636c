package welderex.hub

import com.google.gson.Gson

/** The JSON side of the lesson records' store: [jsonParser] gives the shared Gson they parse with. */
object JsonDatabaseRegistry {
    fun jsonParser(): Gson = GsonProvider.gson()
}

val associatingJsonDatabaseRegistry: JsonDatabaseRegistry get() = JsonDatabaseRegistry
