/*
 * Message type whose duplicate() returns another DuplicableBytes.
 */
package welderex.hub;

public interface DuplicableBytes extends Cloneable, MessageBase {
    DuplicableBytes duplicate();
}
