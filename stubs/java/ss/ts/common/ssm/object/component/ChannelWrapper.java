package ss.ts.common.ssm.object.component;

// Stand-in for the host's object model: holds a device's channel list.

public class ChannelWrapper {

    private ChannelList list;

    public ChannelList getList() { return list; }
    public void setList(ChannelList list) { this.list = list; }
}
