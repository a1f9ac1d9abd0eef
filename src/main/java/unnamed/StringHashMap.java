/*
 * Plain HashMap subclass with no added members or behaviour.
 */
package unnamed;

import java.util.HashMap;

public final class StringHashMap extends HashMap {
}
