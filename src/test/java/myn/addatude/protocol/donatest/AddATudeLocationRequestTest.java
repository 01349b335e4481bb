package myn.addatude.protocol.donatest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;

import myn.addatude.protocol.AddATudeException;
import myn.addatude.protocol.AddATudeLocationRequest;
import myn.addatude.protocol.AddATudeMessage;

import org.junit.Assert;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

/**
 * Tests {@link AddATudeLocationRequest}.
 */
@RunWith(Parameterized.class)
public class AddATudeLocationRequestTest extends AddATudeMessageTest {
    /**
     * Only the header fields are parameters, because the request body is just "ALL ".
     */
    public AddATudeLocationRequestTest(String expSerialization, int expMapId) {
        super(expSerialization, expMapId);
    }

    /**
     * List of tests performed by AddATudeLocationRequestTest.
     * Each input array will have the following elements:
     * <ol>
     * <li>String: the serialized message</li>
     * <li>int: the map id</li>
     * </ol>
     * @return data for AddATudeLocationRequest messages
     * @throws UnsupportedEncodingException When {@link AddATudeMessageTest#CHARENC}
     * isn't supported
     * @throws myn.addatude.protocol.AddATudeException If bad data is used, see
     * {@link AddATudeLocationRequest}, {@link AddATudeMessage}
     */
    @Parameterized.Parameters
    public static Collection<Object[]> data() throws UnsupportedEncodingException, AddATudeException {
        Collection<Object[]> retVal = new ArrayList<>();
        // The suffix holds only serialized text, so buildTest adds no parameters and each case
        // stays a (serialization, map id) pair.
        Object suffix[] = {"ALL "};
        for (Object[]i : AddATudeMessageTest.data()) {
            retVal.add(AddATudeMessageTest.buildTest(i, suffix));
        }
        return retVal;
    }

    @Override
    public void verifyExpectedMessage(AddATudeMessage message) {
        super.verifyExpectedMessage(message);
        // An exact class match, so a subclass returned by decode would also fail.
        Assert.assertEquals(AddATudeLocationRequest.class, message.getClass());
    }

    @Override
    protected AddATudeMessage getDeserializedMessage() throws AddATudeException {
        return new AddATudeLocationRequest(expMapId);
    }
}
