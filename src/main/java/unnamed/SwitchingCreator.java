/*
 * Turns an OriginParams into a parcel of numbered fields and back. writeOriginParams lays the
 * fields down, and createFromParcel walks them until the object's end, keeping the last value seen
 * for each known id. The nested event params carry no per-value headers, so the writer's nine
 * writes and the reader's nine reads must keep the same order and types.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Writes and reads the safe-parcel form of OriginParams (kind 24): field 2 the name, 3 the event
 * params as a nested object, 4 the origin, 5 the start and 6 the end time.
 */
public final class SwitchingCreator implements Parcelable.Creator {
    public final byte kind;

    public SwitchingCreator(byte kind) {
        this.kind = kind;
    }

    public static void writeOriginParams(OriginParams params, Parcel parcel, int flags) {
        int start = Equality.beginObjectHeader(parcel, 20293);
        Equality.writeString(parcel, 2, params.name);
        EventParams eventParams = params.params;
        // A null event params writes nothing for field 3, and the reader then leaves it null
        // because that case never runs.
        if (eventParams != null) {
            // The reader takes this field's size from its header and jumps past it, so every
            // nested write must fall between this call and finishObjectHeader.
            int nested = Equality.beginObjectHeader(parcel, 3);
            parcel.writeInt(eventParams.methodKey);
            parcel.writeInt(eventParams.resultStatusCode);
            parcel.writeInt(eventParams.connectionResultStatusCode);
            parcel.writeLong(eventParams.startTimeMillis);
            parcel.writeLong(eventParams.endTimeMillis);
            parcel.writeString(eventParams.callingModuleId);
            parcel.writeString(eventParams.callingEntryPoint);
            parcel.writeInt(eventParams.serviceId);
            parcel.writeInt(eventParams.latencyMillis);
            Equality.finishObjectHeader(parcel, nested);
        }
        Equality.writeString(parcel, 4, params.origin);
        // Each time gets a header with a fixed size of eight bytes, the width of the long written
        // after it.
        Equality.writeHeader(parcel, 5, 8);
        parcel.writeLong(params.start);
        Equality.writeHeader(parcel, 6, 8);
        parcel.writeLong(params.end);
        Equality.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the values used for fields the parcel lacks: null for the strings and the
        // event params, and 0 for both times.
        String name = null;
        EventParams eventParams = null;
        String origin = null;
        long startMillis = 0L;
        long endMillis = 0L;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3: {
                    int size = SafeParcelReader.readSize(parcel, header);
                    int start = parcel.dataPosition();
                    eventParams = new EventParams(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readLong(),
                            parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt());
                    // Resumes at the nested field's end, whatever the nine reads consumed; a field
                    // starting at 100 with size 60 resumes at 160.
                    parcel.setDataPosition(start + size);
                    break;
                }
                case 4:
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    startMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    endMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Field ids this reader does not handle are stepped over, so they do not stop
                    // the loop.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new OriginParams(name, eventParams, origin, startMillis, endMillis);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OriginParams[size];
    }
}
