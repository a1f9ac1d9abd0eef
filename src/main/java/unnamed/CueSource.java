package unnamed;

import java.util.List;

/** Cues that change at a list of event times. */
public interface CueSource {
    /** The index of the first event after timeUs, or -1 when there is none. */
    int getNextIndex(long timeUs);

    long getEventTime(int index);

    List getCues(long timeUs);

    int getEventCount();
}
