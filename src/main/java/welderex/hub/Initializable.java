/*
 * Declares a single no-argument initialize callback for implementers to supply.
 */
package welderex.hub;

public interface Initializable {
    void initialize();
}
