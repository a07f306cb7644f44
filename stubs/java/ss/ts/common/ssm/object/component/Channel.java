package ss.ts.common.ssm.object.component;

// Stand-in for the host's object model: one channel (here a station) of a device.

public class Channel {

    private String id;
    private String name;
    private String peerAddress;
    private int type;
    private long subType;

    public String getID() { return id; }
    public void setID(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPeerAddress() { return peerAddress; }
    public void setPeerAddress(String peerAddress) { this.peerAddress = peerAddress; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getSubType() { return subType; }
    public void setSubType(long subType) { this.subType = subType; }
}
