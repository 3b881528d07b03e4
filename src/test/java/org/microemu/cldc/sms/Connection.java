package org.microemu.cldc.sms;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * The sms:// connection that MicroEmulator looks up, in the tests alone. It answers unpaid, as the
 * game finds no connection when run, until a test sets paid; then each send succeeds and is kept.
 * Opening takes a moment, as it does on a phone: the game hides the offer right after starting the
 * purchase, and an answer faster than that would be hidden with it.
 */
public class Connection implements ConnectionImplementation, MessageConnection {

    public static boolean paid;
    public static Message lastSent;

    public static final class Message implements TextMessage {
        public String address;
        public String text;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
            throws IOException {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new IOException(e.toString());
        }
        if (!paid) {
            throw new ConnectionNotFoundException(name);
        }
        return this;
    }

    public TextMessage newMessage(String type) {
        return new Message();
    }

    public void send(TextMessage message) {
        lastSent = (Message) message;
    }

    public void close() {
    }
}
