package unnamed;

public class SettingsHolder extends BaseSettingsHolder {
    public final Settings2 settings;

    /**
     * Settings start with no value and index -1.
     */
    public SettingsHolder() {
        Settings2 settings2 = new Settings2();
        settings2.value = null;
        settings2.index = -1;
        this.settings = settings2;
    }
}
