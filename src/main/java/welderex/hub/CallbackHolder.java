/*
 * Holds one process-wide Callback in a mutable static field, so whatever code assigns it shares
 * that single value; Callback itself is an interface with no methods.
 */
package welderex.hub;

public final class CallbackHolder {
  public static Callback callback;

  public interface Callback {}
}
