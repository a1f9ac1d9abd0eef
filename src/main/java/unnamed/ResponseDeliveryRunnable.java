package unnamed;

import java.util.function.Consumer;

/**
 * Kind 1: hands a network answer to its request's listener on the delivery thread, unless the
 * request was cancelled meanwhile, then runs the follow-up action, if any.
 */
public final class ResponseDeliveryRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object response;
    public final Object followUp;
    public final boolean intermediate;

    public ResponseDeliveryRunnable(Object target, Object response, Object followUp, byte kind, boolean intermediate) {
        this.kind = kind;
        this.target = target;
        this.response = response;
        this.followUp = followUp;
        this.intermediate = intermediate;
    }

    @Override
    public final void run() {
        HttpRequest request = (HttpRequest) target;
        if (request.canceled) {
            request.addMarker("canceled-at-delivery");
            return;
        }
        Object listener;
        synchronized (request.listenerLock) {
            listener = request.listener;
        }
        if (listener instanceof Consumer) {
            ((Consumer) listener).accept(response);
        }
        request.addMarker(intermediate ? "intermediate-response" : "done");
        if (followUp != null) {
            ((Runnable) followUp).run();
        }
    }
}
