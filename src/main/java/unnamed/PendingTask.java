package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * The outcome of a background task: a result, an exception or a cancellation, handed to the
 * ResultCallbacks waiting on it once it completes.
 */
public class PendingTask {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;
    public final ArrayList<ResultCallback> callbacks = new ArrayList<>();

    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.complete;
        }
    }

    public final boolean isCanceled() {
        return this.canceled;
    }

    public final boolean isSuccessful() {
        synchronized (this.lock) {
            return this.complete && !this.canceled && this.exception == null;
        }
    }

    public final Object getResult() {
        synchronized (this.lock) {
            if (!this.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (this.canceled) {
                throw new IllegalStateException("Task is already canceled.");
            }
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            return this.result;
        }
    }

    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    public final void setResult(Object result) {
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
        }
        notifyCallbacks();
    }

    public final void setException(Exception exception) {
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.exception = exception;
        }
        notifyCallbacks();
    }

    /** Completes the task with the result unless it is already complete; true when this call did. */
    public final boolean trySetResult(Object result) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
        }
        notifyCallbacks();
        return true;
    }

    /** Fails the task unless it is already complete; true when this call failed it. */
    public final boolean trySetException(Exception exception) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.exception = exception;
        }
        notifyCallbacks();
        return true;
    }

    public final boolean cancel() {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.canceled = true;
        }
        notifyCallbacks();
        return true;
    }

    public final PendingTask addCallback(ResultCallback callback) {
        boolean done;
        synchronized (this.lock) {
            done = this.complete;
            if (!done) {
                this.callbacks.add(callback);
            }
        }
        if (done) {
            callback.onResult(this);
        }
        return this;
    }

    /** Runs the listener on the executor once the task completes, successfully or not. */
    public final PendingTask addCompleteListener(Executor executor, TaskResultListener listener) {
        return addCallback(task -> executor.execute(() -> listener.onResult(task)));
    }

    /** Runs the listener on the executor with the result once the task succeeds. */
    public final PendingTask addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        return addCallback(task -> {
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onSuccess(task.getResult()));
            }
        });
    }

    /** Runs the listener on the executor with the exception once the task fails. */
    public final PendingTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addCallback(task -> {
            Exception exception = task.getException();
            if (!task.canceled && exception != null) {
                executor.execute(() -> listener.onFailure(exception));
            }
        });
    }

    /** A task completed on the executor with what the continuation returns for this task once it completes. */
    public final PendingTask continueWith(Executor executor, TaskContinuation continuation) {
        PendingTask next = new PendingTask();
        addCallback(task -> executor.execute(() -> {
            try {
                next.setResult(continuation.recoverFid(task));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    /** A task that follows the task the continuation returns for this task once it completes. */
    public final PendingTask continueWithTask(Executor executor, TaskContinuation continuation) {
        PendingTask next = new PendingTask();
        addCallback(task -> executor.execute(() -> {
            try {
                PendingTask following = (PendingTask) continuation.recoverFid(task);
                following.addCallback(done -> {
                    if (done.isCanceled()) {
                        next.cancel();
                    } else if (done.isSuccessful()) {
                        next.setResult(done.getResult());
                    } else {
                        next.setException(done.getException());
                    }
                });
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    /** Hands a completed task to the callbacks still waiting; nothing happens while it runs. */
    public final void flushIfComplete() {
        if (isComplete()) {
            notifyCallbacks();
        }
    }

    private void notifyCallbacks() {
        ArrayList<ResultCallback> waiting;
        synchronized (this.lock) {
            waiting = new ArrayList<>(this.callbacks);
            this.callbacks.clear();
        }
        for (ResultCallback callback : waiting) {
            callback.onResult(this);
        }
    }
}
