package unnamed;

import java.util.HashMap;

/** Which metadata keys are set once and which repeat, each mapped to its marker value. */
public final class KeyState {
    public static final Object REPEAT_VALUE = new Object();
    public static final Object SINGLE_VALUE = new Object();

    public Object state;
    public final HashMap repeatingKeys = new HashMap();
    public final HashMap singleKeys = new HashMap();
}
