package unnamed;

/** The fixed option lists of the course-recommendation choices. */
public final class ChoiceOptions {
    /** Institution ownerships, as the own attribute of the adviser's schools names them (case ignored). */
    public static final String[] ownerTypes = {"Federal", "State", "Private"};

    private ChoiceOptions() {
    }
}
