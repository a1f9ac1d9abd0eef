/*
 * Single-method contract turning a Serializable value into some other object.
 */
package unnamed;

import java.io.Serializable;

public interface Converter {
   Object convert(Serializable value);
}
