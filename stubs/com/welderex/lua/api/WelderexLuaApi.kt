// Stand-in for the maker's SDK object com.welderex.lua.api.WelderexLuaApi (an embedded Lua engine,
// not served by any registry). No script engine ships here: createWelderexLua gives a handle that
// keeps the loader of local files; the project runs no script through it.
package com.welderex.lua.api

import android.content.Context
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener

object WelderexLuaApi {

    /** An engine instance: the context it runs in and the loader of its local files. */
    class WelderexLua internal constructor(
        val context: Context?,
        val fileLoader: OnWelderexLocalFileLoadListener?
    ) {
        /** Reads [fileName] in [dir] through the loader, as a script's require would. */
        fun loadLocalFile(dir: String, fileName: String): ByteArray? =
            fileLoader?.onLocalFileLoad(context, dir, fileName)?.use { it.readBytes() }
    }

    fun createWelderexLua(context: Context?, listener: OnWelderexLocalFileLoadListener?): WelderexLua =
        WelderexLua(context?.applicationContext ?: context, listener)
}
