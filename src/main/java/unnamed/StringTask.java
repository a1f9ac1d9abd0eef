package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.TutorChatDao_Impl;

import java.util.function.Supplier;

/**
 * Background work on a text, chosen by kind: kind 1 deletes the stored tutor chat thread the text
 * names (a restarted conversation). The text is the result.
 */
public final class StringTask implements Supplier {
    public final byte kind;
    public final Object target;

    public StringTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        String text = (String) target;
        switch (kind) {
            case 1:
                ((TutorChatDao_Impl) AppDB.getDatabase().getTutorChatDao()).deleteThread(text);
                return text;
            default:
                return text;
        }
    }
}
