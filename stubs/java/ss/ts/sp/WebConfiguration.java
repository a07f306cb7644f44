package ss.ts.sp;

// Stand-in for the host's service API: the settings fields and event types that a plug-in offers.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebConfiguration {

    private final String name;
    private final List<String[]> items = new ArrayList<String[]>();
    private final Map<String, String> events = new LinkedHashMap<String, String>();

    public WebConfiguration(String name) { this.name = name; }

    public void add_item(String id, String label, String type, String tooltip) {
        items.add(new String[] { id, label, type, tooltip });
    }

    public void add_event(String code, String name) { events.put(code, name); }

    public String getName() { return name; }

    /** Each item as { id, label, type, tooltip }, in the order added. */
    public List<String[]> getItems() { return items; }

    /** Event names by code, in the order added. */
    public Map<String, String> getEvents() { return events; }
}
