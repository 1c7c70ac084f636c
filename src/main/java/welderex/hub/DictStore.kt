package welderex.hub

import com.google.gson.Gson

/** The installed dictionaries' store: [Provider.get] gives the repository the lookups go through. */
object DictStore {
    object Provider {
        fun get(): DictRepository = DictRepository
    }
}

/** JSON entries of an installed dictionary. */
object JsonLookup {
    object Reader {
        /** The entry [key] of [dict] parsed as [clazz]; null when missing. */
        fun <T> find(clazz: Class<T>, gson: Gson, key: String?, dict: AudioAssets?): T? =
            DictRepository.query(clazz, gson, key, dict)
    }
}
