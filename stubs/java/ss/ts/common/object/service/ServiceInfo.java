package ss.ts.common.object.service;

// Stand-in for the host's object model: a service's id and its connection settings.

import java.util.Map;

public class ServiceInfo {

    private final String id;
    private final Map<String, Object> connection;

    public ServiceInfo(String id, Map<String, Object> connection) {
        this.id = id;
        this.connection = connection;
    }

    public String getId() { return id; }

    public Map<String, Object> getConnection() { return connection; }
}
