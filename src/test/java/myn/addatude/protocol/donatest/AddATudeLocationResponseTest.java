package myn.addatude.protocol.donatest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import myn.addatude.protocol.AddATudeException;
import myn.addatude.protocol.AddATudeLocationResponse;
import myn.addatude.protocol.AddATudeMessage;
import myn.addatude.protocol.LocationRecord;

import org.junit.Assert;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

/**
 * Tests AddATudeLocationResponse messages.
 */
@RunWith(Parameterized.class)
public class AddATudeLocationResponseTest extends AddATudeMessageTest {
    /**
     * The expected map name for this test.
     */
    protected String expMapName;

    /**
     * The expected list of locations that should be present.
     */
    protected List<LocationRecord> expLocationRecordList;

    /**
     * Builds a new Location Response test.
     * @param expSerialization See {@link AddATudeMessageTest#AddATudeMessageTest(java.lang.String, int) }
     * @param expMapId See {@link AddATudeMessageTest#AddATudeMessageTest(java.lang.String, int) }
     * @param expMapName The map name that should show up in the message
     * @param expLocationRecordList A list of locations that should show up in
     * the message.  Note that these could be in any order (thus getting stored
     * in a list, not a set)
     */
    public AddATudeLocationResponseTest(String expSerialization, int expMapId, String expMapName, List<LocationRecord> expLocationRecordList) {
        super(expSerialization, expMapId);
        this.expMapName = expMapName;
        this.expLocationRecordList = expLocationRecordList;
        // Sorts in place with the same comparator used on decoded records, so the order of records
        // on the wire doesn't matter. Every parameter set shares this one list, and sorting it
        // again leaves it unchanged.
        Collections.sort(this.expLocationRecordList,
                new LocationRecordComparator());
    }

    /**
     * List of tests performed by AddATudeLocationResponseTest.
     * Each input array will have the following elements:
     * <ol>
     * <li>String: the serialized message</li>
     * <li>int: the map id</li>
     * <li>String: the map name</li>
     * <li>List: the location records</li>
     * </ol>
     * @return data for AddATudeLocationResponse messages
     * @throws UnsupportedEncodingException When {@link AddATudeMessageTest#CHARENC}
     * isn't supported
     * @throws myn.addatude.protocol.AddATudeException If bad data is used, see
     * {@link AddATudeLocationResponse}, {@link AddATudeMessage}
     */
    @Parameterized.Parameters
    public static Collection<Object[]> data() throws AddATudeException, UnsupportedEncodingException {
        Collection<Object[]> retVal = new ArrayList<>();
        // "2 XY" is the name length and name, and "3" is the record count. Each record gives user
        // id, longitude, latitude, then length-prefixed name and description. For example, "1 -5.3
        // 9.7 3 NAM5 Des p" is user 1 with name "NAM" and the 5-character description "Des p". The
        // third record's name is 150 characters and its description 80.
        Object suffix[] = {"RESPONSE 2 "
            + "XY3 1 -5.3 9.7 3 NAM5 Des p"
            + "2 -5.3 9.7 4 NAME4 Desc"
            + "34567 987654321.0 9.7 150 "
            + "01234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678980 "
            + "98765432109876543210987654321098765432109876543210987654321098765432109876543210",
            "XY",
            Arrays.asList(new LocationRecord[] {
                new LocationRecord(1, "-5.3", "9.7", "NAM", "Des p"),
                new LocationRecord(2, "-5.3", "9.7", "NAME", "Desc"),
                new LocationRecord(34567,
                    "987654321.0",
                    "9.7",
                    "012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789",
                    "98765432109876543210987654321098765432109876543210987654321098765432109876543210")})
            };  //3 locations, not necessarily in order
        for (Object[]i : AddATudeMessageTest.data()) {
            retVal.add(AddATudeMessageTest.buildTest(i, suffix));
        }
        return retVal;
    }

    @Override
    public void verifyExpectedMessage(AddATudeMessage message) {
        super.verifyExpectedMessage(message);
        AddATudeLocationResponse response = (AddATudeLocationResponse) message;
        Assert.assertEquals(expMapName, response.getMapName());
        // Sorts a copy so the message's own list keeps its order. The response may return records
        // in any order.
        List<LocationRecord> locations = new ArrayList<>(response.getLocationRecordList());
        Collections.sort(locations,
                new LocationRecordComparator());
        // Both lists are sorted by the same rules, so element-by-element equality checks content
        // only.
        Assert.assertEquals(expLocationRecordList, locations);
    }

    @Override
    protected AddATudeLocationResponse getDeserializedMessage() throws AddATudeException {
        AddATudeLocationResponse response = new AddATudeLocationResponse(expMapId, expMapName);
        // Records are added in sorted order, user ids 1, 2, 34567. That is also their order in
        // expSerialization, which the byte-for-byte encode tests depend on.
        for (LocationRecord i : expLocationRecordList) {
            response.addLocationRecord(i);
        }
        return response;
    }
}
