package welderex.hub;

/**
 * Declares no fields or methods, so it carries no state or behavior.
 */
public final class EmptyHelperFour2 {
    // no members
}
