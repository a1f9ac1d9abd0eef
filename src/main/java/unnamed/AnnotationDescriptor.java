package unnamed;

/** Key of a log metadata value: its label, value type and whether it may repeat. */
public final class AnnotationDescriptor {
    public final String label;
    public final Class valueType;
    public final boolean repeating;
    public final boolean custom;

    public AnnotationDescriptor(String label, Class valueType, boolean repeating, boolean custom) {
        this.label = label;
        this.valueType = valueType;
        this.repeating = repeating;
        this.custom = custom;
    }

    @Override
    public String toString() {
        return getClass().getName() + "/" + label + "[" + valueType.getName() + "]";
    }
}
