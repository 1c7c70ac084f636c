/*
 * Exposes a value together with a flag that tells whether it is initialized.
 */
package welderex.hub

/**
 * 延迟值（用于支持延迟初始化访问）
 */
interface LazyValue<out T> {
    val value: T
    val isInitialized: Boolean
}
