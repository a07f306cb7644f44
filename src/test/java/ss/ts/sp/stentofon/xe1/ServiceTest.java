/*
 * Tests the service against a TestExchange on loopback. It checks that connecting turns the nodes
 * into components and their stations into channels, with a status query to match, and that each
 * station message raises its events in the right order. It also checks that a failed connect or a
 * malformed message raises no event. Events reach exchange.events through the service's listener,
 * and awaitEvents reads them from there.
 */
package ss.ts.sp.stentofon.xe1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ss.ts.sp.stentofon.xe1.TestExchange.*;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ss.ts.common.ssm.object.component.Channel;
import ss.ts.common.ssm.object.component.Component;
import ss.ts.common.ssm.object.query.Status;

class ServiceTest {

    private TestExchange exchange;

    @AfterEach
    void closeLink() throws Exception {
        if (exchange != null) exchange.close();
    }

    @Test
    void connectingListsTheNodesWithTheirStationsAndStatuses() throws Exception {
        exchange = new TestExchange(CONNECTED);
        exchange.connect();

        List<String> devices = new ArrayList<String>();
        for (Component node : exchange.service.getComponentList()) {
            devices.add(node.getID() + " " + node.getName() + " " + node.getType());
            for (Channel ch : node.getChannelWrapper().getList()) {
                devices.add(ch.getID() + " " + ch.getName() + " " + ch.getPeerAddress() + " " + ch.getType() + " " + ch.getSubType());
            }
        }
        // the raw markup in the TEXT of 202 is escaped for the parser, and the name keeps the plain text
        assertEquals(Arrays.asList("sp/1 Main gate 4104", "sp/1/101 Gate 1101 8193 524288", "sp/1/102 Door 1102 8193 524288",
                "sp/2 Car park 4104", "sp/2/201 Barrier 2201 8193 524288", "sp/2/202 A&B <lift> 2202 8193 524288"), devices);

        List<String> statuses = new ArrayList<String>();
        for (Status status : exchange.service.sendQuery()) statuses.add(status.getId() + " " + status.getType());
        // Station 201 was sent with ISSTATIONOK False, so it alone reports 15004 and the others
        // 15000.
        assertEquals(Arrays.asList("sp/1/101 15000", "sp/1/102 15000", "sp/2/201 15004", "sp/2/202 15000"), statuses);
    }

    @Test
    void stationMessagesRaiseTheirEvents() throws Exception {
        exchange = new TestExchange(CONNECTED);
        // One call message raises events for both of its stations, 101 (A) then 102 (B): a status
        // change to CONNECT and a CALL_CONNECT for each. The call request raises CALL_REQUEST for
        // its sender 101 only. The states False and then True turn 101 OFF and back to IDLE, and
        // the node-down sets every station of node 1 OFF.
        send(exchange.connect(), station("HandleStationBusy", 101), call("HandleStationConnect", "CONNECTTIMESTAMP", 1700000000L),
                call("HandleStationDisconnect", "DISCONNECTTIMESTAMP", 1700000060L), station("HandleStationFree", 101),
                callRequest("2"), stationState(1, 101, "False", "Gate"), stationState(1, 101, "True", "Gate"),
                node("HandleNodeDown", 1));

        assertEquals(Arrays.asList("STATION_BUSY sp/1/101",
                "STATION_STATUS_CHANGE sp/1/101 CONNECT", "CALL_CONNECT sp/1/101",
                "STATION_STATUS_CHANGE sp/1/102 CONNECT", "CALL_CONNECT sp/1/102",
                "CALL_DISCONNECT sp/1/101", "CALL_DISCONNECT sp/1/102",
                "STATION_FREE sp/1/101", "STATION_STATUS_CHANGE sp/1/101 IDLE",
                "CALL_REQUEST sp/1/101",
                "STATION_STATUS_CHANGE sp/1/101 OFF", "STATION_STATUS_CHANGE sp/1/101 IDLE",
                "STATION_STATUS_CHANGE sp/1/101 OFF", "STATION_STATUS_CHANGE sp/1/102 OFF"), exchange.awaitEvents(14));
        // Timestamps arrive in seconds and come out in ms, shifted by the zone's raw offset
        // without daylight saving: 1700000000 becomes 1700000000000 + offset. Index 2 is the first
        // CALL_CONNECT and index 5 the first CALL_DISCONNECT.
        long offset = Calendar.getInstance().getTimeZone().getRawOffset();
        assertEquals(1700000000000L + offset, exchange.events.get(2).getDateTime());
        assertEquals(1700000060000L + offset, exchange.events.get(5).getDateTime());
    }

    @Test
    void connectFailsWithoutAnExchangeAndBadMessagesRaiseNoEvent() throws Exception {
        // Binding port 0 and closing again gives a port that was free a moment before, so nothing
        // listens there when connect tries it.
        ServerSocket unused = new ServerSocket(0);
        unused.close();
        // A port that is not a number also makes connect return false.
        assertFalse(TestExchange.service("port", new ArrayList<>()).connect());
        assertFalse(TestExchange.service(String.valueOf(unused.getLocalPort()), new ArrayList<>()).connect());

        exchange = new TestExchange(CONNECTED);
        // The call request with PRI "high" raises nothing. The busy message after it shows that
        // the service went on reading.
        send(exchange.connect(), callRequest("high"), station("HandleStationBusy", 102));
        assertEquals(Arrays.asList("STATION_BUSY sp/1/102"), exchange.awaitEvents(1));
    }
}
