package ss.ts.common.ssm.object.iostatus;

// Stand-in for the host's object model: the IO statuses of a plug-in, each a name with its code.

import java.util.ArrayList;
import java.util.Map;

public class IOStatusList extends ArrayList<Map.Entry<String, Long>> {
}
