package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A tutor chat on a lecture: its messages, the listeners told of replies and errors, the tag of
 * the request in flight, how deep a chain of function calls has gone, and whether the token
 * balance was refreshed by the last reply.
 */
public final class LectureChat {
    public interface MessageListener {
        void onMessage(ChatMessage message, boolean finished, Object requestTag);
    }

    public interface ErrorListener {
        void report(String message, Object requestTag);
    }

    public final ArrayList messages = new ArrayList();
    public int messageCount;
    public MessageListener messageListener;
    public ErrorListener errorListener;
    public Object requestTag;
    public int callDepth;
    public boolean tokensUpdated;
    public BillingExecutor executor;
    public View loadingView;

    public void stopLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
