// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppResApi (not served by
// any registry): typefaces loaded from the app's assets (cached by name) and the shared queue of
// word ids the word pages page through.
package com.welderex.framework.api

import android.graphics.Typeface
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

class WelderexAppResApi {
    companion object {
        private val typefaces = ConcurrentHashMap<String, Typeface>()
        private var uwidQueue = ArrayList<String>()

        /** The typeface in the asset file [name] ("font/song.ttf"), or the default typeface. */
        fun getTypefaceByName(name: String): Typeface {
            typefaces[name]?.let { return it }
            val typeface = try {
                Typeface.createFromAsset(AppContextHolder.app.assets, name)
            } catch (e: Exception) {
                Log.w("WelderexAppResApi", "no font asset $name")
                return Typeface.DEFAULT
            }
            typefaces[name] = typeface
            return typeface
        }

        @Synchronized
        fun getUwidQueue(): ArrayList<String> = uwidQueue

        /** Replaces the queue with a copy of [list]; null empties it. */
        @Synchronized
        fun setUwidQueue(list: List<String>?) {
            uwidQueue = if (list == null) ArrayList() else ArrayList(list)
        }
    }
}
