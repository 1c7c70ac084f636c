package welderex.hub

/**
 * A callback that produces a result when invoked (a Kotlin `() -> T` that Java callers can name;
 * most callers use ResultSupplier<Unit> as a plain callback).
 */
interface ResultSupplier<out T> : () -> T
