/*
 * Holds a default instance, an info string and an object table, and decodes an int of flags from
 * the start of the info string.
 */
package unnamed;

public final class RawMessageInfo {
    public final FieldInfo defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(FieldInfo defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // read flags
        char firstChar = info.charAt(0);
        // A first char below 0xD800 is the whole value. Higher chars carry 13 bits each, low bits
        // first, until a char below 0xD800 ends it. So 0xD801 followed by 0x0002 gives 1 | 2 << 13
        // = 0x4001.
        if (firstChar < 0xD800) {
            flags = firstChar;
        } else {
            int result = firstChar & 0x1FFF;
            int index = 1;
            int pos = 13;
            char c;
            while ((c = info.charAt(index++)) >= 0xD800) {
                result |= (c & 0x1FFF) << pos;
                pos += 13;
            }
            result |= c << pos;
            flags = result;
        }
    }

    public final int getSyntax() {
        if ((flags & 0x1) != 0) {
            return 1;
        }
        // Bit 0 set gives 1; otherwise bit 2 chooses 3 over 2.
        return (flags & 0x4) == 0x4 ? 3 : 2;
    }
}
