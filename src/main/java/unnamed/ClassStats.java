package unnamed;

/**
 * Progress of a class: the mean completion level (percent) of its materials and the time spent on
 * them; for the class report also the files, tests and scores, pages and media watched.
 */
public final class ClassStats {
    public int materialCount;
    public int completionLevel;
    public int timeSpent;
    public int activeTimeSpent;
    public int completedFiles;
    public int totalFiles;
    public int completedTests;
    public int totalTests;
    public int firstAttemptScore;
    public int bestAttemptScore;
    public int questionCount;
    public int totalPages;
    public int pageViews;
    public double mediaDuration;
    public int watchTime;
}
