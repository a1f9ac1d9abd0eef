/*
 * Serializes an object by looking up its registered encoder and running it against a
 * ProtobufWriter. That writer wraps the output stream and shares the same encoder and sizer maps,
 * so nested values are resolved through them.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class ObjectEncoder {
   public HashMap encoders;

   public ObjectEncoder() {
   }

   public ObjectEncoder(HashMap encoders, HashMap sizers) {
      this.encoders = encoders;
      this.sizers = sizers;
   }

   public HashMap sizers;

   public void encode(Object object, ByteArrayOutputStream outputStream) throws IOException {
      ProtobufWriter writer = new ProtobufWriter(outputStream, encoders, sizers);

      // The lookup uses the exact runtime class, so a subclass needs its own entry, or an
      // EncodingException follows.
      ValueEncoder encoder = (ValueEncoder) encoders.get(object.getClass());

      if (encoder == null) {
         throw new EncodingException("No encoder for " + String.valueOf(object.getClass()));
      }
      encoder.encode(object, writer);
   }
}
