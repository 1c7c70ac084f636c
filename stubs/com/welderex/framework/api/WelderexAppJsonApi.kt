// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppJsonApi (not served by
// any registry): the shared Moshi instance. Moshi's built-in reflection reads Java classes; for
// Kotlin classes (which it refuses without kotlin-reflect) a factory hands the JSON to Gson.
package com.welderex.framework.api

import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class WelderexAppJsonApi {
    companion object {
        private val gson = Gson()

        /** Reads and writes Kotlin classes through Gson, keeping Moshi's streaming API. */
        private class KotlinClassThroughGson(private val type: Type, private val anyAdapter: JsonAdapter<Any>) :
            JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                val value = reader.readJsonValue() ?: return null
                return gson.fromJson(anyAdapter.toJson(value), type)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value == null) {
                    writer.nullValue()
                } else {
                    writer.valueSink().use { it.writeUtf8(gson.toJson(value, type)) }
                }
            }
        }

        private val kotlinClassFactory = JsonAdapter.Factory { type, annotations, moshi ->
            val raw = Types.getRawType(type)
            if (annotations.isEmpty() && !raw.isEnum && raw.isAnnotationPresent(Metadata::class.java)) {
                KotlinClassThroughGson(type, moshi.adapter(Any::class.java))
            } else {
                null
            }
        }

        private val instance: Moshi by lazy { Moshi.Builder().add(kotlinClassFactory).build() }

        fun getMoshi(): Moshi = instance

        val moshi: Moshi
            @JvmName("moshiValue") get() = instance
    }
}
