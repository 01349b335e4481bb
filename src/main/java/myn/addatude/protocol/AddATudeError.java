package myn.addatude.protocol;

/**
 * Reports an error: {@code ERROR length errorMessage}.
 */
public class AddATudeError extends AddATudeMessage {
    private String errorMessage;

    /**
     * Creates an error for the given map.
     * @param mapId the map id, 0 or more
     * @param errorMessage what went wrong, possibly empty
     * @throws AddATudeException if the map id is negative or the error message null
     */
    public AddATudeError(int mapId, String errorMessage) throws AddATudeException {
        super(mapId);
        setErrorMessage(errorMessage);
    }

    /**
     * Returns the error message.
     * @return what went wrong
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the error message.
     * @param errorMessage what went wrong, possibly empty
     * @throws AddATudeException if the error message is null
     */
    public void setErrorMessage(String errorMessage) throws AddATudeException {
        if (errorMessage == null) {
            throw new AddATudeException("Error message must not be null");
        }
        this.errorMessage = errorMessage;
    }

    @Override
    String encodeBody() {
        return "ERROR " + withLength(errorMessage);
    }
}
