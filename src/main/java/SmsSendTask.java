/*
 * Sends one text message when run, showing a wait dialog first and a result dialog afterwards. The
 * url is used both to open the connection and as the message address. On success, iceSpellCount is
 * set to 10 only if it was zero or below, and the result dialog carries SkillSaveAction. Any
 * exception shows a failure dialog with CloseAction2 instead.
 */
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lavax.microedition.io.Connector;

final class SmsSendTask implements Runnable {
    private final String url;
    private final String message;

    SmsSendTask(String url, String message) {
        this.url = url;
        this.message = message;
    }

    public final void run() {
        try {
            Dialog2.show("Vui lòng chờ", null, null, new ReturnAction(this), 0);
            MessageConnection connection = (MessageConnection) Connector.open(this.url);
            TextMessage textMessage = (TextMessage) connection.newMessage("text");
            textMessage.setAddress(this.url);
            textMessage.setPayloadText(this.message);
            connection.send(textMessage);
            if (Actor.iceSpellCount <= 0) {
                Actor.iceSpellCount = 10;
            }
            Dialog2.show("Chúc mừng bạn đã có thêm 10 Hàn băng chú để tiếp tục chơi", null, null, new SkillSaveAction(this), 0);
        } catch (Exception ex) {
            Dialog2.show("Tin nhắn gửi không thành công", null, null, new CloseAction2(this), 0);
        }
    }
}
