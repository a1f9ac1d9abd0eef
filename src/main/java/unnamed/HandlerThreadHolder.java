package unnamed;

import android.os.HandlerThread;

/** Makes a new, not yet started, handler thread with a numbered name on each get. */
public final class HandlerThreadHolder {
    public final String name;
    private int count;

    public HandlerThreadHolder(String name) {
        this.name = name;
    }

    public synchronized HandlerThread get() {
        return new HandlerThread(name + ":" + (count++));
    }
}
