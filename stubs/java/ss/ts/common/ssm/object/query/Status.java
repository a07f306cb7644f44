package ss.ts.common.ssm.object.query;

// Stand-in for the host's object model: the status code of one channel, as a query answers it.

public class Status {

    private String id;
    private long type;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public long getType() { return type; }
    public void setType(long type) { this.type = type; }
}
