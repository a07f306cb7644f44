package ss.ts.sp;

// Stand-in for the host's service API: builds the list of IO statuses that a plug-in reports.

import java.util.AbstractMap;

import ss.ts.common.ssm.object.iostatus.IOStatusList;

public class IOStatusConfiguration {

    private final IOStatusList list = new IOStatusList();

    public void add_iostatus(String name, long code) {
        list.add(new AbstractMap.SimpleEntry<String, Long>(name, code));
    }

    public IOStatusList getList() { return list; }
}
