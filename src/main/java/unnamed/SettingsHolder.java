package unnamed;

public class SettingsHolder extends BaseSettingsHolder {
    public final Settings2 settings;

    /**
     * Settings start with no challenge and round -1.
     */
    public SettingsHolder() {
        Settings2 settings2 = new Settings2();
        settings2.subjectList = null;
        settings2.round = -1;
        this.settings = settings2;
    }
}
