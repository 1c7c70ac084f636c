/*
 * Callback that hands three int results over in one call.
 */
package welderex.hub;

public interface TriIntCallback {
  void onResult(int result, int result1, int result2);
}
