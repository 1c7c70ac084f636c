/*
 * Returns NetworkApi's simple class name each time it is invoked.
 */
package cn.telleto.android.digitize.repo.network

object ClassSimpleNameProvider : () -> String? {
    override fun invoke(): String? = NetworkApi::class.simpleName
}
