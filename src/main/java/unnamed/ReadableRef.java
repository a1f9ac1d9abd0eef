package unnamed;

/** A property reference that can be read: getTypeName gives the property's current value. */
public interface ReadableRef {
    Object getTypeName();
}
