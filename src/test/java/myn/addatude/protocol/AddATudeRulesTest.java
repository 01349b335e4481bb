/*
 * Checks that invalid location fields and malformed messages are rejected with AddATudeException.
 * The decode helper turns wire text into ASCII bytes, wraps them in a MessageInput and decodes a
 * single message, so each case supplies the full form ending in CR LF.
 */
package myn.addatude.protocol;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Tests the rules that the donatest classes don't reach.
 */
public class AddATudeRulesTest {
    /**
     * Decodes one message from the given text.
     */
    private static AddATudeMessage decode(String message) throws Exception {
        return AddATudeMessage.decode(new MessageInput(
                new ByteArrayInputStream(message.getBytes(StandardCharsets.US_ASCII))));
    }

    @Test
    public void testLocationRecordRejectsInvalidFields() {
        assertThrows(AddATudeException.class, () -> new LocationRecord(-1, "1", "1", "", ""));
        // Each value fails the decimal pattern: "1." and ".5" lack digits on one side of the
        // point, "--1" has two signs, and null is caught before matching.
        for (String coordinate : new String[] {null, "", "A", "1.", ".5", "--1", "1.2.3"}) {
            assertThrows(AddATudeException.class, () -> new LocationRecord(1, coordinate, "1", "", ""));
            assertThrows(AddATudeException.class, () -> new LocationRecord(1, "1", coordinate, "", ""));
        }
        assertThrows(AddATudeException.class, () -> new LocationRecord(1, "1", "1", null, ""));
        assertThrows(AddATudeException.class, () -> new LocationRecord(1, "1", "1", "", null));
    }

    @Test
    public void testDecodeRejectsUnknownOperation() {
        // Version and map id pass, so GET reaches the unknown-operation branch.
        assertThrows(AddATudeException.class, () -> decode("ADDATUDEv1 5 GET \r\n"));
    }

    @Test
    public void testDecodeRejectsBadLocationInNew() {
        // Here "-1" fails readNumber's digits-only check; in the next case the latitude "X" fails
        // the LocationRecord pattern.
        assertThrows(AddATudeException.class, () -> decode("ADDATUDEv1 5 NEW -1 1 1 0 0 \r\n"));
        assertThrows(AddATudeException.class, () -> decode("ADDATUDEv1 5 NEW 1 1 X 0 0 \r\n"));
    }
}
