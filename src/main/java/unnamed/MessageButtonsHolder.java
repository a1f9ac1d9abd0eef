package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The buttons of a message dialog and the message each sends when clicked; the handler then
 * closes the dialog (payload) (ClickDispatchListener 0x04).
 */
public final class MessageButtonsHolder {
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Message firstMessage;
    public Message secondMessage;
    public Message thirdMessage;
    public Handler handler;
    public Object payload;
}
