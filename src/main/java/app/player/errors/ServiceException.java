/*
 * Checked exception carrying only a message, for a service request that failed.
 */
package app.player.errors;

/**
 * The service failed to carry out the request.
 */
public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
