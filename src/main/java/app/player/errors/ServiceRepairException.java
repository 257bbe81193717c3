/*
 * Checked exception with only a message, for a service connection that is being restored.
 */
package app.player.errors;

/**
 * The connection to the service dropped for a while and is being restored.
 */
public class ServiceRepairException extends Exception {

    public ServiceRepairException(String message) {
        super(message);
    }
}
