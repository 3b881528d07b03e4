/*
 * Sends one SMS text message to a given address and reports progress and outcome through Dialog2.
 * run shows a first dialog, opens a MessageConnection, and sends the payload to that same address.
 * It then tops up Actor.earthSpellCount and shows a second dialog. Any exception along the way
 * shows a failure dialog whose action returns to the map scene.
 */
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lavax.microedition.io.Connector;

final class ItemSmsSender implements Runnable {
    private final String address;
    private final String payload;

    ItemSmsSender(String supa, String supi) {
        address = supa;
        payload = supi;
    }

    public void run() {
                 try {

                     Dialog2.show("Vui lòng chờ", null, null, new EmptyAction(this), 0);
                MessageConnection smsconn = (MessageConnection)Connector.open(address);
                TextMessage txtmessage = (TextMessage)smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
                txtmessage.setAddress(address);
                txtmessage.setPayloadText(payload);
                smsconn.send(txtmessage);


                    // The count is set to 10 only when it is zero or below; a positive count is
                    // left as it is.
                    if (Actor.earthSpellCount > 0) {
                    } else {
                        Actor.earthSpellCount = 10;
                    }

                    Dialog2.show("Chúc mừng bạn đã có thêm 10 Thổ chấn thuật để tiếp tục chơi", null,  null, new SkillDatSaveAction(this), 0);
         } catch (Exception e) {
                    Dialog2.show("Tin nhắn gửi không thành công", null,  null, new ReturnToMenuAction(this), 0);
         } 
    }
}
