/*
 * Tests that the service gets back to one full node list after its link ends, whether the test
 * disconnects it, the exchange drops the socket, or the exchange never reports the nodes up. Each
 * test starts a TestExchange and lets the service connect again. It then checks, through
 * assertEachNodeOnce, that the station lists sent on the new link did not add the nodes a second
 * time. The @AfterEach method closes the exchange, which also disconnects the service.
 */
package ss.ts.sp.stentofon.xe1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ss.ts.sp.stentofon.xe1.TestExchange.*;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ss.ts.common.ssm.object.component.Component;

class ReconnectTest {

    private TestExchange exchange;

    @AfterEach
    void closeLink() throws Exception {
        if (exchange != null) exchange.close();
    }

    /** Once the exchange's lines to this new client are handled, each node is listed once. */
    private void assertEachNodeOnce(Socket client) throws Exception {
        // The busy message goes after the lines the exchange pushed on accept, and its event is
        // awaited before the nodes are read.
        send(client, station("HandleStationBusy", 101));
        // the station that is not OK raises OFF again on every station list
        assertEquals(Arrays.asList("STATION_STATUS_CHANGE sp/2/201 OFF", "STATION_BUSY sp/1/101"), exchange.awaitEvents(2));
        List<String> nodes = new ArrayList<String>();
        for (Component node : exchange.service.getComponentList()) nodes.add(node.getID());
        // Two nodes, not four: a reconnect that appended the nodes again fails here.
        assertEquals(Arrays.asList("sp/1", "sp/2"), nodes);
    }

    @Test
    void disconnectThenConnectWaitsForTheStationsAgain() throws Exception {
        exchange = new TestExchange(CONNECTED);
        exchange.connect();
        exchange.service.disconnect();
        assertTrue(exchange.service.connect());
        assertEachNodeOnce(exchange.nextClient(5));
    }

    @Test
    void checkConnectionConnectsAgainAfterTheExchangeDropsTheLink() throws Exception {
        exchange = new TestExchange(CONNECTED);
        // Closing the exchange's end drops the link. The loop then calls checkConnection every 100
        // ms, up to 50 times (about 5 s), until the accept thread has queued a new client.
        exchange.connect().close();
        for (int i = 0; i < 50 && exchange.clients.isEmpty(); i++) {
            exchange.service.checkConnection();
            Thread.sleep(100);
        }
        assertEachNodeOnce(exchange.nextClient(1));
    }

    @Test
    void connectionManagerReconnectsWithoutNodeUpWithinAMinute() throws Exception {
        long start = System.currentTimeMillis();
        exchange = new TestExchange(STATIONS);
        exchange.connect();
        // The first link stops at HandleAllStationsAdded and never sends HandleNodeUp. Switching
        // lines makes the next client get the node-ups, and the 70 s wait leaves room for a
        // reconnect after about a minute.
        exchange.lines = CONNECTED;
        Socket client = exchange.nextClient(70);
        long seconds = (System.currentTimeMillis() - start) / 1000;
        // The expected window is 60 to 66 s from the start of the test.
        assertTrue(seconds >= 60 && seconds <= 66, "reconnected after " + seconds + " s");
        assertEachNodeOnce(client);
    }
}
