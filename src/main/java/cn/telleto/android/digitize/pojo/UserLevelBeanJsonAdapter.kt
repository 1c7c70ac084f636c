/*
 * Converts UserLevelBean to and from a JSON object with five keys. fromJson reads the object once,
 * matches each key by its position in options, and only at the end fills a new bean, so keys that
 * are absent keep the bean's own defaults. toJson always writes all five keys in a fixed order,
 * and the nullable adapters write nulls as they are. The four delegate adapters are fetched from
 * the Moshi instance once, at construction.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import welderex.hub.JsonAdapter
import com.squareup.moshi.JsonReader
import welderex.hub.JsonWriter
import welderex.hub.Moshi
import welderex.hub.Types

class UserLevelBeanJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserLevelBean>() {
    /**
     * The position of each name is the number the when branches in fromJson match: "hearFrom" is 0
     * and "target" is 4. Reordering this list without renumbering those branches would swap
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hearFrom", "id", "isHearFrom",
            "level", "target")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "hearFrom")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isHearFrom")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "target")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("UserLevelBean").append(')')
    }

    override fun fromJson(reader: JsonReader): UserLevelBean {
        reader.beginObject()
        var hearFrom: Int? = null
        var id: String? = null
        var isHearFrom: Boolean? = null
        var level: Int? = null
        var target: List<String>? = null
        // The _set flags tell an explicit JSON null apart from a missing key. For example,
        // {"level":null} sets level_set to 1 and stores null over the default, while a missing
        // "level" keeps the default. id and isHearFrom need no flag because a null for them throws
        // when read.
        var hearFrom_set = 0
        var level_set = 0
        var target_set = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hearFrom = nullableIntAdapter.fromJson(reader)
                    hearFrom_set = 1
                }
                // A JSON null for id fails here with the key name and reader path instead of being
                // stored.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> isHearFrom = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isHearFrom", "isHearFrom", reader)
                3 -> {
                    level = nullableIntAdapter.fromJson(reader)
                    level_set = 1
                }
                4 -> {
                    target = nullableListOfStringAdapter.fromJson(reader)
                    target_set = 1
                }
                -1 -> {
                    // For an unknown key both the name and its value are skipped, so the reader
                    // lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserLevelBean().apply {
            // The bean is built with its no-arg constructor first, so any field not read falls
            // back to whatever that constructor sets.
            this.hearFrom = if (hearFrom_set == 1) hearFrom else this.hearFrom
            this.id = id ?: this.id
            this.isHearFrom = isHearFrom ?: this.isHearFrom
            this.level = if (level_set == 1) level else this.level
            this.target = if (target_set == 1) target else this.target
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserLevelBean?) {
        // A null bean is rejected rather than written as JSON null; null support comes only from
        // wrapping the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hearFrom")
        nullableIntAdapter.toJson(writer, value_.hearFrom)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isHearFrom")
        booleanAdapter.toJson(writer, value_.isHearFrom)
        writer.name("level")
        nullableIntAdapter.toJson(writer, value_.level)
        writer.name("target")
        nullableListOfStringAdapter.toJson(writer, value_.target)
        writer.endObject()
    }
}
