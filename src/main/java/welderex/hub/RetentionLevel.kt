/*
 * Declares three levels whose order, SOURCE, BINARY, RUNTIME, fixes their ordinals 0 to 2.
 */
package welderex.hub

/**
 * 注解保留级别
 */
enum class RetentionLevel {
    SOURCE, BINARY, RUNTIME
}
