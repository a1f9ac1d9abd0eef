package unnamed;

/** One material of a study plan: its topic, the minutes it takes and the share of it already done. */
public final class ScheduleEntry {
    public final TopicItem topic;
    public int minutes;
    public float ratio;

    public ScheduleEntry(TopicItem topic, int minutes, float ratio) {
        this.topic = topic;
        this.minutes = minutes;
        this.ratio = ratio;
    }
}
