/*
 * Unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package welderex.hub;

public class HubException extends RuntimeException {

    public HubException(String message) {
        super(message);
    }
}
