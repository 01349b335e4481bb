package myn.addatude.protocol.donatest;

import myn.addatude.protocol.AddATudeException;
import myn.addatude.protocol.AddATudeNewLocation;
import myn.addatude.protocol.LocationRecord;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests AddATudeNewLocation and the location message.
 *
 */
public class AddATudeNewLocationBoundsTest extends AddATudeMessageBoundsTest {
    /**
     * The location record that will be used for testing.
     */
    protected LocationRecord expLocationRecord;

    /**
     * Constructor that initializes the location record.
     */
    public AddATudeNewLocationBoundsTest() {
        // A failure building the fixed record becomes a test failure instead of escaping the
        // constructor.
        try {
            // User id 5, coordinates "0", and empty name and description, so both serialized
            // lengths are 0.
            expLocationRecord = new LocationRecord(5, "0", "0", "", "");
        } catch (AddATudeException e) {
            Assert.fail("Unable to construct location record");
        }
    }

    @Override
    protected AddATudeNewLocation initMessage() throws AddATudeException {
        return new AddATudeNewLocation(Integer.parseInt(expMapId),
                        expLocationRecord);
    }

    @Override
    protected String initSerialization() {
        // With the default record this gives "ADDATUDEv1 5 NEW 5 0 0 0 0 \r\n". Each text field is
        // its length, a space, then the text with no separator after.
        return super.initSerialization() + "NEW " + expLocationRecord.getUserId()
                + " " + expLocationRecord.getLongitude() + " "
                + expLocationRecord.getLatitude() + " "
                + expLocationRecord.getLocationName().length() + " "
                + expLocationRecord.getLocationName()
                + expLocationRecord.getLocationDescription().length() + " "
                + expLocationRecord.getLocationDescription() + AddATudeMessageTest.EOLN;
    }

    //make sure AddATudeException is thrown on null constructor call
    @Test(expected = AddATudeException.class)
    public void testNullLocationConstructor() throws AddATudeException {
        // A null record must be rejected at construction, not only by the setter.
        expLocationRecord = null;
        initMessage();
    }

    //make sure AddATudeException is thrown on null location set call
    @Test(expected = AddATudeException.class)
    public void testNullLocationSet() throws AddATudeException {
        initMessage().setLocationRecord(null);
    }
}
