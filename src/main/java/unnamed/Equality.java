/*
 * Static helpers for null-tolerant equality, clamping, key-event delegation and safe-parcel field
 * writing, plus form fields kept as shared static state. The parcel writers work in pairs:
 * beginObjectHeader reserves a header and returns where the payload starts. After the payload is
 * written, finishObjectHeader must be called with that same start to fill in the size.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class Equality {
    // Values the bank deposit form keeps between openings: depositor name, bank and method picks.
    public static String text = "";
    public static int primaryIndex;
    public static int secondaryIndex;

    public final int kind;

    public Equality() {
        this.kind = 0;
    }

    public Equality(int kind) {
        this.kind = kind;
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * When min exceeds max, values below min give min and every other value gives max; for
     * example, clamp(5, 10, 3) returns 10 and clamp(20, 10, 3) returns 3.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Keeps a millisecond count inside the range a Duration can hold. */
    public static long clampMillis(long millis) {
        // The bound is symmetric, so the lowest result is -max and never Long.MIN_VALUE.
        long max = 4611686018427387903L;
        return millis < -max ? -max : Math.min(millis, max);
    }

    public static boolean dispatchKeyEvent(androidx.core.view.KeyEventDispatcher.Component component, View root, Window.Callback callback,
            KeyEvent event) {
        // With no component, the event is reported as not handled.
        if (component == null) {
            return false;
        }
        return component.superDispatchKeyEvent(event);
    }

    // Safe-parcel writing: every field is a header (id and size) followed by its bytes.

    public static void writeHeader(Parcel parcel, int id, int size) {
        // The short form packs the size into the high 16 bits of one int. Sizes from 0xFFFF up put
        // all ones in those bits and write the size as a separate int. Example: id 3 with size 8
        // writes 3 | 8 << 16 = 0x00080003.
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(id | (size << 16));
        }
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        // This always uses the long form with a placeholder size of 0, because the size is known
        // only after the payload is written.
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder size int; the size written there does not include the
        // header.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObject(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    public static void finishObject(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // A null value writes nothing, not even a header, so the field is simply absent from the
        // parcel.
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeBundle(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags) {
        if (values == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        // Layout: the count, then for each element either 0 for null, or a size int followed by
        // the element's bytes.
        parcel.writeInt(values.length);
        for (T value : values) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                int sizePos = parcel.dataPosition();
                parcel.writeInt(1);
                int itemStart = parcel.dataPosition();
                value.writeToParcel(parcel, flags);
                int itemEnd = parcel.dataPosition();
                // This goes back and overwrites the placeholder 1 with the element's byte size,
                // then continues after the element.
                parcel.setDataPosition(sizePos);
                parcel.writeInt(itemEnd - itemStart);
                parcel.setDataPosition(itemEnd);
            }
        }
        finishObjectHeader(parcel, start);
    }
}
