/*
 * Describes one field of an encoded object by its name and a map of annotations keyed by
 * annotation type. Descriptors compare and hash by both name and annotations, so two made from the
 * same name and the same annotations are equal whether they came from of or from the Builder. The
 * Builder collects the annotations and freezes them into an unmodifiable copy when built.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Names a field of an encoded object and carries its annotations, e.g. its proto tag. */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor descriptor = (FieldDescriptor) other;
        // Map equality compares content, so of("x") equals a descriptor built from "x" with no
        // properties.
        return name.equals(descriptor.name) && properties.equals(descriptor.properties);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: it uses the same two parts.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        // Only the annotation values are printed; their type keys are left out.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }

    /** Collects a descriptor's annotations by their type. */
    public static final class Builder {
        private final String name;
        private HashMap<Class<?>, Annotation> properties;

        Builder(String name) {
            this.name = name;
        }

        public Builder withProperty(Annotation property) {
            if (properties == null) {
                properties = new HashMap<>();
            }
            // Keyed by annotation type, so a second annotation of the same type replaces the
            // first.
            properties.put(property.annotationType(), property);
            return this;
        }

        public FieldDescriptor build() {
            // The map is copied, so later withProperty calls on this builder leave descriptors
            // already built unchanged.
            return new FieldDescriptor(name, properties == null
                    ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(properties)));
        }
    }
}
