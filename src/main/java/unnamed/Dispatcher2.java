package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends player analytics events to its listeners: each event is stamped with a token for the
 * current session and delivered to every listener by the event callback.
 */
public final class Dispatcher2 {
    public static final class Settings {
        public String sessionId;
    }

    public final Settings settings = new Settings();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public Token createToken(String sessionId) {
        return new Token(0, sessionId, 0L, SystemClock.elapsedRealtime());
    }

    public void schedule(Token token, int eventFlag, Consumer2 event) {
        for (Object listener : listeners) {
            event.accept(listener);
        }
    }
}
