/*
 * Holds the constant DEFAULT_ID with value 0.
 */
package unnamed;

import java.util.HashMap;
import java.util.Random;

public abstract class RandomIdConstants {
    public static final int DEFAULT_ID = 0;

    static {
        Math.abs(new Random().nextInt());

        new HashMap<>();
    }
}
