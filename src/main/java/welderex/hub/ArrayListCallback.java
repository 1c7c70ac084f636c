/*
 * Empty marker interface: it declares no methods, so implementing it only adds a type.
 */
package welderex.hub;

public interface ArrayListCallback {
}
