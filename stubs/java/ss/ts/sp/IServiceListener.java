package ss.ts.sp;

// Stand-in for the host's service API: the host's side, which receives the service's events.

import ss.ts.common.ssm.object.event.Event;

public interface IServiceListener {
    void onEvent(IService service, Event event);
}
