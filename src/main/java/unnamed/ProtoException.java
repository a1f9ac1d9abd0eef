/*
 * An IOException that states where a coded stream stopped: position, limit and length. Kind 4 adds
 * a prefix saying a flat byte array ran out of space.
 */
package unnamed;

import java.io.IOException;

public final class ProtoException extends IOException {
    public final byte kind;

    public ProtoException(int position, int limit, int length, Throwable cause, byte kind) {
        super(message(position, limit, length, kind), cause);
        this.kind = kind;
    }

    private static String message(int position, int limit, int length, byte kind) {
        // For example, position 10, limit 12 and length 5 give "Pos: 10, limit: 12, len: 5" after
        // the prefix for kind 4, and alone for any other kind.
        switch (kind) {
            case 4:
                return "CodedOutputStream was writing to a flat byte array and ran out of space.: Pos: "
                        + position + ", limit: " + limit + ", len: " + length;
            default:
                return "Pos: " + position + ", limit: " + limit + ", len: " + length;
        }
    }
}
