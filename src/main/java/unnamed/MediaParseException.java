package unnamed;

import androidx.media3.common.ParserException;

/** A container that could not be parsed: malformed data, or a feature the parser does not support. */
public final class MediaParseException extends ParserException {

    public MediaParseException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }

    /** The container's data is malformed (data type 1, container). */
    public static MediaParseException malformed(Throwable cause, String message) {
        return new MediaParseException(message, cause, true, 1);
    }

    /** The container uses a feature the parser does not support. */
    public static MediaParseException unsupported(String message) {
        return new MediaParseException(message, null, false, 1);
    }
}
