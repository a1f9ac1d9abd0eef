/*
 * Derives display text for one attempt: the title comes from the attempt's tabName unless that is
 * empty, the category is "Objective" or "Theory" from its objective flag, and the times-taken
 * label is rebuilt whenever the count changes.
 */
package unnamed;

public final class AttemptSummary {
    public final AttemptInfo source;
    public String title = "";
    public String category = "";
    public int timesTaken = 0;
    public String timesTakenText = "Taken 0 Time";

    public AttemptSummary(AttemptInfo attemptInfo) {
        this.source = attemptInfo;
        String safeTitle = attemptInfo.tabName;
        if (!"".equals(safeTitle)) {
            this.title = safeTitle;
        }

        String category = attemptInfo.objective ? "Objective" : "Theory";
        if (!this.category.equals(category)) {
            this.category = category;
        }

        this.setTimesTaken(0);
    }

    public final void setTimesTaken(int count) {
        if (this.timesTaken != count) {
            this.timesTaken = count;
            // Only counts above 1 get the plural, so 0 and 1 read "Taken 0 Time" and "Taken 1
            // Time", while 2 reads "Taken 2 Times".
            String s = count > 1 ? "s" : "";
            String safeTimesTaken = String.format("Taken %d Time%s", count, s);
            if (!this.timesTakenText.equals(safeTimesTaken)) {
                this.timesTakenText = safeTimesTaken;

            }
        }
    }
}
