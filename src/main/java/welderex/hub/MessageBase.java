package welderex.hub;

/**
 * Base of message types such as DuplicableBytes.
 */
public interface MessageBase {
}
