package myn.addatude.protocol;

import java.io.EOFException;

/**
 * A message of the AddATude protocol: {@code ADDATUDEv1 mapId body CR LF}.
 */
public abstract class AddATudeMessage {
    private static final String VERSION = "ADDATUDEv1";

    private int mapId;

    /**
     * Creates a message for the given map.
     * @param mapId the map id, 0 or more
     * @throws AddATudeException if the map id is negative
     */
    AddATudeMessage(int mapId) throws AddATudeException {
        setMapId(mapId);
    }

    /**
     * Decodes exactly one message from the input, leaving the rest of the
     * stream for the next call.
     * @param in the input to read from
     * @return the message read
     * @throws AddATudeException if the message is invalid or can't be read
     * @throws EOFException if the stream ends before the message is complete
     */
    public static AddATudeMessage decode(MessageInput in) throws AddATudeException, EOFException {
        String version = in.readToken();
        if (!VERSION.equals(version)) {
            throw new AddATudeException("Unknown protocol version: " + version);
        }
        int mapId = in.readNumber("map id");
        String operation = in.readToken();
        AddATudeMessage message;
        switch (operation) {
            case "ALL":
                message = new AddATudeLocationRequest(mapId);
                break;
            case "NEW":
                message = new AddATudeNewLocation(mapId, LocationRecord.decode(in));
                break;
            case "RESPONSE":
                message = AddATudeLocationResponse.decodeBody(mapId, in);
                break;
            case "ERROR":
                message = new AddATudeError(mapId, in.readString("error message"));
                break;
            default:
                throw new AddATudeException("Unknown operation: " + operation);
        }
        in.readEnd();
        return message;
    }

    /**
     * Writes the whole message to the output and flushes it.
     * @param out the output to write to
     * @throws AddATudeException if the output can't be written
     */
    public void encode(MessageOutput out) throws AddATudeException {
        out.write(VERSION + " " + mapId + " " + encodeBody() + "\r\n");
    }

    /**
     * Returns the operation and its fields as sent after the map id.
     * @return the body of the message
     */
    abstract String encodeBody();

    /**
     * Returns the text with its length in front, as it is sent.
     * @param text the text to send
     * @return the length, a space and the text
     */
    static String withLength(String text) {
        return text.length() + " " + text;
    }

    /**
     * Returns the map id.
     * @return the map id
     */
    public final int getMapId() {
        return mapId;
    }

    /**
     * Sets the map id.
     * @param mapId the map id, 0 or more
     * @throws AddATudeException if the map id is negative
     */
    public final void setMapId(int mapId) throws AddATudeException {
        if (mapId < 0) {
            throw new AddATudeException("Map id must not be negative: " + mapId);
        }
        this.mapId = mapId;
    }
}
