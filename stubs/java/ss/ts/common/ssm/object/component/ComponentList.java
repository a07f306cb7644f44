package ss.ts.common.ssm.object.component;

// Stand-in for the host's object model: the devices of a service.

import java.util.ArrayList;

public class ComponentList extends ArrayList<Component> {
}
