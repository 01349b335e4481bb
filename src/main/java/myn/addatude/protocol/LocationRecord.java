package myn.addatude.protocol;

import java.io.EOFException;
import java.util.Objects;

/**
 * A user's location on a map:
 * {@code userId longitude latitude nameLength locationName descriptionLength locationDescription}.
 */
public class LocationRecord {
    private static final String DECIMAL = "-?[0-9]+(\\.[0-9]+)?";

    private final int userId;
    private final String longitude;
    private final String latitude;
    private final String locationName;
    private final String locationDescription;

    /**
     * Creates a location record.
     * @param userId the user's id, 0 or more
     * @param longitude a decimal number, kept as given
     * @param latitude a decimal number, kept as given
     * @param locationName the location's name, possibly empty
     * @param locationDescription the location's description, possibly empty
     * @throws AddATudeException if a field is null or invalid
     */
    public LocationRecord(int userId, String longitude, String latitude, String locationName,
            String locationDescription) throws AddATudeException {
        if (userId < 0) {
            throw new AddATudeException("User id must not be negative: " + userId);
        }
        if (longitude == null || !longitude.matches(DECIMAL)) {
            throw new AddATudeException("Invalid longitude: " + longitude);
        }
        if (latitude == null || !latitude.matches(DECIMAL)) {
            throw new AddATudeException("Invalid latitude: " + latitude);
        }
        if (locationName == null || locationDescription == null) {
            throw new AddATudeException("Location name and description must not be null");
        }
        this.userId = userId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.locationName = locationName;
        this.locationDescription = locationDescription;
    }

    /**
     * Reads a location record from the input.
     */
    static LocationRecord decode(MessageInput in) throws AddATudeException, EOFException {
        return new LocationRecord(in.readNumber("user id"), in.readToken(), in.readToken(),
                in.readString("location name"), in.readString("location description"));
    }

    /**
     * Returns the record as it is sent.
     */
    String encode() {
        return userId + " " + longitude + " " + latitude + " "
                + AddATudeMessage.withLength(locationName)
                + AddATudeMessage.withLength(locationDescription);
    }

    /**
     * Returns the user's id.
     * @return the user's id
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Returns the longitude.
     * @return the longitude, as given
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * Returns the latitude.
     * @return the latitude, as given
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * Returns the location's name.
     * @return the location's name
     */
    public String getLocationName() {
        return locationName;
    }

    /**
     * Returns the location's description.
     * @return the location's description
     */
    public String getLocationDescription() {
        return locationDescription;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationRecord)) {
            return false;
        }
        LocationRecord other = (LocationRecord) obj;
        return userId == other.userId && longitude.equals(other.longitude)
                && latitude.equals(other.latitude) && locationName.equals(other.locationName)
                && locationDescription.equals(other.locationDescription);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, longitude, latitude, locationName, locationDescription);
    }
}
