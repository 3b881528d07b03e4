/*
 * Stand-in for the part of the Wireless Messaging API (JSR 120) that the game calls. No registry
 * serves this API, so only the members the game uses are declared here. Opening "sms://" through
 * MicroEmulator finds no connection, so every purchase fails: this is the billing stand-in and it
 * answers unpaid.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    TextMessage newMessage(String type);

    void send(TextMessage message) throws IOException;
}
