package unnamed;

import java.util.List;

/** The body of one upload: the log requests sent together. */
public final class BatchedRequest {
    public final List logRequests;

    public BatchedRequest(List logRequests) {
        this.logRequests = logRequests;
    }
}
