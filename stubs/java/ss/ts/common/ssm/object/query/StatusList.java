package ss.ts.common.ssm.object.query;

// Stand-in for the host's object model: the answer to a status query.

import java.util.ArrayList;

public class StatusList extends ArrayList<Status> {
}
