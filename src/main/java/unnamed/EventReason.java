package unnamed;

/** Why logged events were dropped; the ordinal is the code stored with the tally. */
public enum EventReason {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOAD,
    SERVER_ERROR
}
