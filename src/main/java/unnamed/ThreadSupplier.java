/*
 * A Supplier whose kind picks what get builds from size. Kinds 0 and 1 give a new, unstarted
 * HandlerThread named from a prefix and size, kind 2 gives Striped.b(size), and any other kind
 * gives Striped.a(size).
 */
package unnamed;

import android.os.HandlerThread;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class ThreadSupplier
implements Supplier {

    public final byte kind;

    public final int size;

    public ThreadSupplier(byte kind, int size) {
        super();
        this.kind = kind;
        this.size = size;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0 : {
                return new HandlerThread(ThreadNameFormatter.format(this.size, "ExoPlayer:MediaCodecAsyncAdapter:"));
            }
            case 1 : {
                return new HandlerThread(ThreadNameFormatter.format(this.size, "ExoPlayer:MediaCodecQueueingThread:"));
            }
            case 2 : {
                return new java.util.concurrent.Semaphore(this.size, false);
            }
        }
        return new java.util.concurrent.Semaphore(this.size);
    }
}
