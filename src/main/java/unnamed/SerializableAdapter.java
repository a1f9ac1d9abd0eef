/*
 * Serializable form of RandomHolder that declares no members of its own.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableAdapter extends RandomHolder implements Serializable {
}
