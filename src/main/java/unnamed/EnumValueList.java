/*
 * Presents the integers held by a RawEnumArray as a read-only list of EnumValue, converting each
 * number when it is read.
 */
package unnamed;

import java.util.AbstractList;

public final class EnumValueList extends AbstractList {
    public final IntArrayList source;
    public final EnumConverterFactory converter;

    public EnumValueList(IntArrayList source, EnumConverterFactory converter) {
        this.source = source;
        this.converter = converter;
    }

    @Override
    public final Object get(int index) {
        int number = source.getInt(index);
        EnumValue result = EnumValue.fromNumber(number);
        // Numbers with no matching constant come back as UNKNOWN, so get never returns null.
        return result == null ? EnumValue.UNKNOWN : result;
    }

    @Override
    public final int size() {
        return source.size();
    }
}
