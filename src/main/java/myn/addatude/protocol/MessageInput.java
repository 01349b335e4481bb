package myn.addatude.protocol;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The stream that messages are decoded from. It reads one byte at a time, so
 * it never takes bytes past the end of the message being decoded.
 */
public class MessageInput {
    private final InputStream in;

    /**
     * Creates a message input over the given stream.
     * @param in the stream that messages are read from
     */
    public MessageInput(InputStream in) {
        this.in = in;
    }

    /**
     * Reads one byte.
     * @return the byte read
     * @throws EOFException if the stream ends
     * @throws AddATudeException if the stream can't be read
     */
    private int read() throws AddATudeException, EOFException {
        int b;
        try {
            b = in.read();
        } catch (IOException e) {
            throw new AddATudeException("Unable to read message: " + e.getMessage(), e);
        }
        if (b == -1) {
            throw new EOFException("Stream ended before the message was complete");
        }
        return b;
    }

    /**
     * Reads the text up to the next space and takes the space.
     * @return the text before the space
     */
    String readToken() throws AddATudeException, EOFException {
        ByteArrayOutputStream token = new ByteArrayOutputStream();
        for (int b = read(); b != ' '; b = read()) {
            token.write(b);
        }
        return token.toString(StandardCharsets.US_ASCII);
    }

    /**
     * Reads a non-negative number: a run of digits followed by a space.
     * @param field the name of the field, for the error message
     * @return the number read
     */
    int readNumber(String field) throws AddATudeException, EOFException {
        String token = readToken();
        if (!token.matches("[0-9]+")) {
            throw new AddATudeException("Invalid " + field + ": \"" + token + "\"");
        }
        try {
            return Integer.parseInt(token);
        } catch (NumberFormatException e) {
            throw new AddATudeException("Out-of-range " + field + ": " + token, e);
        }
    }

    /**
     * Reads a length, a space and exactly that many characters.
     * @param field the name of the field, for the error message
     * @return the characters read
     */
    String readString(String field) throws AddATudeException, EOFException {
        int length = readNumber(field + " length");
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (int i = 0; i < length; i++) {
            text.write(read());
        }
        return text.toString(StandardCharsets.US_ASCII);
    }

    /**
     * Reads the CR LF that ends every message.
     */
    void readEnd() throws AddATudeException, EOFException {
        if (read() != '\r' || read() != '\n') {
            throw new AddATudeException("Message not terminated by CR LF");
        }
    }
}
