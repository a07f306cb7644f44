/*
 * Test double of the exchange, plus helpers that build its message lines in the form
 * "msg|handler|xml". The constructor starts a daemon thread that accepts each client, writes it
 * the current lines in one go, and only then puts it in clients. As a result, nextClient hands
 * back a socket whose opening lines have already been sent. connect builds the service through the
 * real ServiceProvider and collects its events in the shared events list. close disconnects that
 * service before closing the server and the queued client sockets.
 */
package ss.ts.sp.stentofon.xe1;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ss.ts.common.object.service.ServiceInfo;
import ss.ts.common.ssm.object.event.Event;
import ss.ts.sp.IService;

/**
 * Plays the exchange in the tests: listens on a loopback port and sends each client that connects
 * the lines set in {@link #lines}; keeps the events of the service that it connects.
 */
class TestExchange implements AutoCloseable {

    /**
     * The address as text, since the ip setting is passed as a string.
     */
    static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();

    /** What the exchange sends on connecting, as far as HandleAllStationsAdded. */
    static final List<String> STATIONS = Arrays.asList(
            nodeInfo(1, "Main gate"), nodeInfo(2, "Car park"),
            stationState(1, 101, "True", "Gate"), stationState(1, 102, "True", "Door"),
            stationState(2, 201, "False", "Barrier"), stationState(2, 202, "True", "A&B <lift>"),
            "msg|HandleNodeStationsAdded|<NODE>1</NODE>", "msg|HandleNodeStationsAdded|<NODE>2</NODE>",
            "msg|HandleAllStationsAdded|<ALL/>");

    /** The stations, then each node up. */
    static final List<String> CONNECTED = new ArrayList<String>(STATIONS);
    static {
        // CONNECTED is a copy of STATIONS, so adding the node-ups here leaves STATIONS without
        // them.
        CONNECTED.addAll(Arrays.asList(node("HandleNodeUp", 1), node("HandleNodeUp", 2)));
    }

    /**
     * Port 0 lets the system pick a free port, which connect reads back with getLocalPort. Binding
     * to loopback keeps the port off other interfaces.
     */
    final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    final BlockingQueue<Socket> clients = new LinkedBlockingQueue<Socket>();
    /**
     * The listener may add from another thread while a test reads. Iterating still needs the
     * list's lock, as awaitEvents takes it.
     */
    final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    /**
     * Volatile because a test may switch it while the accept thread reads it for the next client.
     */
    volatile List<String> lines;
    IService service;

    TestExchange(List<String> lines) throws IOException {
        this.lines = lines;
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    // Closing the server makes accept throw, which is the way out of this loop.
                    Socket client = server.accept();
                    // Lines are sent before the client is queued. An IOException from send also
                    // ends the thread, and after that no later client is accepted.
                    send(client, this.lines.toArray(new String[0]));
                    clients.add(client);
                }
            } catch (IOException e) {
                // closed
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Connects the service that the provider creates for this exchange; gives the client served. */
    Socket connect() throws InterruptedException {
        // Every later check reads the events this service adds.
        service = service(String.valueOf(server.getLocalPort()), events);
        assertTrue(service.connect());
        // Waits up to 5 s for the accept thread to hand over the socket it served.
        return nextClient(5);
    }

    static IService service(String port, List<Event> events) {
        // On aarch64 the test is skipped rather than failed.
        assumeFalse("aarch64".equals(System.getProperty("os.arch")), "JNA 4.1.0 has no native part for aarch64");
        Map<String, Object> connection = new HashMap<String, Object>();
        connection.put("ip", HOST);
        connection.put("port", port);
        // The service id "sp" is what every node and station id starts with, as in sp/1/101.
        IService service = new ServiceProvider().createService(new ServiceInfo("sp", connection), (s, e) -> events.add(e));
        assertTrue(service.init());
        return service;
    }

    Socket nextClient(long seconds) throws InterruptedException {
        // poll gives null after the timeout, and the assert turns that into a failure.
        Socket client = clients.poll(seconds, TimeUnit.SECONDS);
        assertNotNull(client, "no client connected");
        return client;
    }

    static void send(Socket client, String... lines) throws IOException {
        // All lines go out in one write, joined by a newline and ending in one, encoded as UTF-8.
        client.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        client.getOutputStream().flush();
    }

    /** Waits up to 5 s for count events; each as "TYPE id" and the IO status, if any. */
    List<String> awaitEvents(int count) throws InterruptedException {
        // Polls every 100 ms, up to 50 times, then returns whatever has arrived, including any
        // events beyond count. A shortfall therefore shows up in the compared list, not as a
        // timeout.
        for (int i = 0; i < 50 && events.size() < count; i++) Thread.sleep(100);
        List<String> result = new ArrayList<String>();
        synchronized (events) {
            for (Event e : events) {
                result.add(e.getEventType().key() + " " + e.getId() + (e.getIOStatus() == null ? "" : " " + e.getIOStatus()));
            }
        }
        return result;
    }

    @Override
    public void close() throws IOException {
        if (service != null) service.disconnect();
        server.close();
        for (Socket client : clients) client.close();
    }

    static String nodeInfo(int node, String name) {
        return "msg|HandleNodeInfoReceived|<ALPHAMSG TYPE=NODEINFO><TYPE>1</TYPE><NODE>" + node + "</NODE><NAME>" + name
                + "</NAME><SWVER>1.0</SWVER><ABILITIES>0</ABILITIES></ALPHAMSG>";
    }

    static String stationState(int node, int dir, String ok, String text) {
        // PHYNO is node and dir joined as text, so node 1 with dir 101 gives 1101. DIRNO reads
        // "Node 1, DirNo 101", the form that station() uses to name a station. The text goes in
        // unescaped, so any markup in it stays markup.
        return "msg|HandleStationState|<STATIONSTATE><NODE>" + node + "</NODE><DIR>" + dir + "</DIR><ISSTATIONOK>" + ok
                + "</ISSTATIONOK><ALPHAMSG TYPE=STATIONSTATE><PHYNO>" + node + dir + "</PHYNO><DIRNO>Node " + node
                + ", DirNo " + dir + "</DIRNO><TEXT>" + text + "</TEXT><RELATED_STATION><ID>0</ID><REF>0</REF><STATUS>0"
                + "</STATUS></RELATED_STATION></ALPHAMSG></STATIONSTATE>";
    }

    static String node(String handler, int node) {
        // STATUS is always 1 here; only the handler name, such as HandleNodeUp or HandleNodeDown,
        // tells the messages apart.
        return "msg|" + handler + "|<NODECONNECTION><NODE>" + node + "</NODE><STATUS>1</STATUS></NODECONNECTION>";
    }

    static String station(String handler, int dir) {
        // Always node 1, and the station is named only by its DirNo text.
        return "msg|" + handler + "|<STATIONCONNECTION><ALPHAMSG TYPE=X><STATION>Node 1, DirNo " + dir
                + "</STATION></ALPHAMSG></STATIONCONNECTION>";
    }

    static String call(String handler, String timestamp, long time) {
        // The timestamp argument names both the element and its closing tag, such as
        // CONNECTTIMESTAMP. The call is always between stations 1/101 (A) and 1/102 (B).
        return "msg|" + handler + "|<STATIONCONNECTION><" + timestamp + ">" + time + "</" + timestamp + "><ALPHAMSG TYPE=X>"
                + "<STATION_A><NODE>1</NODE><DIRNO>101</DIRNO></STATION_A><STATION_B><NODE>1</NODE><DIRNO>102</DIRNO>"
                + "</STATION_B></ALPHAMSG></STATIONCONNECTION>";
    }

    static String callRequest(String pri) {
        // The sender is always 1/101 and the receiver 1/102. pri goes in as given, so a value that
        // is not a number can be sent.
        return "msg|HandleCallRequest|<CALLREQUEST><ALPHAMSG TYPE=CALLREQUEST><RECEIVING_ST><NODE>1</NODE><DIRNO>102"
                + "</DIRNO></RECEIVING_ST><PRI>" + pri + "</PRI><SENDING_ST><NODE>1</NODE><DIRNO>101</DIRNO></SENDING_ST>"
                + "</ALPHAMSG></CALLREQUEST>";
    }
}
