package myn.addatude.protocol;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the locations of a map:
 * {@code RESPONSE nameLength mapName recordCount location...}.
 */
public class AddATudeLocationResponse extends AddATudeMessage {
    private String mapName;
    private final List<LocationRecord> locationRecordList = new ArrayList<>();

    /**
     * Creates an empty response for the given map.
     * @param mapId the map id, 0 or more
     * @param mapName the map's name, possibly empty
     * @throws AddATudeException if the map id is negative or the name null
     */
    public AddATudeLocationResponse(int mapId, String mapName) throws AddATudeException {
        super(mapId);
        setMapName(mapName);
    }

    /**
     * Reads the map name and the records that follow RESPONSE.
     */
    static AddATudeLocationResponse decodeBody(int mapId, MessageInput in)
            throws AddATudeException, EOFException {
        AddATudeLocationResponse response = new AddATudeLocationResponse(mapId, in.readString("map name"));
        for (int count = in.readNumber("record count"); count > 0; count--) {
            response.addLocationRecord(LocationRecord.decode(in));
        }
        return response;
    }

    /**
     * Returns the map's name.
     * @return the map's name
     */
    public String getMapName() {
        return mapName;
    }

    /**
     * Sets the map's name.
     * @param mapName the map's name, possibly empty
     * @throws AddATudeException if the name is null
     */
    public void setMapName(String mapName) throws AddATudeException {
        if (mapName == null) {
            throw new AddATudeException("Map name must not be null");
        }
        this.mapName = mapName;
    }

    /**
     * Returns the locations in the order they were added or decoded.
     * @return an unmodifiable view of the locations
     */
    public List<LocationRecord> getLocationRecordList() {
        return Collections.unmodifiableList(locationRecordList);
    }

    /**
     * Adds a location after those already in the response.
     * @param locationRecord the location to add
     * @throws AddATudeException if the location is null
     */
    public void addLocationRecord(LocationRecord locationRecord) throws AddATudeException {
        if (locationRecord == null) {
            throw new AddATudeException("Location record must not be null");
        }
        locationRecordList.add(locationRecord);
    }

    @Override
    String encodeBody() {
        StringBuilder body = new StringBuilder("RESPONSE ").append(withLength(mapName))
                .append(locationRecordList.size()).append(' ');
        for (LocationRecord locationRecord : locationRecordList) {
            body.append(locationRecord.encode());
        }
        return body.toString();
    }
}
