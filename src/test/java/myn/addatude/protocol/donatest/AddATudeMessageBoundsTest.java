package myn.addatude.protocol.donatest;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.UnsupportedEncodingException;

import myn.addatude.protocol.AddATudeException;
import myn.addatude.protocol.AddATudeMessage;
import myn.addatude.protocol.MessageInput;

import org.junit.Assert;
import org.junit.Test;

/**
 * Class for tests that deal with upper and lower bounds of fields.
 */
public abstract class AddATudeMessageBoundsTest {
    /**
     * The lowest possible map id for tests.
     */
    private static final int MINMAPID = 0;

    /**
     * The highest possible map id for tests.
     */
    private static final int MAXMAPID = Integer.MAX_VALUE;

    /**
     * The character encoding to use for sending messages
     */
    protected static final String CHARENC = "ASCII";

    /**
     * The mapid that should show up in the test message.
     */
    protected String expMapId = "5";

    /**
     * Creates a new AddATudeMessage of a specific type with expected
     * data fields (as stored in instance variables).
     * @return the new message to be used for testing
     * @throws AddATudeException if invalid data is toss in
     */
    protected abstract AddATudeMessage initMessage() throws AddATudeException;

    /**
     * Initializes the serialization portion a user can fiddle with.  Includes
     * addatudev1 through the map id and a trailing space.
     * @return the ready-for-work serialization
     */
    protected String initSerialization() {
        // Version, map id and a trailing space, e.g. "ADDATUDEv1 5 ". Subclasses append their body
        // and the line end.
        return "ADDATUDEv1 " + expMapId + " ";
    }

    /**
     * Tests if a constructor call fails if the map id is too low.
     * @throws AddATudeException This exception is expected
     */
    @Test(expected = AddATudeException.class)
    public void testLowMapIdConstructor() throws AddATudeException {
        // expMapId is kept as text so it can hold -1 or non-digits. initMessage parses it with
        // Integer.parseInt.
        expMapId = String.valueOf(MINMAPID - 1);
        initMessage();
    }

    /**
     * Tests if one can set the mapid too low.
     * @throws AddATudeException This exception is expected
     */
    @Test(expected = AddATudeException.class)
    public void testLowMapIdSetter() throws AddATudeException {
        // The setter must reject -1 just as the constructor does.
        initMessage().setMapId(MINMAPID - 1);
    }

    /**
     * Tests if an AddATudeException is thrown if the map id is too low.
     * @throws AddATudeException This exception is expected
     * @throws EOFException if something's broke
     * @throws UnsupportedEncodingException If the given encoding isn't supported
     */
    @Test(expected = AddATudeException.class)
    public void testLowMapIdDecode()
            throws AddATudeException, EOFException, UnsupportedEncodingException {
        expMapId = String.valueOf(MINMAPID - 1);
        decode();
    }

    /**
     * Tests if an AddATudeException is thrown if the map id is too high.
     * @throws AddATudeException This exception is expected
     * @throws EOFException if something's broke
     * @throws UnsupportedEncodingException If the given encoding isn't supported
     */
    @Test(expected = AddATudeException.class)
    public void testHighMapIdDecode()
            throws AddATudeException, EOFException, UnsupportedEncodingException {
        expMapId = String.valueOf(MAXMAPID + 1L);
        decode();
    }

    /**
     * Simple helper method to decode a message.
     * @return the decoded message
     * @throws EOFException if something's broke
     * @throws UnsupportedEncodingException If the given encoding isn't supported
     * @throws AddATudeException This exception is expected
     */
    protected AddATudeMessage decode()
            throws EOFException, UnsupportedEncodingException, AddATudeException {
        // Re-reads initSerialization on each call, so any field changed earlier in the test is
        // encoded as ASCII and decoded as one message.
        return AddATudeMessage.decode(new MessageInput(new ByteArrayInputStream(initSerialization().getBytes(AddATudeMessageBoundsTest.CHARENC))));
    }

    /**
     * Tests if we could hit the edges of the message number space.
     * @throws AddATudeException This exception is not expected
     * @throws EOFException if something's broke
     * @throws UnsupportedEncodingException If the given encoding isn't supported
     */
    @Test
    public void testBorderMapId()
            throws AddATudeException, EOFException, UnsupportedEncodingException {
        //bottom
        expMapId = String.valueOf(MINMAPID);
        // Checks constructor, setter and decode at 0 in turn. decodedMessage is then reused for
        // the setter check at the top.
        Assert.assertEquals(MINMAPID, initMessage().getMapId());
        AddATudeMessage message = initMessage();
        message.setMapId(MINMAPID);
        Assert.assertEquals(MINMAPID, message.getMapId());
        AddATudeMessage decodedMessage = decode();
        Assert.assertEquals(MINMAPID, decodedMessage.getMapId());
        //top
        expMapId = String.valueOf(MAXMAPID);
        // Integer.MAX_VALUE, 2147483647, must be accepted by the constructor, the setter and
        // decode.
        Assert.assertEquals(MAXMAPID, initMessage().getMapId());
        decodedMessage.setMapId(MAXMAPID);
        Assert.assertEquals(MAXMAPID, decodedMessage.getMapId());
        Assert.assertEquals(MAXMAPID, decode().getMapId());
    }

    /**
     * Tests if an AddATudeException is thrown if the map id is poorly formatted.
     * @throws AddATudeException This exception is expected
     * @throws EOFException if something's broke
     * @throws UnsupportedEncodingException If the given encoding isn't supported
     */
    @Test(expected = AddATudeException.class)
    public void testPoorlyFormattedMapIdDecode()
            throws AddATudeException, UnsupportedEncodingException, EOFException {
        // "A" is not a number, so the header cannot be read.
        expMapId = "A";
        decode();
    }

    /**
     * Tests if an AddATudeException is thrown if the map id is empty.
     * @throws AddATudeException This exception is expected
     * @throws EOFException if something's broke
     * @throws UnsupportedEncodingException If the given encoding isn't supported
     */
    @Test(expected = AddATudeException.class)
    public void testBlankMapIdDecode()
            throws AddATudeException, UnsupportedEncodingException, EOFException {
        // An empty id yields "ADDATUDEv1  " with two spaces, which must be rejected.
        expMapId = "";
        decode();
    }

    /**
     * Test if a bad protocol version triggers an exception.
     * @throws AddATudeException This exception is expected
     * @throws EOFException if something's broke
     * @throws UnsupportedEncodingException If the given encoding isn't supported
     */
    @Test(expected = AddATudeException.class)
    public void testBadVersionDecode()
            throws AddATudeException, EOFException, UnsupportedEncodingException {
        // Only the version token changes, so the rest of the message is valid and the failure can
        // come only from "ADDATUDEv2".
        AddATudeMessage.decode(
                new MessageInput(new ByteArrayInputStream(initSerialization().replace("ADDATUDEv1", "ADDATUDEv2").
                        getBytes(AddATudeMessageBoundsTest.CHARENC))));
    }
}
