package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Schema of a message that declares no fields of its own (a message set): only its unknown
 * fields are written, frozen and merged, and it is always initialised.
 */
public final class NoOpSchema implements Schema {
    public final ConfigReader unknownFieldSchema;
    public final FieldInfo defaultInstance;

    public NoOpSchema(ConfigReader unknownFieldSchema, FieldInfo defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void writeTo(Object message, WireOutput output) {
        try {
            UnsafeSchema.writeUnknownFields(((GeneratedMessageBase) message).unknownFields, output);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public final void makeImmutable(Object message) {
        ((GeneratedMessageBase) message).unknownFields.makeImmutable();
    }

    @Override
    public final void mergeFrom(Object target, Object source) {
        PackedListCodec.mergeUnknownFields(target, source);
    }
}
