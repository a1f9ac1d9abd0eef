/*
 * The classroom subject screen's model: one DefaultEntry, built with byte 7, whose primary (the
 * lecture controller), secondary (the lecture test attempt) and tertiary start null; and the value
 * provider of the lecture test.
 */
package unnamed;

public class ClassroomHostModel extends BaseSettingsHolder{


    public final DefaultEntry state = new DefaultEntry((byte)7);
    public final DeferredProvider chatState = new DeferredProvider(null, new FixedValueProvider());

    public ClassroomHostModel() {
        state.primary = null;
        state.tertiary = null;
        state.secondary = null;
    }
}
