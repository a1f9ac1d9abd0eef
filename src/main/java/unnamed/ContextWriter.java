package unnamed;

import java.io.IOException;

/** Writes one value under the field that the protobuf writer set before calling an encoder. */
public final class ContextWriter {
    public final ProtobufWriter writer;
    public boolean inline;
    public FieldDescriptor descriptor;
    public boolean skipDefault;

    public ContextWriter(ProtobufWriter writer) {
        this.writer = writer;
    }

    public ContextWriter add(Object value) throws IOException {
        if (inline) {
            throw new com.google.firebase.encoders.EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        inline = true;
        writer.writeValue(descriptor, value, skipDefault);
        return this;
    }
}
