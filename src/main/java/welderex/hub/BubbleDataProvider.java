/*
 * Remote interface that supplies bubble data to its caller.
 */
package welderex.hub;

public interface BubbleDataProvider extends RemoteInterface {
    BubbleData getBubbleData();
}
