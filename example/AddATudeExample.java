import java.io.EOFException;

import myn.addatude.protocol.AddATudeException;
import myn.addatude.protocol.AddATudeMessage;
import myn.addatude.protocol.MessageInput;
import myn.addatude.protocol.MessageOutput;

/**
 * Decodes AddATude messages from standard input one after another, and for
 * each prints its type and map id, then writes it back re-encoded.
 */
public class AddATudeExample {
    public static void main(String[] args) {
        MessageInput in = new MessageInput(System.in);
        MessageOutput out = new MessageOutput(System.out);
        try {
            while (true) {
                AddATudeMessage message = AddATudeMessage.decode(in);
                System.out.println(message.getClass().getSimpleName() + " for map " + message.getMapId());
                message.encode(out);
            }
        } catch (EOFException e) {
            System.exit(0);
        } catch (AddATudeException e) {
            System.err.println("Invalid message: " + e.getMessage());
            System.exit(1);
        }
    }
}
