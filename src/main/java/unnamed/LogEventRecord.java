/*
 * Holds the fields of one logged event as an immutable value. equals and hashCode cover all seven
 * fields, and toString prints each of them by name.
 */
package unnamed;

import java.util.Arrays;

public final class LogEventRecord extends LogEventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo2 networkConnectionInfo;

    public LogEventRecord(
            long eventTimeMs,
            Integer eventCode,
            long eventUptimeMs,
            byte[] sourceExtension,
            String sourceExtensionJsonProto3,
            long timezoneOffsetSeconds,
            NetworkConnectionInfo2 networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // After the reference check, any LogEventRecord is compared field
        // by field. Nullable fields are equal when both are null or when equals holds.
        if (o instanceof LogEventRecord) {
            LogEventBase that = (LogEventBase) o;
            LogEventRecord record = (LogEventRecord) that;
            return this.eventTimeMs == record.eventTimeMs
                    && (this.eventCode == null
                    ? record.eventCode == null
                    : this.eventCode.equals(record.eventCode))
                    && this.eventUptimeMs == record.eventUptimeMs
                    && Arrays.equals(
                    this.sourceExtension,
                    that instanceof LogEventRecord ? ((LogEventRecord) that).sourceExtension : record.sourceExtension)
                    && (this.sourceExtensionJsonProto3 == null
                    ? record.sourceExtensionJsonProto3 == null
                    : this.sourceExtensionJsonProto3.equals(record.sourceExtensionJsonProto3))
                    && this.timezoneOffsetSeconds == record.timezoneOffsetSeconds
                    && (this.networkConnectionInfo == null
                    ? record.networkConnectionInfo == null
                    : this.networkConnectionInfo.equals(record.networkConnectionInfo));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts at 1. Before each field is XORed in, the running value is multiplied by
        // 1000003, so the field order changes the result.
        int h$ = 1;
        h$ *= 1000003;
        // A long is folded to an int by XORing its high 32 bits into its low 32 bits.
        h$ ^= (int) (this.eventTimeMs >>> 32 ^ this.eventTimeMs);
        h$ *= 1000003;
        h$ ^= (this.eventCode == null) ? 0 : this.eventCode.hashCode();
        h$ *= 1000003;
        h$ ^= (int) (this.eventUptimeMs >>> 32 ^ this.eventUptimeMs);
        h$ *= 1000003;
        // Arrays.hashCode hashes the array's contents, which matches the Arrays.equals comparison
        // used in equals.
        h$ ^= Arrays.hashCode(sourceExtension);
        h$ *= 1000003;
        h$ ^= (sourceExtensionJsonProto3 == null) ? 0 : sourceExtensionJsonProto3.hashCode();
        h$ *= 1000003;
        h$ ^= (int) (this.timezoneOffsetSeconds >>> 32 ^ this.timezoneOffsetSeconds);
        h$ *= 1000003;
        h$ ^= (networkConnectionInfo == null) ? 0 : networkConnectionInfo.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        // sourceExtension is printed element by element with Arrays.toString.
        return "LogEvent{"
                + "eventTimeMs="
                + eventTimeMs
                + ", "
                + "eventCode="
                + eventCode
                + ", "
                + "eventUptimeMs="
                + eventUptimeMs
                + ", "
                + "sourceExtension="
                + Arrays.toString(sourceExtension)
                + ", "
                + "sourceExtensionJsonProto3="
                + sourceExtensionJsonProto3
                + ", "
                + "timezoneOffsetSeconds="
                + timezoneOffsetSeconds
                + ", "
                + "networkConnectionInfo="
                + networkConnectionInfo
                + "}";
    }
}
