/*
 * An exception type that carries only a message string and no cause.
 */
package welderex.hub

class DataLoadException(message: String) : Exception(message)
