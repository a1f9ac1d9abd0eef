package unnamed;

/** Writes one long field value of a message to the target. */
public interface ScheduleHandler {
    void schedule(long value, ProtobufWriter target);
}
