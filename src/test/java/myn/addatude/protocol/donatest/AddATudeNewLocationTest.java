/*
 * Parameterized JUnit tests for the AddATude NEW location message, built on the shared
 * AddATudeMessageTest cases. The data method crosses each parent test row with each NEW message
 * row here. Each case checks the expected map ID through the parent and the expected
 * LocationRecord through verifyExpectedMessage, and it builds the message object from the same
 * expected values.
 */
package myn.addatude.protocol.donatest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;

import myn.addatude.protocol.AddATudeException;
import myn.addatude.protocol.AddATudeMessage;
import myn.addatude.protocol.AddATudeNewLocation;
import myn.addatude.protocol.LocationRecord;

import org.junit.Assert;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

@RunWith(Parameterized.class)
public class AddATudeNewLocationTest extends AddATudeMessageTest
{
    /**
     * Expected record, compared against the decoded message and also used to build the message
     * object.
     */
    protected LocationRecord expLoc;
    
    public AddATudeNewLocationTest(String message, int mapId, LocationRecord expLoc)
    {
        super(message, mapId);
        this.expLoc = expLoc;
    }
    @Parameterized.Parameters
    public static Collection<Object[]> data() throws UnsupportedEncodingException, AddATudeException
    {
        Collection<Object[]> retVal = new ArrayList<Object[]>();
        // Each text field in a message is a count followed by that many characters. For example,
        // "3 1234 1234" gives the name "123" and then the description "4 1234", and "0 " gives an
        // empty string.
        Object[][] messages = new Object[][] {
                {"NEW 5 3.4 0.5 3 1234 1234", new LocationRecord(5, "3.4", "0.5", "123", "1234")},
                {"NEW 2147483647 45345343.434536345 45345343.434536345 10 0123 5678910 012345678 ", 
                        new LocationRecord(Integer.MAX_VALUE, 
                                "45345343.434536345", "45345343.434536345", "0123 56789", "012345678 ")},
                {"NEW 0 -45345343.434536345 -45345343.434536345 0 0 ", new LocationRecord(0, 
                        "-45345343.434536345", "-45345343.434536345", "", "")},
        };
        // Cross product: with P parent rows and the 3 rows here, there are 3·P test cases.
        for(Object[] arr: AddATudeMessageTest.data())
            for(Object[] mess: messages)
                retVal.add(buildTest(arr, mess));

        return retVal;
    }
    /* (non-Javadoc)
     * @see myn.addatude.protocol.donatest.AddATudeMessageTest#verifyExpectedMessage(myn.addatude.protocol.AddATudeMessage)
     */
    @Override
    public void verifyExpectedMessage(AddATudeMessage recvdMessage)
    {
        super.verifyExpectedMessage(recvdMessage);
        // The cast throws ClassCastException, failing the test, if the decoded message is not a
        // NEW location.
        LocationRecord recvdLoc = ((AddATudeNewLocation)recvdMessage).getLocationRecord();
        
        Assert.assertEquals(this.expLoc, recvdLoc);
    }
    
    /* (non-Javadoc)
     * @see myn.addatude.protocol.donatest.AddATudeMessageTest#getDeserializedMessage()
     */
    @Override
    protected AddATudeNewLocation getDeserializedMessage() throws AddATudeException
    {
        // Built from the expected map ID and record, so it should encode to the same message text.
        return new AddATudeNewLocation(this.expMapId, this.expLoc);
    }
    
}
