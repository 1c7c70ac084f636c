package welderex.hub;

import java.util.AbstractList;

/**
 * Base of read-only lists (SubArrayList).
 */
public abstract class ImmutableListBase extends AbstractList {
}
