package unnamed;

import com.google.firebase.encoders.EncodingException;

/** Thrown when no encoder is registered for a value's type. */
public final class EncoderNotFoundException extends EncodingException {
    public EncoderNotFoundException(String message) {
        super(message);
    }
}
