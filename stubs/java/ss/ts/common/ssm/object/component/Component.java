package ss.ts.common.ssm.object.component;

// Stand-in for the host's object model: a device, with its channels.

public class Component {

    private String id;
    private String name;
    private int type;
    private ChannelWrapper channelWrapper;

    public String getID() { return id; }
    public void setID(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public ChannelWrapper getChannelWrapper() { return channelWrapper; }
    public void setChannelWrapper(ChannelWrapper channelWrapper) { this.channelWrapper = channelWrapper; }
}
