/*
 * Callback that hands a result source and its linked list of items to a listener.
 */
package welderex.hub;

import java.util.LinkedList;

public interface ResultCallback {
   void onResult(ResultSource source, LinkedList items);
}
