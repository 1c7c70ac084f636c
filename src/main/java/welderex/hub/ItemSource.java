package welderex.hub;

/**
 * Items read by index; an index out of range gives the empty string (SafeList).
 */
public interface ItemSource {
    Object getOrEmpty(int index);

    int size();
}
