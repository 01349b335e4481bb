package myn.addatude.protocol;

/**
 * Adds a location to a map: {@code NEW location}.
 */
public class AddATudeNewLocation extends AddATudeMessage {
    private LocationRecord locationRecord;

    /**
     * Creates a message adding the location to the given map.
     * @param mapId the map id, 0 or more
     * @param locationRecord the location to add
     * @throws AddATudeException if the map id is negative or the location null
     */
    public AddATudeNewLocation(int mapId, LocationRecord locationRecord) throws AddATudeException {
        super(mapId);
        setLocationRecord(locationRecord);
    }

    /**
     * Returns the location to add.
     * @return the location
     */
    public LocationRecord getLocationRecord() {
        return locationRecord;
    }

    /**
     * Sets the location to add.
     * @param locationRecord the location
     * @throws AddATudeException if the location is null
     */
    public void setLocationRecord(LocationRecord locationRecord) throws AddATudeException {
        if (locationRecord == null) {
            throw new AddATudeException("Location record must not be null");
        }
        this.locationRecord = locationRecord;
    }

    @Override
    String encodeBody() {
        return "NEW " + locationRecord.encode();
    }
}
