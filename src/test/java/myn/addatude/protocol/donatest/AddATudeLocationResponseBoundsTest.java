package myn.addatude.protocol.donatest;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

import myn.addatude.protocol.AddATudeException;
import myn.addatude.protocol.AddATudeLocationResponse;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the AddATudeLocationResponse message.
 *
 */
public class AddATudeLocationResponseBoundsTest extends AddATudeMessageBoundsTest {
    /**
     * The map name used.
     */
    protected String expMapName = "Bad";

    /**
     * The length of the map name in expected serializations.
     */
    protected String expMapNameLength = "3";

    @Override
    protected AddATudeLocationResponse initMessage() throws AddATudeException {
        // expMapId is parsed here so bounds tests can make it negative or non-numeric before
        // building.
        return new AddATudeLocationResponse(Integer.parseInt(expMapId), expMapName);
    }

    @Override
    protected String initSerialization() {
        // The "0 " after the name is the record count, e.g. "ADDATUDEv1 5 RESPONSE 3 Bad0 \r\n".
        return super.initSerialization() + "RESPONSE " + expMapNameLength
                + " " + expMapName + "0 " + AddATudeMessageTest.EOLN;
    }

    //make sure AddATudeException is thrown on null constructor call
    @Test(expected = AddATudeException.class)
    public void testNullAddATudeLocationResponseConstructor() throws AddATudeException {
        expMapName = null;
        initMessage();
    }

    //make sure AddATudeException is thrown on null name set call
    @Test(expected = AddATudeException.class)
    public void testNullAddATudeLocationResponseSet() throws AddATudeException {
        initMessage().setMapName(null);
    }

    //make sure the message handles empty map names on creation
    @Test
    public void testEmptyMapNameConstructor() throws AddATudeException {
        expMapName = "";
        // An empty map name must be accepted at construction.
        Assert.assertEquals("", initMessage().getMapName());
    }

    //make sure the message handles empty map names set later
    @Test
    public void testEmptyMapNameSet() throws AddATudeException {
        AddATudeLocationResponse response = initMessage();
        response.setMapName("");
        Assert.assertEquals("", response.getMapName());
    }

    //make sure AddATudeException is thrown on malformed lengths
    @Test(expected = AddATudeException.class)
    public void testPoorlyFormattedLengthDecode()
            throws AddATudeException, UnsupportedEncodingException, EOFException {
        // A non-numeric name length must be rejected rather than read as the name.
        expMapNameLength = "A";
        decode();
    }
}
