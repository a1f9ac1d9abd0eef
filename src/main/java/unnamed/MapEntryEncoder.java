/*
 * Encoder whose behaviour is chosen by the kind byte. Kind 1 writes a Map.Entry as a key field and
 * a value field. Any other kind throws EncoderNotFoundException naming the value's class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements Encoder {
  public final byte kind;

  public MapEntryEncoder(byte kind) {
    this.kind = kind;
  }

  private final void encodeEntry(Object value, DataEncoder encoder) throws IOException {
    // Kind 1 fails with ClassCastException if it receives something other than a Map.Entry.
    Map.Entry entry = (Map.Entry) value;
    // The key is written first, then the value, each under its own ProtobufWriter descriptor.
    encoder.add(ProtobufWriter.keyDescriptor, entry.getKey());
    encoder.add(ProtobufWriter.valueDescriptor, entry.getValue());
  }

  private final void failForUnknownKind(Object value, DataEncoder encoder) throws IOException {
    throw new EncoderNotFoundException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }

  private final void failForMissingType(Object value, DataEncoder encoder) throws IOException {
    throw new EncoderNotFoundException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }

  @Override
  public final void encode(Object value, Object encoder) throws IOException {
    byte kind = this.kind;
    switch (kind) {
      case 0: {
        failForMissingType(value, (DataEncoder) encoder);
        break;
      }
      case 1: {
        encodeEntry(value, (DataEncoder) encoder);
        break;
      }
      default: {
        failForUnknownKind(value, (DataEncoder) encoder);
        break;
      }
    }
  }
}
