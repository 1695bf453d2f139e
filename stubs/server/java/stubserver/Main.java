// Replacement of the app's backend server (a stand-in, not the real one): starts it and reads the worker's commands from the console.
package stubserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Main {
    static final String HELP = String.join("\n",
            "Commands (you act as the worker):",
            "  orders                                   list the orders",
            "  accept <orderId> [workerId]              accept a waiting order (default: the nearest skilled worker)",
            "  finish <orderId> <title>:<price>[,...] [material <title>:<price>,...]",
            "                                           finish the service with its items; the customer gets the bill",
            "  cancel <orderId>                         the worker cancels the order",
            "  limit <phone>                            force-logout the account (login/limit push)",
            "  help                                     this text");

    public static void main(String[] args) throws Exception {
        int wsPort = Integer.getInteger("xiaogong.wsport", 8787), httpPort = Integer.getInteger("xiaogong.httpport", 8788);
        Server server = Server.start(wsPort, httpPort);
        System.out.println("Stand-in backend: ws://127.0.0.1:" + wsPort + "/  http://127.0.0.1:" + httpPort + "/");
        System.out.println("Seed customer: 13800000000 / 123456");
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String out = command(server, line.trim());
            if (out != null) System.out.println(out);
        }
        Thread.currentThread().join();   // stdin closed: keep serving
    }

    static String command(Server server, String line) {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "":
                return null;
            case "orders":
                return server.orders();
            case "accept":
                return w.length < 2 ? "usage: accept <orderId> [workerId]" : server.accept(w[1], w.length > 2 ? w[2] : null);
            case "finish":
                if (w.length < 3 || (w.length > 3 && (!w[3].equals("material") || w.length != 5))) {
                    return "usage: finish <orderId> <title>:<price>[,...] [material <title>:<price>,...]";
                }
                return server.finish(w[1], w[2], w.length == 5 ? w[4] : null);
            case "cancel":
                return w.length < 2 ? "usage: cancel <orderId>" : server.cancel(w[1]);
            case "limit":
                return w.length < 2 ? "usage: limit <phone>" : server.limit(w[1]);
            case "help":
                return HELP;
            default:
                return "unknown command; type help";
        }
    }
}
