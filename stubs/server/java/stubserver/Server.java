// Replacement of the app's backend server (a stand-in, not the real one): the WebSocket endpoint, pushes and the worker's actions.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The server: {@code Server s = Server.start(8787, 8788); ... s.stop();}. The worker's actions (accept, finish, cancel,
 * limit) are methods that answer a one-line text starting with "ok" or "error", as the console prints it.
 */
public class Server {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    private final Handlers handlers;
    private final Http http;
    private final Ws ws;
    private final Map<WebSocket, String> sockAcct = new HashMap<>();
    private final Map<String, WebSocket> acctSock = new HashMap<>();

    private Server(int wsPort, int httpPort, String seedPath) throws Exception {
        store = new Store(seedPath, "http://127.0.0.1:" + httpPort + "/");
        handlers = new Handlers(this, store);
        http = new Http(store, httpPort);
        ws = new Ws(wsPort);
    }

    /** Starts both sides on 127.0.0.1 with the seed of system property xiaogong.seed (default stubs/server/data/seed.json). */
    public static Server start(int wsPort, int httpPort) throws Exception {
        Server s = new Server(wsPort, httpPort, System.getProperty("xiaogong.seed", "stubs/server/data/seed.json"));
        s.http.start();
        s.ws.start();
        if (!s.ws.started.await(10, TimeUnit.SECONDS) || s.ws.failure != null) {
            s.http.stop();
            throw new IllegalStateException("WebSocket port " + wsPort + " did not open", s.ws.failure);
        }
        return s;
    }

    /** Puts the state back to the seed's (tests start each case from it). */
    public void reset() {
        synchronized (store) {
            store.load();
        }
    }

    public void stop() throws InterruptedException {
        ws.retry.shutdownNow();
        ws.stop(1000);
        http.stop();
    }

    // ---- sockets and pushes ----------------------------------------------------------------------

    String accountOf(WebSocket conn) {
        synchronized (store) {
            return sockAcct.get(conn);
        }
    }

    /** Binds the account to this socket. A fresh login sends login/limit to the account's older socket. */
    void bind(WebSocket conn, Store.Account a, boolean limitOld) {
        unbind(conn);
        WebSocket old = acctSock.remove(a.id);
        if (old != null && old != conn) {
            sockAcct.remove(old);
            if (limitOld && old.isOpen()) old.send(limitFrame("您的账号已在其他设备登录，请重新登录"));
        }
        acctSock.put(a.id, conn);
        sockAcct.put(conn, a.id);
    }

    void unbind(WebSocket conn) {
        String id = sockAcct.remove(conn);
        if (id != null && acctSock.get(id) == conn) acctSock.remove(id);
    }

    private static String limitFrame(String content) {
        JsonObject j = new JsonObject();
        j.addProperty("obj", "login");
        j.addProperty("act", "limit");
        j.addProperty("content", content);
        return GSON.toJson(j);
    }

    private void push(String accountId, String frame) {
        WebSocket conn = acctSock.get(accountId);
        if (conn != null && conn.isOpen()) {
            conn.send(frame);
        } else {
            System.out.println("(customer " + accountId + " is offline; push dropped: " + frame + ")");
        }
    }

    private void msgPush(Store.Order o, String mtype, String content) {
        JsonObject j = new JsonObject();
        j.addProperty("obj", "user");
        j.addProperty("act", "msgPush");
        j.addProperty("mtype", mtype);
        JsonObject info = new JsonObject();
        info.addProperty("content", content);
        info.addProperty("order_id", o.id);
        j.add("info", info);
        push(o.personId, GSON.toJson(j));
    }

    // ---- the worker's actions (console commands and test API) ----------------------------------

    /** Lists the orders, newest first. */
    public String orders() {
        synchronized (store) {
            StringBuilder sb = new StringBuilder();
            for (Store.Order o : store.orders.values()) {
                Store.Account a = store.accounts.get(o.personId);
                sb.insert(0, String.format("%s  %-13s %-11s %s %s  %s  worker=%s  total=%s%n", o.id, o.status, o.workMode,
                        a.phone, o.serviceName(), o.addr, o.workerId == null ? "-" : o.workerId, Store.money(o.total())));
            }
            return sb.length() == 0 ? "no orders" : sb.toString().trim();
        }
    }

    /** A waiting order is accepted by the worker (null or "": the nearest worker with the order's skill). */
    public String accept(String orderId, String workerId) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            if (o == null) return "error: no order " + orderId;
            if (!"wait".equals(o.status)) return "error: order " + orderId + " is " + o.status + ", not wait";
            Store.Worker w = workerId == null || workerId.isEmpty() ? store.nearestWorker(o) : store.workers.get(workerId);
            if (w == null) return "error: no worker " + workerId + " (workers: " + store.workers.keySet() + ")";
            o.workerId = w.id;
            o.status = "worker_accept";
            long minutes = Math.max(5, Math.min(60, Math.round(Store.distance(w.lat, w.lng, o.lat, o.lng) / 400)));
            o.arriveAt = "appointment".equals(o.workMode) ? o.serviceT : Store.now() + minutes * 60;
            msgPush(o, "order_accept", w.realName + "已接单，正在赶来");
            return "ok: order " + orderId + " accepted by " + w.id + " " + w.realName;
        }
    }

    /** The worker finishes: services and materials as "title:price,title:price" (materials may be null or ""). */
    public String finish(String orderId, String services, String materials) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            if (o == null) return "error: no order " + orderId;
            if (!"worker_accept".equals(o.status)) return "error: order " + orderId + " is " + o.status + ", not worker_accept";
            try {
                o.items = parseItems(services);
                o.materials = parseItems(materials);
            } catch (RuntimeException e) {
                return "error: items must look like title:price,title:price";
            }
            o.status = "worker_finish";
            msgPush(o, "order_finish", "服务已完成，请支付¥" + Store.money(o.total()));
            return "ok: order " + orderId + " finished, total " + Store.money(o.total());
        }
    }

    private static java.util.List<Store.Item> parseItems(String text) {
        java.util.List<Store.Item> list = new java.util.ArrayList<>();
        if (text == null || text.trim().isEmpty()) return list;
        for (String part : text.split(",")) {
            int colon = part.lastIndexOf(':');
            list.add(new Store.Item(part.substring(0, colon).trim(), Store.cents(part.substring(colon + 1))));
        }
        return list;
    }

    /** The worker cancels a waiting or accepted order. */
    public String cancel(String orderId) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            if (o == null) return "error: no order " + orderId;
            if (!"wait".equals(o.status) && !"worker_accept".equals(o.status)) return "error: order " + orderId + " is " + o.status;
            o.status = "worker_cancel";
            msgPush(o, "order_cancel", "工人已取消订单，请重新下单");
            return "ok: order " + orderId + " cancelled by the worker";
        }
    }

    /** Sends login/limit to the account's socket and ends its session. */
    public String limit(String phone) {
        synchronized (store) {
            Store.Account a = store.byPhone(phone);
            if (a == null) return "error: no account " + phone;
            a.session = null;
            WebSocket conn = acctSock.get(a.id);
            if (conn == null) return "error: " + phone + " is not connected";
            unbind(conn);
            if (conn.isOpen()) conn.send(limitFrame("您的账号已被限制登录，请重新登录"));
            return "ok: login/limit sent to " + phone;
        }
    }

    /** The last SMS code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.Sms s = store.sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** The id of the last order created through person/orderCreate, or null. */
    public String lastOrderId() {
        synchronized (store) {
            return store.lastOrderId;
        }
    }

    /** The order's status (wait, worker_accept, worker_finish, finish, user_cancel, worker_cancel), or null. */
    public String orderStatus(String orderId) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            return o == null ? null : o.status;
        }
    }

    // ---- the WebSocket side ----------------------------------------------------------------------

    private class Ws extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;
        // Java-WebSocket's selector thread, as it ends a write, sets the key back to OP_READ; a frame queued by another
        // thread at that moment loses its write demand and stays queued. Asking again for queued frames sends them.
        final ScheduledExecutorService retry = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "ws-write-retry");
            t.setDaemon(true);
            return t;
        });

        Ws(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
            setConnectionLostTimeout(0);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (store) {
                unbind(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JsonObject reply;
            synchronized (store) {
                JsonObject req;
                try {
                    req = JsonParser.parseString(message).getAsJsonObject();
                } catch (RuntimeException e) {
                    req = new JsonObject();
                }
                try {
                    reply = handlers.handle(conn, req);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = new JsonObject();
                    reply.addProperty("obj", Store.s(req, "obj"));
                    reply.addProperty("act", Store.s(req, "act"));
                    reply.addProperty("status", "fail");
                    reply.addProperty("ustr", "服务器错误");
                }
                conn.send(GSON.toJson(reply));
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            } else {
                System.out.println("WebSocket error: " + ex);
            }
        }

        @Override
        public void onStart() {
            retry.scheduleWithFixedDelay(() -> {
                for (WebSocket c : getConnections()) {
                    if (c.isOpen() && !((WebSocketImpl) c).outQueue.isEmpty()) onWriteDemand(c);
                }
            }, 20, 20, TimeUnit.MILLISECONDS);
            started.countDown();
        }
    }
}
