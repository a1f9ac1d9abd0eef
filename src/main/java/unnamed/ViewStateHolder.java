/*
 * Holds one DefaultEntry, built with byte 7, whose primary, secondary and tertiary start null.
 */
package unnamed;

public class ViewStateHolder extends BaseSettingsHolder{


    public final DefaultEntry state = new DefaultEntry((byte)7);

    public ViewStateHolder() {
        state.primary = null;
        state.tertiary = null;
        state.secondary = null;
    }
}
