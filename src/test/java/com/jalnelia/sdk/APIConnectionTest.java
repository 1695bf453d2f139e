/*
 * Tests the sdk connection against the stub server in three ways: a nested JSON reply parsed by
 * Gson into OrderInfo, a request whose nested JSONArray must reach the server intact for its date
 * filter, and reconnecting after the socket closes. Replies reach the test through a main-looper
 * Handler registered with APIConnection. ask registers it, sends the request, and runs the looper
 * until a reply with the same act arrives. The @After step unregisters the Handler so later tests
 * do not collect old replies.
 */
package com.jalnelia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.koushikdutta.async.http.WebSocket;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.model.OrderInfo;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The sdk's JSON as the screens use it, the frames as the server receives them, and the reconnect. */
public class APIConnectionTest extends AppTestCase {
    /**
     * Filled by handleMessage, which runs when waitUntil idles the main looper on the test thread.
     */
    private final List<JSONObject> replies = new ArrayList<JSONObject>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add((JSONObject) msg.obj);
        }
    };

    @After
    public void unregister() {
        APIConnection.unregisterHandler(handler);
    }

    /** Sends the request and waits for the reply to its act. */
    private JSONObject ask(HashMap<String, Object> req) {
        final String act = (String) req.get("act");
        // Cleared before sending, so a leftover reply from an earlier request with the same act
        // cannot end the wait.
        replies.clear();
        APIConnection.registerHandler(handler);
        APIConnection.send(req);
        waitUntil("reply " + act, () -> reply(act) != null);
        return reply(act);
    }

    /**
     * Returns the first collected reply whose act field equals act, or null if none has arrived
     * yet.
     */
    private JSONObject reply(String act) {
        for (JSONObject json : replies) {
            if (act.equals(json.optString("act"))) {
                return json;
            }
        }
        return null;
    }

    @Test
    public void nestedObjectsGoThroughGsonIntoAModel() throws Exception {
        JSONObject location = new JSONObject();
        location.put("addr", "北京市西城区西单北大街120号");
        JSONArray items = new JSONArray();
        items.put(new JSONObject("{\"title\":\"空调加氟\",\"price\":\"120\"}"));
        JSONObject info = new JSONObject();
        info.put("service_type", "空调维修");
        info.put("service_t", "1700000000");
        info.put("location", location);
        info.put("service_items", items);
        JSONObject frame = new JSONObject();
        frame.put("info", info);

        // Round-trips the frame through its text form, as a received frame would be, before Gson
        // maps the inner info.
        JSONObject parsed = new JSONObject(frame.toString()).optJSONObject("info");
        // Gson fills OrderInfo's nested location object and service_items list; the asserts below
        // check one value at each level.
        OrderInfo order = new Gson().fromJson(parsed.toString(), OrderInfo.class);
        assertEquals("空调维修", order.getOrderType());
        assertEquals("1700000000", order.getServiceTime());
        assertEquals("北京市西城区西单北大街120号", order.getLocation().getAddr());
        assertEquals("120", order.getServiceItemInfoList().get(0).getPrice());
    }

    @Test
    public void nestedValuesOfARequestReachTheServer() throws Exception {
        login();
        // MyPerformanceActivity: condition {start_end: [from, to]} in seconds; of the seed's finished orders only 1002 is 7 days old
        long now = System.currentTimeMillis() / 1000;
        JSONArray startEnd = new JSONArray();
        // 10 * 86400 = 864000 seconds, so the window reaches ten days back: a 7-day-old order
        // falls inside it, and anything older than ten days does not.
        startEnd.put(now - 10 * 86400);
        startEnd.put(now);
        JSONObject condition = new JSONObject();
        condition.put("start_end", startEnd);
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("obj", "worker");
        req.put("act", "workSearch");
        req.put("page_num", 0);
        req.put("condition", condition);
        // Compared as text because the reply value is read with optString.
        assertEquals("1", ask(req).optString("total_order_num"));
    }

    @Test
    public void afterTheSocketDropsTheAppLogsInAgainBySession() {
        login();
        // Kept so the test can prove that a new socket object replaces it.
        WebSocket dropped = APIConnection.websocket;
        dropped.close();
        // The looper has to run for the close callback to arrive, and that callback is what clears
        // websocket.
        waitUntil("the drop", () -> APIConnection.websocket == null);
        // Moves the paused main looper's clock forward 2000 ms, so delayed work the sdk posted
        // there, such as its reconnect, can run.
        advance(2000);
        waitUntil("the new socket", () -> APIConnection.websocket != null);
        assertNotSame(dropped, APIConnection.websocket);
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("obj", "person");
        req.put("act", "uinfoGet");
        // The test does not log in a second time, so this person request succeeds only if the new
        // socket logged in again by itself.
        JSONObject reply = ask(req);
        assertEquals("success", reply.optString("status"));
        assertEquals("张先生", reply.optJSONObject("info").optString("name"));
    }
}
