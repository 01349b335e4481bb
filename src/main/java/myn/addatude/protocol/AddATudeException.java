package myn.addatude.protocol;

/**
 * Thrown when a message or one of its fields is invalid, or when a message
 * can't be read or written.
 */
public class AddATudeException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Creates an exception with the given reason.
     * @param message what is wrong
     */
    public AddATudeException(String message) {
        super(message);
    }

    /**
     * Creates an exception with the given reason and the failure behind it.
     * @param message what is wrong
     * @param cause the failure behind it
     */
    public AddATudeException(String message, Throwable cause) {
        super(message, cause);
    }
}
