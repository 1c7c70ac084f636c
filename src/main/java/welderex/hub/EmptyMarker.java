/*
 * Class with no fields or methods; it carries only its type.
 */
package welderex.hub;

public final class EmptyMarker {
}
