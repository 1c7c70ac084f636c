/*
 * An IOException subtype that carries no message or cause of its own.
 */
package welderex.hub

import java.io.IOException

class DataIoException : IOException()
