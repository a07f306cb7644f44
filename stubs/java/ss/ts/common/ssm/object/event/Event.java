package ss.ts.common.ssm.object.event;

// Stand-in for the host's object model: an event that a service hands to the host.

import ss.ts.common.ssm.type.EventType;

public class Event {

    private String id;
    private EventType eventType;
    private long dateTime;
    private String ioStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public EventType getEventType() { return eventType; }
    public void setEventType(long value) { this.eventType = EventType.get(value); }
    public long getDateTime() { return dateTime; }
    public void setDateTime(long dateTime) { this.dateTime = dateTime; }
    /** The IO status name, or null for an event that changes none. */
    public String getIOStatus() { return ioStatus; }

    public void setIOStatus(String name, long value) { this.ioStatus = name; }
}
