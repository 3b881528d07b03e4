/*
 * A Runnable built with a destination and text. Its run opens a message connection and sends one
 * text message, replacing the Dialog2 content at each stage: a wait dialog with a cancel action
 * before connecting, then a result dialog, or a failure dialog on any exception.
 */
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lavax.microedition.io.Connector;

final class SmsSender3 implements Runnable {
	private final String address;
	private final String payload;

	SmsSender3(String address, String message) {
		this.address = address;
		this.payload = message;
	}

	// Sends the text message; on success the player's lives are set to 5 and saved.
	public final void run() {
		try {
			MessageConnection conn;
			TextMessage msg;
			Dialog2.show("Vui lòng chờ", null, null, new CancelDialogAction(this), 0);
			// The same address string serves as the connection URL and as the message destination.
			conn = (MessageConnection) Connector.open(address);
			msg = (TextMessage) conn.newMessage("text");
			msg.setAddress(address);
			msg.setPayloadText(payload);
			conn.send(msg);
			Actor.lives = 5;
			GameLevel.saveRecord("mang", Actor.lives);
			Dialog2.show("Chúc mừng bạn đã có thêm 5 mạng để tiếp tục chơi", null, null, new ResumeAction(this), 0);

		} catch (Exception e) {
			Dialog2.show("Tin nhắn gửi không thành công", null, null, new ResumeGameAction(this), 0);
			return;
		}
	}
}
