/*
 * Stand-in for the text message of the Wireless Messaging API (JSR 120): only the members that
 * the game calls. See MessageConnection.
 */
package javax.wireless.messaging;

public interface TextMessage {

    void setAddress(String address);

    void setPayloadText(String text);
}
