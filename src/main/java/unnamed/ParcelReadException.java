/*
 * Runtime exception whose message appends the parcel's read position and size. For example, "Bad
 * tag" becomes "Bad tag Parcel: pos=12 size=40".
 */
package unnamed;

import android.os.Parcel;

public final class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel p) {
        super(describe(message, p));
    }

    private static String describe(String message, Parcel p) {
        final int pos = p.dataPosition();
        final int size = p.dataSize();
        final String position = String.valueOf(pos);
        final String dataSize = String.valueOf(size);
        // The constants 13 and 6 are the lengths of " Parcel: pos=" and " size=", so the builder
        // needs no resize.
        return new StringBuilder(message.length() + 13 + position.length() + 6 + dataSize.length()).append(message).append(" Parcel: pos=").append(position).append(" size=").append(dataSize).toString();
    }
}
