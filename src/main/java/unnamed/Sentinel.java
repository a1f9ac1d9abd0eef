/*
 * Serializable marker class with a shared instance kept in INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public final class Sentinel implements Serializable {

    public static final Sentinel INSTANCE = new Sentinel();

}
