/*
 * Stand-in for the intercom exchange (a device that this machine lacks). It listens on a
 * loopback port and sends each client that connects the lines of a message file, then keeps that
 * connection open until the client closes it.
 *
 * java stubs/exchange/Exchange.java PORT MESSAGE_FILE
 */

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Exchange {

    public static void main(String[] args) throws Exception {
        byte[] messages = Files.readAllBytes(Paths.get(args[1]));
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Exchange listening on " + server.getLocalSocketAddress());
            while (true) {
                Socket client = server.accept();
                System.out.println("Client connected: " + client.getRemoteSocketAddress());
                new Thread(() -> serve(client, messages)).start();
            }
        }
    }

    private static void serve(Socket client, byte[] messages) {
        try (Socket socket = client) {
            OutputStream out = socket.getOutputStream();
            out.write(messages);
            out.flush();
            InputStream in = socket.getInputStream();
            while (in.read() >= 0) {
                // the client sends nothing; this waits until it closes the connection
            }
        } catch (Exception e) {
            System.out.println("Client: " + e.getMessage());
        }
        System.out.println("Client closed: " + client.getRemoteSocketAddress());
    }
}
