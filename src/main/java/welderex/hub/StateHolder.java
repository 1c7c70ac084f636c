/*
 * Holds one ResourceState, fixed at construction, in a final field.
 */
package welderex.hub;

public final class StateHolder {

    public final ResourceState state;

    public StateHolder(ResourceState state) {
        this.state = state;
    }
}
