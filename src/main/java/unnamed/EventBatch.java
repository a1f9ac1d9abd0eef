package unnamed;

import java.util.List;

/** A batch of logged events sent together, with the version of the config it was built under. */
public final class EventBatch {
    public final List<EventParams> events;
    public final int configVersion;

    public EventBatch(List<EventParams> events, int configVersion) {
        this.events = events;
        this.configVersion = configVersion;
    }
}
