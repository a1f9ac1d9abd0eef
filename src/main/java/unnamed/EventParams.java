package unnamed;

/**
 * Parameters of one logged event: the method key and result codes, start and end time, the calling
 * module and entry point, the service id and latency.
 */
public final class EventParams {
    public final int methodKey;
    public final int resultStatusCode;
    public final int connectionResultStatusCode;
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final String callingModuleId;
    public final String callingEntryPoint;
    public final int serviceId;
    public final int latencyMillis;

    public EventParams(int methodKey, int resultStatusCode, int connectionResultStatusCode, long startTimeMillis,
            long endTimeMillis, String callingModuleId, String callingEntryPoint, int serviceId, int latencyMillis) {
        this.methodKey = methodKey;
        this.resultStatusCode = resultStatusCode;
        this.connectionResultStatusCode = connectionResultStatusCode;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.callingModuleId = callingModuleId;
        this.callingEntryPoint = callingEntryPoint;
        this.serviceId = serviceId;
        this.latencyMillis = latencyMillis;
    }

    @Override
    public String toString() {
        return "{methodKey=" + methodKey + ", result=" + resultStatusCode + ", connectionResult=" + connectionResultStatusCode
                + ", start=" + startTimeMillis + ", end=" + endTimeMillis + ", module=" + callingModuleId
                + ", entryPoint=" + callingEntryPoint + ", service=" + serviceId + ", latency=" + latencyMillis + "}";
    }
}
