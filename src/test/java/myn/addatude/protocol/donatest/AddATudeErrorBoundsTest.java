/*
 * Boundary tests for the error message type. They reuse the inherited map-id bound checks by
 * supplying initMessage and initSerialization. The fields expErrorMessage and
 * expErrorMessageLength feed both the constructed message and the wire text, so each test changes
 * them before calling initMessage or decode. With the defaults the serialization is "ADDATUDEv1 5
 * ERROR 3 Bad\r\n".
 */
package myn.addatude.protocol.donatest;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.UnsupportedEncodingException;

import myn.addatude.protocol.AddATudeError;
import myn.addatude.protocol.AddATudeException;
import myn.addatude.protocol.AddATudeMessage;
import myn.addatude.protocol.MessageInput;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the error messages.
 *
 */
public class AddATudeErrorBoundsTest extends AddATudeMessageBoundsTest {
    /**
     * The error message used.
     */
    protected String expErrorMessage = "Bad";

    /**
     * The length of the error message in expected serializations.
     */
    protected String expErrorMessageLength = "3";

    @Override
    protected AddATudeError initMessage() throws AddATudeException {
        return new AddATudeError(Integer.parseInt(expMapId), expErrorMessage);
    }

    @Override
    protected String initSerialization() {
        // The length prefix is kept apart from the text so that a test can supply a count that
        // does not match the text or is not a number.
        return super.initSerialization() + "ERROR " + expErrorMessageLength
                + " " + expErrorMessage + AddATudeMessageTest.EOLN;
    }

    @Test(expected = AddATudeException.class)
    public void testNullErrorConstructor() throws AddATudeException {
        // This must be set before initMessage, because initMessage reads the field when it is
        // called.
        expErrorMessage = null;
        initMessage();
    }

    @Test(expected = AddATudeException.class)
    public void testNullErrorSet() throws AddATudeException {
        initMessage().setErrorMessage(null);
    }

    @Test
    public void testEmptyErrorConstructor() throws AddATudeException {
        expErrorMessage = "";
        AddATudeError e = initMessage();
        Assert.assertEquals(expErrorMessage, e.getErrorMessage());
    }

    @Test
    public void testEmptyErrorSet() throws AddATudeException {
        AddATudeError e = initMessage();
        // Only the expected value changes here; the message was built with "Bad", so the assert
        // checks that the setter really replaced it.
        expErrorMessage = "";
        e.setErrorMessage(expErrorMessage);
        Assert.assertEquals(expErrorMessage, e.getErrorMessage());
    }

    @Test(expected = AddATudeException.class)
    public void testPoorlyFormattedLengthDecode()
            throws AddATudeException, UnsupportedEncodingException, EOFException {
        // Putting "A" where the count belongs gives "ERROR A Bad", which decode must reject.
        expErrorMessageLength = "A";
        decode();
    }

    @Test(expected = Exception.class)
    public void testNoTerminationDecode()
            throws UnsupportedEncodingException, EOFException, AddATudeException {
        // The count 2 covers "Go", but no CRLF follows, and the next message's bytes come straight
        // after it, so any Exception type is accepted.
        byte[] bytes = "ADDATUDEv1 345 ERROR 2 GoADDATUDEv1 345 ALL \r\n"
                .getBytes(AddATudeMessageBoundsTest.CHARENC);
        // This should throw either an exception or EOFException due to the
        // unterminated error message running into the next message
        AddATudeMessage.decode(new MessageInput(new ByteArrayInputStream(bytes)));
    }
}
