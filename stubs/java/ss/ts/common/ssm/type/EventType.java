package ss.ts.common.ssm.type;

// Stand-in for the host's object model: the event types that this plug-in raises, with their codes.

public enum EventType {
    STATION_BUSY(8201),
    STATION_FREE(8202),
    CALL_CONNECT(8203),
    CALL_DISCONNECT(8204),
    CALL_REQUEST(8205),
    STATION_STATUS_CHANGE(8206);

    private final long value;

    EventType(long value) { this.value = value; }

    public long value() { return value; }

    public String key() { return name(); }

    /** The type with this code, or null. */
    public static EventType get(long value) {
        for (EventType type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }
}
