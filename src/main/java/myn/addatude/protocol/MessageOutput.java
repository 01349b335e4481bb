package myn.addatude.protocol;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The stream that messages are encoded to.
 */
public class MessageOutput {
    private final OutputStream out;

    /**
     * Creates a message output over the given stream.
     * @param out the stream that messages are written to
     */
    public MessageOutput(OutputStream out) {
        this.out = out;
    }

    /**
     * Writes the text in ASCII and flushes the stream.
     * @param text the text to write
     * @throws AddATudeException if the stream can't be written
     */
    void write(String text) throws AddATudeException {
        try {
            out.write(text.getBytes(StandardCharsets.US_ASCII));
            out.flush();
        } catch (IOException e) {
            throw new AddATudeException("Unable to write message: " + e.getMessage(), e);
        }
    }
}
