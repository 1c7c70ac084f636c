/*
 * Declares a class with no members or state of its own.
 */
package welderex.hub

class EmptyMarker {
}
