package unnamed;

/**
 * Totals of one topic: the score obtained against the obtainable mark over questionCount
 * questions; a lecture-test topic also counts correct attempts, attempts and time.
 */
public final class TopicStats {
    public String topic = "";
    public double score;
    public double obtainableMark;
    public int questionCount;
    public int correctCount;
    public int totalCount;
    public int totalTime;

    public TopicStats() {
    }

    /** From the stored triple {score, obtainable mark, question count}. */
    public TopicStats(Double[] values) {
        this.score = values[0];
        this.obtainableMark = values[1];
        this.questionCount = values[2].intValue();
    }
}
