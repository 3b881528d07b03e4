/*
 * Runnable that opens a message connection to the stored address and sends the payload as one text
 * message. A waiting dialog is shown first, then a success or failure dialog.
 */
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lavax.microedition.io.Connector;

final class SmsSender2 implements Runnable
{
    private final String address;
    private final String payload;
    
    SmsSender2(final String address, final String payload) {
        this.address = address;
        this.payload = payload;
    }
    
    public final void run() {
        try {
            Dialog2.show("Vui lòng chờ", null, null, new ReturnAction2(this), 0);
            final MessageConnection messageConnection = (MessageConnection)Connector.open(this.address);
            final TextMessage textMessage = (TextMessage)messageConnection.newMessage("text");
            textMessage.setAddress(this.address);
            textMessage.setPayloadText(this.payload);
            messageConnection.send(textMessage);
            // Fire spells are refilled to 10 only when none are left; a count of 3, for example,
            // stays 3.
            if (Actor.fireSpellCount <= 0) {
                Actor.fireSpellCount = 10;
            }
            Dialog2.show("Chúc mừng bạn đã có thêm 10 Cuồng hỏa trận để tiếp tục chơi", null, null, new SkillLuaSaveAction(this), 0);
        }
        catch (Exception ex) {
            Dialog2.show("Tin nhắn gửi không thành công", null, null, new RestartAction(this), 0);
        }
    }
}
