package unnamed;

import android.os.Handler;

import org.json.JSONObject;

/**
 * A posted or scheduled piece of work, by kind: 0 drains a SequentialExecutor's queue in order;
 * 5 runs a DispatchHolder's BackgroundTask off the main thread and then its onComplete through
 * the handler; 11 applies a message from the quiz page's script (an option chosen or an answer
 * typed) to the question on screen; 13 subscribes a subscriber to a question screen; 17 runs a
 * Callable and completes a PendingTask with its result or its exception. holder is the listener
 * holder a completion is reported to.
 */
public final class SubscriptionAction implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object first;
    public Object holder;

    public SubscriptionAction(SequentialExecutor executor) {
        this.kind = 0;
        this.owner = executor;
        this.first = null;
    }

    public SubscriptionAction(Object owner, Object first, byte kind, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                drain((SequentialExecutor) owner);
                return;
            case 5: {
                BackgroundTask task = (BackgroundTask) ((DispatchHolder) owner).target;
                try {
                    task.doInBackground();
                } finally {
                    ((Handler) first).post(task::onComplete);
                }
                return;
            }
            case 11:
                applyPageMessage((JsBridge) owner, (String) first);
                return;
            case 13:
                ((QuestionSubscriber) owner).screen.subscribe((Subscriber) first);
                return;
            case 17: {
                PendingTask task = (PendingTask) owner;
                try {
                    task.setResult(((java.util.concurrent.Callable) first).call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable t) {
                    task.setException(new RuntimeException(t));
                }
                return;
            }
            default:
        }
    }

    private static void drain(SequentialExecutor executor) {
        boolean started = false;
        while (true) {
            Runnable task;
            synchronized (executor.taskQueue) {
                if (!started) {
                    if (executor.runState == 4) {
                        return;
                    }
                    executor.runSequence++;
                    executor.runState = 4;
                    started = true;
                }
                task = (Runnable) executor.taskQueue.poll();
                if (task == null) {
                    executor.runState = 1;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                SequentialExecutor.LOGGER.log(java.util.logging.Level.SEVERE, "Exception while executing runnable " + task, e);
            }
        }
    }

    /** {"type": "option", "value": n} answers with option n; {"type": "text", "value": s} with the text. */
    private static void applyPageMessage(JsBridge bridge, String message) {
        QuizPresenter presenter = (QuizPresenter) bridge.bridge.owner;
        AttemptResult attempt = presenter.host.getAttempt();
        if (attempt == null || attempt.submitted) {
            return;
        }
        String type;
        String value;
        try {
            JSONObject json = new JSONObject(message);
            type = json.optString("type");
            value = json.optString("value");
        } catch (Exception e) {
            return;
        }
        QuestionSet set = attempt.currentSet();
        Question question = set.currentQuestion();
        if ("option".equals(type) || "text".equals(type)) {
            question.response = value;
        } else {
            return;
        }
        presenter.quickView.update(set.subject, set.currentIndex + 1, question, false);
        android.util.Pair<Integer, Integer> summary = presenter.quickView.attemptedSummary();
        presenter.quickViewButton.setText(summary.first + "/" + summary.second);
    }
}
