package unnamed;

import java.lang.annotation.Annotation;

/** A {@link ProtoField} made in code: a tag with the default integer encoding. */
public final class ProtobufConfigValue implements ProtoField {
    public final int tag;

    public ProtobufConfigValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntegerEncoding intEncoding() {
        return IntegerEncoding.DEFAULT;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoField.class;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtoField)) {
            return false;
        }
        ProtoField field = (ProtoField) other;
        return tag == field.tag() && intEncoding().equals(field.intEncoding());
    }

    @Override
    public int hashCode() {
        // The hash an annotation of this type has, as Annotation.hashCode defines it.
        return (127 * "tag".hashCode() ^ tag) + (127 * "intEncoding".hashCode() ^ intEncoding().hashCode());
    }

    @Override
    public String toString() {
        return "@" + ProtoField.class.getName() + "(tag=" + tag + ", intEncoding=" + intEncoding() + ')';
    }
}
