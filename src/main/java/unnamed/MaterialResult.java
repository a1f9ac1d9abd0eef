package unnamed;

/**
 * One lecture item's report row: what its activity row and its test row hold for the item's
 * material code. The state values come from the activity row's state data (LectureState): pages
 * or cards viewed, and seconds played.
 */
public final class MaterialResult {
    public String breadcrumb;
    public String materialCode;
    public String fileType;
    public int timeSpent;
    public int viewCount;
    public int completionLevel;
    public int statePrimaryValue;
    public int stateSecondaryValue;
    public int firstScore;
    public int firstTimeSpent;
    public int bestScore;
    public int bestTimeSpent;
    public int attemptCount;
    public int lastDate;
}
