package myn.addatude.protocol.donatest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

import myn.addatude.protocol.AddATudeException;
import myn.addatude.protocol.AddATudeMessage;
import myn.addatude.protocol.LocationRecord;
import myn.addatude.protocol.MessageInput;
import myn.addatude.protocol.MessageOutput;

import org.junit.Assert;
import org.junit.Test;

/**
 * A base test class for testing messages.
 */
public abstract class AddATudeMessageTest {
    /**
     * The amount of time to wait between character reads in the slow tests.
     */
    protected static final long DELAY = 5;

    /**
     * The expected serialization string to use for testing.
     */
    protected String expSerialization;

    /**
     * The expected map ID in the message.
     */
    protected int expMapId;

    /**
     * The line termination character sequence.
     */
    public static final String EOLN = "\r\n";

    /**
     * The expected character encoding of messages.
     */
    public static final String CHARENC = "ASCII";

    /**
     * Return the list of tests. This is the most basic case and ensures proper
     * operation of the primitives.
     * Each input array will have the following elements:
     * <ol>
     * <li>String: the serialized message (with the trailing \r\n omitted)</li>
     * <li>int: the map id</li>
     * </ol>
     * @return the data needed for testing this basic message
     * @throws java.io.UnsupportedEncodingException if the given character encoding isn't supported
     * @throws myn.addatude.protocol.AddATudeException if the test data isn't up to snuff
     */
    public static Collection<Object[]> data()
            throws UnsupportedEncodingException, AddATudeException {
        Collection<Object[]> retVal = new ArrayList<>();
        // An ordinary id, the lower bound 0, and Integer.MAX_VALUE. Each ends with a space so a
        // body can be appended directly. buildTest adds the "\r\n".
        retVal.add(new Object[]{"ADDATUDEv1 8 ", 8});
        retVal.add(new Object[]{"ADDATUDEv1 0 ", 0});
        retVal.add(new Object[]{"ADDATUDEv1 2147483647 ",
            Integer.MAX_VALUE});
        return retVal;
    }

    /**
     * Creates a new AddATudeMessageTest with the expected serialization and
     * map id.
     * See {@link AddATudeMessageTest#data()} for details on the fields.
     * @param expSerialization the expected message
     * @param expMapId the expected map id that should show up in the message
     */
    public AddATudeMessageTest(String expSerialization, int expMapId) {
        this.expSerialization = expSerialization;
        this.expMapId = expMapId;
    }

    /**
     * Tests if the message can be decoded.
     * @throws UnsupportedEncodingException if the given character encoding isn't supported
     * @throws EOFException if less data than expected is in the message
     * @throws AddATudeException if something goes generally wrong
     */
    @Test
    public void testDecode()
            throws UnsupportedEncodingException, EOFException, AddATudeException {
        // expSerialization already ends in "\r\n", so exactly one whole message is decoded.
        verifyExpectedMessage(AddATudeMessage.decode(new MessageInput(new ByteArrayInputStream(expSerialization.getBytes(CHARENC)))));
    }

    /**
     * Tests if the message can be decoded with reads that occur over time.
     * @throws UnsupportedEncodingException if the given character encoding isn't supported
     * @throws EOFException if less data than expected is in the message
     * @throws AddATudeException if something goes generally wrong
     */
    @Test
    public void testDecodeSlow()
            throws UnsupportedEncodingException, EOFException, AddATudeException {
        // Bytes arrive one at a time with a delay, so decode must cope with input that is not all
        // available at once.
        verifyExpectedMessage(AddATudeMessage.decode(new MessageInput(getSlowInputStream(new ByteArrayInputStream(expSerialization.getBytes(CHARENC))))));
    }

    /**
     * Gets an input stream that introduces a delay to see if the reads will
     * still succeed if data isn't present.
     * @param in The input stream to slow down
     * @return The slowed input stream
     */
    private InputStream getSlowInputStream(final InputStream in) {
        // Only read() is overridden. InputStream's bulk reads call it per byte, so every byte pays
        // the delay.
        return new InputStream() {
            @Override
            public int read() throws IOException {
                try {
                    Thread.sleep(AddATudeMessageTest.DELAY);
                } catch (InterruptedException e) {
                    // read may only throw IOException, so an interrupt is rethrown unchecked and
                    // fails the test.
                    throw new RuntimeException("Sleep failed", e);
                }
                return in.read();
            }
        };
    }

    /**
     * The typical use case involves multiple messages to be decoded.  This
     * ensures that multiple messages in a stream are handled properly.
     * @throws UnsupportedEncodingException if the given character encoding isn't supported
     * @throws EOFException if less data than expected is in the message
     * @throws AddATudeException if something goes generally wrong
     */
    @Test
    public void testDoubleDecode()
            throws UnsupportedEncodingException, EOFException, AddATudeException {
        // Both messages come from one MessageInput. The first decode must stop at its own "\r\n"
        // and leave the second whole.
        String doubleSerial = expSerialization + expSerialization;
        MessageInput input = new MessageInput(new ByteArrayInputStream(doubleSerial.getBytes(CHARENC)));
        verifyExpectedMessage(AddATudeMessage.decode(input));
        verifyExpectedMessage(AddATudeMessage.decode(input));
    }

    /**
     * Tests if an EOFException is thrown on a short read.
     * In the case of a basic message, all data will be consumed.  This needs to
     * be changed to compensate for messages which may want extra data on the
     * read, such as when reading a location response, least the data get eaten.
     * @throws AddATudeException if bad data is used
     * @throws EOFException if not enough data is read
     * @throws UnsupportedEncodingException if the given character encoding isn't supported
     */
    @Test(expected = EOFException.class)
    public void testShortDecode()
            throws AddATudeException, EOFException, UnsupportedEncodingException {
        // Every serialization ends in "\r\n", so dropping the last byte removes the '\n'. decode
        // must then throw EOFException, not return a message.
        AddATudeMessage.decode(new MessageInput(new ByteArrayInputStream(expSerialization.substring(0, expSerialization.length() - 1).getBytes(CHARENC))));
    }

    /**
     * A wrapper to build a new message for the message's specific type.
     * @return the newly constructed message
     * @throws myn.addatude.protocol.AddATudeException if invalid data is thrown in
     */
    protected abstract AddATudeMessage getDeserializedMessage() throws AddATudeException;

    /**
     * Takes in a message and verifies that it is the message that was expected.
     * All subclasses should call the base and do any of their own testing on top
     * of that.
     * @param message the message created to test
     */
    protected void verifyExpectedMessage(AddATudeMessage message) {
        Assert.assertEquals(expMapId, message.getMapId());
    }

    @Test
    public void testEncode() throws AddATudeException, UnsupportedEncodingException {
        // Built from the expected fields. Its encoding must match expSerialization byte for byte.
        AddATudeMessage message = getDeserializedMessage();
        //check that the two serializations are the same
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        message.encode(new MessageOutput(outStream));
        Assert.assertArrayEquals(expSerialization.getBytes(CHARENC), outStream.toByteArray());
    }

    @Test
    public void testDoubleEncode()
            throws AddATudeException, UnsupportedEncodingException {
        AddATudeMessage message = getDeserializedMessage();
        //check that the two serializations are the same
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        MessageOutput output = new MessageOutput(outStream);
        //double encode
        message.encode(output);
        // A second encode to the same output must append an identical copy, with nothing carried
        // over from the first call.
        message.encode(output);
        Assert.assertArrayEquals((expSerialization + expSerialization).
                getBytes(CHARENC), outStream.toByteArray());
    }

    /**
     * Tests if the function fails on short writes.
     * @throws AddATudeException if the message fails on write (as desired)
     */
    @Test(expected = AddATudeException.class)
    public void testShortEncode() throws AddATudeException {
        // Every write throws IOException, which encode must report as AddATudeException.
        getDeserializedMessage().encode(new MessageOutput(new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("Your writes are denied");
            }
        }));
    }

    /**
     * Helper method to concatenate two byte arrays.
     * @param first the first array of bytes
     * @param second the second array of bytes
     * @return the combined array
     */
    protected static byte[] concat(byte[] first, byte[] second) {
        // copyOf pads first to the combined length, then second fills the tail. For lengths 2 and
        // 3 the result has 5 elements, with second at indices 2 to 4.
        byte[] retVal = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, retVal, first.length, second.length);
        return retVal;
    }

    /**
     * Helper method to concatenate two arrays.
     * @param <T> the type of the arrays
     * @param first the first array
     * @param second the second array
     * @return the combined array
     */
    protected static <T> T[] concat(T[] first, T[] second) {
        // The result keeps first's runtime array type, so an element of second that does not fit
        // it makes arraycopy throw ArrayStoreException.
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Builds a new test by encapsulating extra component data onto a base array.
     * In this case, the goal is to concatenate the extra items to the base
     * message.  In the message serialization, this is just assumed one can
     * concatenate the two serializations.
     * @param base the base array to test on
     * @param suffix the array to add to the given serialized message
     * @return an array combining the data
     */
    protected static Object[] buildTest(Object[] base, Object[] suffix) {
        //copy over base serialized data
        String baseSer = (String) base[0];
        //add on new portion
        baseSer += (String) suffix[0];
        //and end line
        baseSer += AddATudeMessageTest.EOLN;
        // Element 0 is the joined serialization, followed by base's parameters and then the
        // suffix's. For example, {"ADDATUDEv1 8 ", 8} and {"ERROR 5 12345", "12345"} give
        // {"ADDATUDEv1 8 ERROR 5 12345\r\n", 8, "12345"}. This order must match the subclass
        // constructor's parameters. suffix[0] must be a String.
        return concat(new Object[]{baseSer},
                concat(Arrays.copyOfRange(base, 1, base.length),
                        Arrays.copyOfRange(suffix, 1, suffix.length)));
    }

    /**
     * An implementation of Comparator to allow sorting of locations.
     */
    static class LocationRecordComparator implements Comparator<LocationRecord> {
        @Override
        public int compare(LocationRecord first, LocationRecord second) {
            // Orders by user id, then name, description, longitude and latitude, and returns 0
            // only when all five tie. It compares with < and > rather than subtracting, so large
            // ids cannot overflow.
            if (first.getUserId() < second.getUserId()) {
                return -1;
            }
            if (first.getUserId() > second.getUserId()) {
                return 1;
            }
            int res = first.getLocationName().compareTo(second.getLocationName());
            if (res != 0) {
                return res;
            }
            res = first.getLocationDescription().
                    compareTo(second.getLocationDescription());
            if (res != 0) {
                return res;
            }
            res = first.getLongitude().compareTo(second.getLongitude());
            if (res != 0) {
                return res;
            }
            return first.getLatitude().compareTo(second.getLatitude());
        }
    };
}
