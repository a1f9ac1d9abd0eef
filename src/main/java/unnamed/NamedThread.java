package unnamed;

import android.os.Process;

/** A named worker thread; kind 0 runs its work at background priority. */
public final class NamedThread extends Thread {
    public final byte kind;

    public NamedThread(Runnable target, String name, byte kind) {
        super(target, name);
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        super.run();
    }
}
