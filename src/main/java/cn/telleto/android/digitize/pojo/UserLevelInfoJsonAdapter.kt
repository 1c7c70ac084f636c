/*
 * Reads and writes UserLevelInfo as a JSON object whose only key, "list", holds an array of
 * UserLevelBean. Each element goes to whatever adapter the Moshi instance returns for
 * UserLevelBean. fromJson skips every other key, and toJson always writes "list", even when it is
 * null.
 */
package cn.telleto.android.digitize.pojo

import welderex.hub.JsonAdapter
import com.squareup.moshi.JsonReader
import welderex.hub.JsonWriter
import welderex.hub.Moshi
import welderex.hub.Types

class UserLevelInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserLevelInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val nullableMutableListOfUserLevelBeanAdapter:
            JsonAdapter<MutableList<UserLevelBean>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, UserLevelBean::class.java),
            emptySet(), "list")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("UserLevelInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UserLevelInfo {
        reader.beginObject()
        var list: MutableList<UserLevelBean>? = null
        // list_set keeps "list": null, which stores null, apart from a missing key, which keeps
        // the value UserLevelInfo() starts with.
        var list_set = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = nullableMutableListOfUserLevelBeanAdapter.fromJson(reader)
                    list_set = 1
                }
                -1 -> {
                    // Unknown keys are skipped name and value together, so that later keys are
                    // still read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserLevelInfo().apply {
            this.list = if (list_set == 1) list else this.list
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserLevelInfo?) {
        // Null input throws; wrap the adapter with nullSafe() to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        nullableMutableListOfUserLevelBeanAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
