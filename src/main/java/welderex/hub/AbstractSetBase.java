package welderex.hub;

import java.util.AbstractSet;

/**
 * Base of read-only sets (SetEqualityBase).
 */
public abstract class AbstractSetBase extends AbstractSet {
}
