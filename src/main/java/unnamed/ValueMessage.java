/*
 * Message holding a name string and one value that can be a long, boolean, double, string or
 * bytes. The value lives in a single Object field tagged by valueCase. Each setter replaces
 * whatever value was stored before, and each getter returns its type's default unless its own case
 * is active. A shared default instance is made when the class loads, and dynamicMethod hands out
 * that instance, new instances, builders and a lazily created parser.
 */
package unnamed;

import java.util.Objects;

public final class ValueMessage extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final ValueMessage DEFAULT_INSTANCE;
    private int bitField;
    private Object value;
    /**
     * 0 means no value is set. The setters store 2 for long, 3 for boolean, 4 for double, 5 for
     * string and 6 for bytes.
     */
    private int valueCase = 0;
    private String name = "";

    static {
        // The default instance is created and registered once, at class load, before any builder
        // or parser can use it.
        ValueMessage msg = DEFAULT_INSTANCE = new ValueMessage();
        GeneratedMessageBase.registerDefaultInstance(ValueMessage.class, msg);
    }

    public final String getName() {
        return this.name;
    }

    public final int getValueCase() {
        // Maps the stored case to a different numbering: 2 to 1, 3 to 2, 4 to 3, 5 to 4, 6 to 5, 0
        // to 6, and anything else to 0. For example, after setBoolValue the stored 3 is returned
        // as 2.
        int x = this.valueCase;
        if (x != 0) {
            if (x != 2) {
                if (x != 3) {
                    if (x != 4) {
                        if (x != 5) {
                            return x != 6 ? 0 : 5;
                        }

                        return 4;
                    }

                    return 3;
                }

                return 2;
            }

            return 1;
        }

        return 6;
    }

    public final long getLongValue() {
        // The cast unboxes only when the case matches, so reading the wrong getter gives 0 rather
        // than a ClassCastException.
        return this.valueCase == 2 ? (Long)this.value : 0L;
    }

    public final boolean getBoolValue() {
        return this.valueCase == 3 ? (Boolean)this.value : false;
    }

    public final double getDoubleValue() {
        return this.valueCase == 4 ? (Double)this.value : 0.0;
    }

    public final String getStringValue() {
        return this.valueCase == 5 ? (String)this.value : "";
    }

    public final ByteString getBytesValue() {
        return this.valueCase == 6 ? (ByteString)this.value : ByteString.EMPTY;
    }

    public final void setName(String value) {
        // A null name throws NullPointerException before any field changes. Bit 1 of bitField then
        // records that a name was set.
        Objects.requireNonNull(value);
        this.bitField |= 1;
        this.name = value;
    }

    public final void setLongValue(long value) {
        // Every typed value shares one field, so setting a long discards any boolean, double,
        // string or bytes set earlier.
        this.valueCase = 2;
        this.value = value;
    }

    public final void setBoolValue(boolean value) {
        this.valueCase = 3;
        this.value = value;
    }

    public final void setDoubleValue(double value) {
        this.valueCase = 4;
        this.value = value;
    }

    public final void setStringValue(String value) {
        Objects.requireNonNull(value);
        this.valueCase = 5;
        this.value = value;
    }

    public final void setBytesValue(ByteString value) {
        Objects.requireNonNull(value);
        this.valueCase = 6;
        this.value = value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The method code is 1-based. Codes that reach the default branch, such as 2, throw
        // NullPointerException through the throw null statement.
        int ordinal = method - 1;
        switch(ordinal) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldNames = {"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
            case 3:
                return new ValueMessage();
            case 4:
                return new ValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile, so double-checked locking builds the parser once under the
                // class lock and publishes it safely to other threads.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized(ValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }

    public static ValueBuilder newBuilder() {
        // The builder is made from the shared default instance, so a new builder starts with an
        // empty name and no value set.
        return (ValueBuilder)DEFAULT_INSTANCE.createBuilder();
    }
}
