/*
 * Offers a JSONArray-to-string-list extension and acts as an InstanceFactory that builds a
 * ComponentProvider.Default from the container's ProvidedComponent.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray

internal class JsonArrayUtil : InstanceFactory {
    companion object {
        /**
         * 将JSONArray转成ArrayList<String>
         */
        fun JSONArray.toStringList(): ArrayList<String> {
            val list: ArrayList<String> = ArrayList()
            // Any failure midway is logged and the items gathered so far are still returned;
            // optString yields a string for non-string entries and an empty string for null ones.
            kotlin.runCatching {
                var i: Int = 0
                var length: Int = length()
                while (i < length) {
                    val item: String = optString(i)
                    list.add(item)
                    i++
                }
            }.onFailure {
                WelderexLogApi.exception("JSONArray.toStringList()", it)
            }
            return list
        }
    }


    override fun create(container: DependencyContainer): Any =
        ComponentProvider.Default(container.get(ProvidedComponent::class.java))
}
