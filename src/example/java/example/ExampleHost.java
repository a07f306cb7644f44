/*
 * Runs the plug-in by hand against an exchange given on the command line. It activates the
 * ServiceProvider, prints the configuration and IO statuses it offers, then creates one service
 * from the ip and port arguments. Events are printed by the listener lambda as they arrive, so
 * they can appear between the lines of the device listing. The devices and statuses are printed
 * right after connecting and again after Enter, which shows what changed in between. Only then is
 * the service disconnected and the provider deactivated, in that order.
 */
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import ss.ts.common.object.service.ServiceInfo;
import ss.ts.common.ssm.object.component.Channel;
import ss.ts.common.ssm.object.component.Component;
import ss.ts.common.ssm.object.query.Status;
import ss.ts.sp.IService;
import ss.ts.sp.WebConfiguration;
import ss.ts.sp.stentofon.xe1.ServiceProvider;

/**
 * Does the host's part: loads the plug-in's ServiceProvider, creates its service for the exchange
 * at IP PORT, connects, and prints the devices, their statuses and the events until Enter.
 */
public class ExampleHost {

    public static void main(String[] args) throws Exception {
        ServiceProvider provider = new ServiceProvider();
        provider.activate();

        WebConfiguration conf = provider.getConfiguration();
        System.out.println("Configuration " + conf.getName());
        for (String[] item : conf.getItems()) System.out.println("  field " + String.join(", ", item));
        System.out.println("  events " + conf.getEvents());
        System.out.println("IO statuses " + provider.getIOStatusList());

        Map<String, Object> connection = new HashMap<String, Object>();
        // args[0] is the ip and args[1] the port, both kept as strings; a missing argument throws
        // ArrayIndexOutOfBoundsException after activate but before any service exists.
        connection.put("ip", args[0]);
        connection.put("port", args[1]);
        IService service = provider.createService(new ServiceInfo("xe1", connection), (source, event) ->
                System.out.println("Event " + event.getEventType().key() + " " + event.getId()
                        + " time " + event.getDateTime() + " IO status " + event.getIOStatus()));
        // The results of init and connect are printed, not checked, so a failed connect still goes
        // on to print whatever the service lists.
        System.out.println("init: " + service.init());
        System.out.println("connect: " + service.connect());
        print(service);

        System.out.println("Press Enter to disconnect.");
        new BufferedReader(new InputStreamReader(System.in)).readLine();
        print(service);
        service.disconnect();
        provider.deactivate();
        // System.exit ends the JVM even if threads started by the service are still running.
        System.exit(0);
    }

    private static void print(IService service) {
        for (Component node : service.getComponentList()) {
            System.out.println("Device " + node.getID() + " " + node.getName() + " type " + node.getType());
            for (Channel ch : node.getChannelWrapper().getList()) {
                System.out.println("  channel " + ch.getID() + " " + ch.getName() + " at " + ch.getPeerAddress()
                        + " type " + ch.getType() + "/" + ch.getSubType());
            }
        }
        for (Status status : service.sendQuery()) System.out.println("Status " + status.getId() + " " + status.getType());
    }
}
