package welderex.hub;

/**
 * Source a BufferHolder holds.
 */
public class BufferSource {
}
