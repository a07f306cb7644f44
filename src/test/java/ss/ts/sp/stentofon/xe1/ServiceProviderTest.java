/*
 * Checks the configuration the provider offers, with nothing connected: the settings fields by id
 * and type, the event codes in the order added, and the IO statuses. Each IO status must carry the
 * same code as the IOStatusType constant of that name, and the statuses must come in the listed
 * order.
 */
package ss.ts.sp.stentofon.xe1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ss.ts.sp.WebConfiguration;
import ss.ts.sp.stentofon.xe1.type.IOStatusType;

class ServiceProviderTest {

    @Test
    void configurationOffersTheFieldsEventsAndStatuses() {
        ServiceProvider provider = new ServiceProvider();
        WebConfiguration conf = provider.getConfiguration();

        List<String> fields = new ArrayList<String>();
        // Item [0] is the field id and [2] its type, in WebConfiguration's { id, label, type,
        // tooltip } layout.
        for (String[] item : conf.getItems()) fields.add(item[0] + ":" + item[2]);
        assertEquals(List.of("name:text", "ip:ip", "port:port"), fields);
        assertEquals("{8201=STATION_BUSY, 8202=STATION_FREE, 8203=CALL_CONNECT, 8204=CALL_DISCONNECT, "
                + "8205=CALL_REQUEST, 8206=STATION_STATUS_CHANGE}", conf.getEvents().toString());

        List<String> statuses = new ArrayList<String>();
        for (Map.Entry<String, Long> status : provider.getIOStatusList()) {
            assertEquals(IOStatusType.valueOf(status.getKey()).getValue(), status.getValue());
            statuses.add(status.getKey());
        }
        assertEquals(List.of("IDLE", "CALLREQUEST", "CONNECT", "DISCONNECT", "OFF"), statuses);
    }
}
