/*
 * Bridges an EventSource to a subscriber. attach wraps the subscriber and hands it the wrapper
 * through onSubscribe before any work is scheduled. It then schedules a SubscriptionAction on the
 * source and stores the returned Disposable in the wrapper, so cancelling the wrapper reaches the
 * scheduled task.
 */
package unnamed;

public final class QuestionSubscriber extends Clock
{
    public final EventSource source;
    public final QuizScreen screen;

    public QuestionSubscriber(QuizScreen screen, EventSource source)
    {
        this.screen = screen;
        this.source = source;
    }

    @Override
    public final void attach(Subscriber t)
    {
        SubscriberWrapper safe = new SubscriberWrapper(t);
        t.onSubscribe(safe);

        SubscriptionAction from = new SubscriptionAction(this, safe, (byte)13, false);
        Disposable subscription = source.schedule(from);

        // Runs after onSubscribe, so a subscriber that cancels inside onSubscribe has done so
        // before the scheduled Disposable is attached to the wrapper.
        Subscriptions.replace(safe, subscription);
    }
}
