/*
 * Declares a class with no properties, methods or state.
 */
package welderex.hub

class EmptyStub
