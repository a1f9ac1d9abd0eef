/*
 * Turns safe-parcel bytes back into objects; kind picks the type for both createFromParcel and
 * newArray. Each branch reads the object header to get the end position, then loops over field
 * headers, switching on field id and keeping defaults for fields that are absent. Fields it does
 * not know are skipped, and ensureAtEnd checks that the loop stopped exactly at the end. Any kind
 * other than 5, 8, 15 and 18 builds a ParcelableRecord.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the safe-parcel objects back: kind 5 FlagOverride, 8 ExtrasResult, 15 ParcelableIntent,
 * 16 ParcelableRecord, 18 ParcelableRange. Each object is a header followed by numbered fields; unknown fields are
 * skipped.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Fixed at construction; the same value must select matching types in createFromParcel and in
     * newArray.
     */
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads this object's header and returns the position just past its data, which bounds
        // every field loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        switch (kind) {
            case 5: {
                String name = null;
                String packageName = null;
                FlagValue context = null;
                boolean enabled = false;
                // Fields are taken in whatever order they were written; a field id that appears
                // twice overwrites the earlier value.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            packageName = SafeParcelReader.createString(parcel, header);
                            break;
                        // Field 4 is read by hand: its size from the header, then a flag name
                        // string and a value read by Parcel.readValue with this class's loader.
                        case 4: {
                            int size = SafeParcelReader.readSize(parcel, header);
                            int start = parcel.dataPosition();
                            String flagName = parcel.readString();
                            Object value = parcel.readValue(getClass().getClassLoader());
                            context = new FlagValue(flagName, null, value);
                            // Jumping to start plus the declared size lands on the next field
                            // header even if the name and value took fewer bytes than declared.
                            parcel.setDataPosition(start + size);
                            break;
                        }
                        case 5:
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Name, package and the flag value stay null, and enabled stays false, when their
                // fields are absent.
                return new FlagOverride(name, packageName, context, enabled);
            }
            case 8: {
                // Fields go straight into a new ExtrasResult, so any field not present keeps that
                // object's initial value.
                ExtrasResult result = new ExtrasResult();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            result.extras = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case 2:
                            // Field 2 is an array of Feature objects, while field 4 is a single
                            // ConnectionTelemetryConfiguration.
                            result.items = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        case 3:
                            result.version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            result.header = SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return result;
            }
            case 15: {
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Only field 1, the Intent, is kept; an object without it yields a
                    // ParcelableIntent that holds null.
                    if (SafeParcelReader.getFieldId(header) == 1) {
                        intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableIntent(intent);
            }
            case 18: {
                long startMillis = 0L;
                int endMillis = 0;
                long level = 0L;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            startMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            endMillis = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            level = SafeParcelReader.readLong(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes both longs before the int, so the argument order differs
                // from field ids 1, 2, 3.
                return new ParcelableRange(startMillis, level, endMillis);
            }
            // Reached for kind 16 and for every other kind not listed above.
            default: {
                boolean flagged = false;
                String label = null;
                int mode = 0;
                int recordKind = 0;
                long timestamp = 0L;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            flagged = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            mode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            recordKind = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            timestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Fields 1 to 5 map in order onto the constructor arguments; absent ones are
                // false, null or 0.
                return new ParcelableRecord(flagged, label, mode, recordKind, timestamp);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Each kind returns an array of the type its createFromParcel branch builds, with default
        // matching the ParcelableRecord branch.
        switch (kind) {
            case 5:
                return new FlagOverride[size];
            case 8:
                return new ExtrasResult[size];
            case 15:
                return new ParcelableIntent[size];
            case 18:
                return new ParcelableRange[size];
            default:
                return new ParcelableRecord[size];
        }
    }
}
