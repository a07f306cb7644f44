package ss.ts.common.ssm.object.component;

// Stand-in for the host's object model: the channels of a device.

import java.util.ArrayList;

public class ChannelList extends ArrayList<Channel> {
}
