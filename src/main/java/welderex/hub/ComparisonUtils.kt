/*
 * Offers static comparison helpers and fills in a module factory and path provider role. provide
 * wraps the registry's ServiceKey entry in a ProviderWrapper, configure does nothing, and
 * resolveFile returns null.
 */
package welderex.hub

import java.io.File
import kotlin.SinceKotlin

open class ComparisonUtils : ModuleFactory, PathProvider {

    companion object {
        @JvmStatic
        fun compareNullable(x: Comparable<Any>?, y: Comparable<Any>?): Int {
            // The identity check also covers two nulls. Otherwise null sorts first, so
            // compareNullable(null, x) returns -1.
            if (x === y) return 0
            if (x == null) return -1
            if (y == null) return 1
            return x.compareTo(y)
        }

        @SinceKotlin("1.4")
        @JvmStatic
        fun maxInt(a: Int, vararg other: Int): Int {
            var max = a
            // With no extra values, a is returned: maxInt(3) is 3, and maxInt(3, 7, 5) is 7.
            for (e in other) max = maxOf(max, e)
            return max
        }

        @SinceKotlin("1.4")
        @JvmStatic
        fun minFloat(a: Float, vararg other: Float): Float {
            var min = a
            for (e in other) min = minOf(min, e)
            return min
        }

        @SinceKotlin("1.4")
        @JvmStatic
        fun maxFloat(a: Float, vararg other: Float): Float {
            var max = a
            for (e in other) max = maxOf(max, e)
            return max
        }
    }

    override fun provide(registry: ServiceRegistry): Any =
        ProviderWrapper(registry.get(ServiceKey::class.java))

    override fun configure(target: Charsets2, config: ModuleConfig) {}

    override fun resolveFile(target: Charsets2): File? = null
}
