package myn.addatude.protocol.donatest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;

import myn.addatude.protocol.AddATudeError;
import myn.addatude.protocol.AddATudeException;
import myn.addatude.protocol.AddATudeMessage;

import org.junit.Assert;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

/**
 * Tests an {@link AddATudeError} message.
 */
@RunWith(Parameterized.class)
public class AddATudeErrorTest extends AddATudeMessageTest {
    /**
     * The error message that should show up.
     */
    protected String expErrorMessage;

    /**
     * Builds a new AddATudeErrorTest.
     * @param expSerialization See {@link AddATudeMessageTest#AddATudeMessageTest(java.lang.String, int) }
     * @param expMapId See {@link AddATudeMessageTest#AddATudeMessageTest(java.lang.String, int) }
     * @param expErrorMessage The error message text that should be created.
     */
    public AddATudeErrorTest(String expSerialization, int expMapId, String expErrorMessage) {
        super(expSerialization, expMapId);
        this.expErrorMessage = expErrorMessage;
    }

    /**
     * Gets test data for {@link AddATudeError}.
     * Each input array will have the following elements:
     * <ol>
     * <li>String: the serialized message</li>
     * <li>int: the map id</li>
     * <li>String: the error message text</li>
     * </ol>
     * @return the data for AddATudeError messages
     * @throws UnsupportedEncodingException When {@link AddATudeMessageTest#CHARENC}
     * isn't supported
     * @throws myn.addatude.protocol.AddATudeException If bad data is used, see
     * {@link AddATudeError}, {@link AddATudeMessage}
     */
    @Parameterized.Parameters
    public static Collection<Object[]> data() throws UnsupportedEncodingException, AddATudeException {
        Collection<Object[]> retVal = new ArrayList<>();
        // Each entry is a body and the text it carries. The number after ERROR is the character
        // count, so "ERROR 0 " keeps its trailing space and carries empty text. The last case
        // carries 100 characters.
        Object[][] errorTests = {
                {"ERROR 0 ", ""},
                {"ERROR 5 12345", "12345"},
                {"ERROR 100 0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789",
                    "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789"}
            };
        // Every base header is paired with every error case, so 3 headers and 3 cases give 9 runs.
        for (Object[] i1 : AddATudeMessageTest.data()) {
            for (Object[] i2 : errorTests) {
                retVal.add(AddATudeMessageTest.buildTest(i1, i2));
            }
        }
        return retVal;
    }

    @Override
    public void verifyExpectedMessage(AddATudeMessage message) {
        super.verifyExpectedMessage(message);
        // The cast assumes decode returned an AddATudeError; any other type fails with
        // ClassCastException.
        Assert.assertEquals(expErrorMessage, ((AddATudeError) message).getErrorMessage());
    }

    @Override
    protected AddATudeError getDeserializedMessage() throws AddATudeException {
        // encode must turn this message into exactly expSerialization.
        return new AddATudeError(expMapId, expErrorMessage);
    }
}
