package unnamed;

/**
 * The education levels the school adviser offers, in spinner order, with the names shown for
 * them: levels[i] is named levelNames[i].
 */
public final class EducationLevels {
    public static final EducationLevel[] levels = EducationLevel.values();
    public static final String[] levelNames = {"Degree", "OND", "NCE", "IEI"};

    private EducationLevels() {
    }

    /** Each level's name with its adviser schedule, in spinner order. */
    public static java.util.LinkedHashMap loadAll() {
        java.util.LinkedHashMap schedules = new java.util.LinkedHashMap();
        for (int i = 0; i < levels.length; i++) {
            schedules.put(levelNames[i], AppData.loadSchedule(levels[i]));
        }
        return schedules;
    }
}
