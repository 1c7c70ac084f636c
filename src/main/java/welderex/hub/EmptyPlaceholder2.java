/*
 * Final class with an empty body; it declares no fields or methods.
 */
package welderex.hub;

public final class EmptyPlaceholder2 {
}
