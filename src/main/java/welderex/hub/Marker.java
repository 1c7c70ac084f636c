/*
 * Declares an interface with no methods for other types to implement.
 */
package welderex.hub;

public interface Marker {
}
