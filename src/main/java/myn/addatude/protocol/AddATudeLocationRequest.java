package myn.addatude.protocol;

/**
 * Asks for all the locations of a map: {@code ALL }.
 */
public class AddATudeLocationRequest extends AddATudeMessage {
    /**
     * Creates a request for the locations of the given map.
     * @param mapId the map id, 0 or more
     * @throws AddATudeException if the map id is negative
     */
    public AddATudeLocationRequest(int mapId) throws AddATudeException {
        super(mapId);
    }

    @Override
    String encodeBody() {
        return "ALL ";
    }
}
