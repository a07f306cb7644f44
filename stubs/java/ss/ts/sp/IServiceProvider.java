package ss.ts.sp;

// Stand-in for the host's service API: the factory that the host loads from a plug-in.

import ss.ts.common.object.service.ServiceInfo;
import ss.ts.common.ssm.object.iostatus.IOStatusList;

public interface IServiceProvider {
    IService createService(ServiceInfo conninfo, IServiceListener listener);
    WebConfiguration getConfiguration();
    IOStatusList getIOStatusList();
}
