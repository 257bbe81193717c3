/*
 * Checked exception with only a message, for when the service isn't connected.
 */
package app.player.errors;

/**
 * The service is not connected.
 */
public class ServiceUnavailableException extends Exception {

    public ServiceUnavailableException(String message) {
        super(message);
    }
}
