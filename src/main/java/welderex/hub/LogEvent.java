/*
 * Immutable log-event value that implements LogEventBase's getters from final fields and supplies
 * content-based equals, hashCode and toString. The builder's boxed fields allow a value to be
 * absent (null), while the event keeps its three time values as primitive longs. The byte-array
 * extension is compared and hashed by content through Arrays, so two events with equal bytes in
 * different arrays are equal.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    /**
     * The array is stored as passed and returned as is by getSourceExtension, so changes made
     * through either reference show up in the event.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;

    /**
     * Every field is a reference type so each can be null; the builder defines only fields here.
     */
    public static final class LogEventBuilder extends LogEventBase.LogEventBaseBuilder {
        public Long eventTimeMs;
        public Integer eventCode;
        public Long eventUptimeMs;
        public byte[] sourceExtension;
        public String sourceExtensionJsonProto3;
        public Long timezoneOffsetSeconds;
        public NetworkConnectionInfo networkConnectionInfo;
    }

    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    @Nullable
    public final Integer getEventCode() {
        return this.eventCode;
    }

    @Override
    public final long getEventTimeMs() {
        return this.eventTimeMs;
    }

    @Override
    public final long getEventUptimeMs() {
        return this.eventUptimeMs;
    }

    @Override
    @Nullable
    public final NetworkConnectionInfo getNetworkConnectionInfo() {
        return this.networkConnectionInfo;
    }

    @Override
    @Nullable
    public final byte[] getSourceExtension() {
        return this.sourceExtension;
    }

    @Override
    @Nullable
    public final String getSourceExtensionJsonProto3() {
        return this.sourceExtensionJsonProto3;
    }

    @Override
    public final long getTimezoneOffsetSeconds() {
        return this.timezoneOffsetSeconds;
    }

    /**
     * Folds each field into the hash with the multiplier 1000003, using the same fields as equals.
     * A long is reduced to an int by XORing its high and low halves: for eventTimeMs 0x100000001,
     * x ^ (x >>> 32) is 0x100000000, whose low 32 bits are 0. Null eventCode, JSON text and
     * network info each contribute 0.
     */
    @Override
    public final int hashCode() {
        Integer num = this.eventCode;
        String str = this.sourceExtensionJsonProto3;
        int hashCode = (((((((((((1000003 ^ ((int) (this.eventTimeMs ^ (this.eventTimeMs >>> 32)))) * 1000003) ^ (num == null ? 0 : num.hashCode())) * 1000003) ^ ((int) (this.eventUptimeMs ^ (this.eventUptimeMs >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003) ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ ((int) (this.timezoneOffsetSeconds ^ (this.timezoneOffsetSeconds >>> 32)))) * 1000003;
        NetworkConnectionInfo networkConnectionInfo = this.networkConnectionInfo;
        return hashCode ^ (networkConnectionInfo != null ? networkConnectionInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }

    /**
     * Accepts any LogEventBase, not only LogEvent, and compares through its getters, so another
     * implementation with the same values is equal.
     */
    @Override
    public final boolean equals(Object o) {
        boolean matches = true;
        if (o == this) {
            return true;
        }
        if (o instanceof LogEventBase) {
            byte[] sourceExtension;
            LogEventBase logEventBase = (LogEventBase) o;
            if (this.eventTimeMs == logEventBase.getEventTimeMs() && ((this.eventCode == null ? logEventBase.getEventCode() == null : this.eventCode.equals(logEventBase.getEventCode())) && this.eventUptimeMs == logEventBase.getEventUptimeMs())) {
                // For another LogEvent the array field is read directly; any other type is asked
                // through its getter.
                if (logEventBase instanceof LogEvent) {
                    sourceExtension = ((LogEvent) logEventBase).sourceExtension;
                } else {
                    sourceExtension = logEventBase.getSourceExtension();
                }
                if (Arrays.equals(this.sourceExtension, sourceExtension) && ((this.sourceExtensionJsonProto3 == null ? logEventBase.getSourceExtensionJsonProto3() == null : this.sourceExtensionJsonProto3.equals(logEventBase.getSourceExtensionJsonProto3())) && this.timezoneOffsetSeconds == logEventBase.getTimezoneOffsetSeconds())) {
                    NetworkConnectionInfo networkConnectionInfo = this.networkConnectionInfo;
                    NetworkConnectionInfo networkConnectionInfo2 = logEventBase.getNetworkConnectionInfo();
                    // Two null network infos match; one null and one non-null do not.
                    if (networkConnectionInfo != null) {
                        matches = networkConnectionInfo.equals(networkConnectionInfo2);
                    } else if (networkConnectionInfo2 != null) {
                        matches = false;
                    }
                    if (matches) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
