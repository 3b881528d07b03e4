/*
 * Stand-in for the phone vendor's Connector that the SMS senders import. It hands each address on
 * to the platform's javax.microedition.io.Connector. MicroEmulator has no sms:// connection, so
 * every purchase ends in the game's failure dialog and grants nothing: it answers unpaid.
 */
package lavax.microedition.io;

import java.io.IOException;

import javax.microedition.io.Connection;

public final class Connector {

    private Connector() {
    }

    public static Connection open(String name) throws IOException {
        return javax.microedition.io.Connector.open(name);
    }
}
