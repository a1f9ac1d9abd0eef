/*
 * Writes values to writer one add at a time and returns itself so calls chain. Encoders are looked
 * up by the value's exact class, and values with no registered encoder go to Gson. finish flushes
 * the writer so buffered output reaches its target.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes objects as JSON to writer: a registered encoder for the object's class does the writing
 * when there is one, otherwise the object's fields are written (nulls only when not ignored).
 */
public final class JsonEncoderContext {
    public final Writer writer;
    public final Map<Class, ValueEncoder> objectEncoders;
    public final Map<Class, ValueEncoder> valueEncoders;
    public final ValueEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map<Class, ValueEncoder> objectEncoders, Map<Class, ValueEncoder> valueEncoders,
            ValueEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonEncoderContext add(Object value) throws IOException {
        if (value == null) {
            writer.write("null");
            return this;
        }
        // The lookup uses getClass(), so a subclass of a registered class is not matched; an
        // object encoder wins over a value encoder for the same class.
        ValueEncoder encoder = objectEncoders.get(value.getClass());
        if (encoder == null) {
            encoder = valueEncoders.get(value.getClass());
        }
        if (encoder != null) {
            encoder.encode(value, this);
            return this;
        }
        // A new Gson is built for each call, and serializeNulls writes null fields as null unless
        // nulls are ignored.
        GsonBuilder builder = new GsonBuilder();
        if (!ignoreNullValues) {
            builder.serializeNulls();
        }
        builder.create().toJson(value, writer);
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
