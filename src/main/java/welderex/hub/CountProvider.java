/*
 * Interface exposing two int values: a count and a current position.
 */
package welderex.hub;

public interface CountProvider {
    int getCount();

    int getPosition();
}
