package com.jalnelia.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.valnevan.xiaogong.user.application.BaseApplication;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The app's single WebSocket connection. Requests are JSON text frames {obj, act, ...}; every frame
 * that comes back is handed to every registered Handler as a Message whose obj is a JSONObject.
 */
public class APIConnection {
    private static final String TAG = "APIConnection";

    enum States {
        SERVERINFO_REQ, INITIAL_LOGIN, SESSION_LOGIN, REGISTRATION, GUEST_SEND, LOGIN_SCREEN_ENABLED
    }

    static volatile WebSocket websocket;
    static final Handler reconn_handler = new Handler(Looper.getMainLooper());
    static volatile States target_state = States.GUEST_SEND;
    // connecting: a connect is under way; ready: the socket got its opening request, so sends go straight out.
    private static boolean connecting;
    private static boolean ready;
    private static JSONObject credential;
    private static String session;
    // A session login resumes a dropped connection: its reply is not handed to the screens.
    private static boolean resuming;
    private static final ArrayList<String> pending = new ArrayList<String>();
    private static final ArrayList<Handler> handlers = new ArrayList<Handler>();

    public static JSONObject registration;
    public static JSONObject user_info = new JSONObject();
    public static JSONObject server_info = new JSONObject();

    public static void registerHandler(Handler handler) {
        synchronized (handlers) {
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public static void unregisterHandler(Handler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    /** ("", "") logs out: the stored credential, the session and user_info are dropped. */
    public static void credential(String login_name, String login_passwd) {
        JSONObject c = null;
        if (!TextUtils.isEmpty(login_name)) {
            c = new JSONObject();
            try {
                c.put("login_name", login_name);
                c.put("login_passwd", login_passwd);
            } catch (JSONException e) {
                printException(e);
            }
        }
        credentialx(c);
        synchronized (APIConnection.class) {
            user_info = new JSONObject();
        }
    }

    public static synchronized void credentialx(JSONObject c) {
        credential = c;
        session = null;
    }

    /** Aims the connection at what is stored and acts on it, opening the socket if there is none. */
    public static void connect() {
        States state;
        synchronized (APIConnection.class) {
            if (registration != null) {
                state = States.REGISTRATION;
            } else if (credential != null) {
                state = States.INITIAL_LOGIN;
            } else if (session != null) {
                state = States.SESSION_LOGIN;
            } else {
                state = States.GUEST_SEND;
            }
        }
        changeState(state, true);
    }

    /** Sets target_state; with act_now the state is acted on at once (on the open socket, or by opening one). */
    static void changeState(States state, boolean act_now) {
        target_state = state;
        if (!act_now) {
            return;
        }
        if (websocket == null) {
            reconn_handler.removeCallbacksAndMessages(null);
            open_websocket();
            return;
        }
        if (state == States.INITIAL_LOGIN) {
            send_login(true);
        } else if (state == States.SESSION_LOGIN) {
            send_login(false);
        } else if (state == States.REGISTRATION) {
            send_registration();
        } else if (state == States.GUEST_SEND) {
            changeState(States.LOGIN_SCREEN_ENABLED, false);
            send_guest();
        }
    }

    /** Opens the socket unless one is open or being opened; WebSocketConnectCallbackImpl resumes target_state. */
    static void open_websocket() {
        synchronized (APIConnection.class) {
            if (connecting || websocket != null) {
                return;
            }
            connecting = true;
        }
        printLog("webSocket: connecting to " + BaseApplication.WS_URL);
        AsyncHttpClient.getDefaultInstance().websocket(BaseApplication.WS_URL, null, new WebSocketConnectCallbackImpl());
    }

    static synchronized void reset_websocket_conn() {
        websocket = null;
        ready = false;
    }

    /** After a failure or close: the next connection redoes target_state, a guest socket sends the guest request again. */
    static synchronized void revert_and_reset_state() {
        connecting = false;
        if (target_state == States.LOGIN_SCREEN_ENABLED) {
            target_state = States.GUEST_SEND;
        }
    }

    static void server_info() {
        send_first("server", "info", new HashMap<String, Object>());
    }

    static void send_guest() {
        send_first("person", "guest", new HashMap<String, Object>());
    }

    static void send_login(boolean initial) {
        HashMap<String, Object> req;
        synchronized (APIConnection.class) {
            req = initial ? fields(credential) : new HashMap<String, Object>();
            resuming = !initial;
            if (!initial) {
                req.put("session", session);
            }
        }
        send_first("person", "login", req);
    }

    static void send_registration() {
        HashMap<String, Object> req;
        synchronized (APIConnection.class) {
            req = fields(registration);
        }
        send_first("person", "register", req);
    }

    private static HashMap<String, Object> fields(org.json.JSONObject json) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (json != null) {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, json.opt(key));
            }
        }
        return map;
    }

    /** Sends the request a connection opens with, then the requests queued while there was none. */
    private static void send_first(String obj, String act, HashMap<String, Object> req) {
        req.put("obj", obj);
        req.put("act", act);
        write(new org.json.JSONObject(req).toString());
        ArrayList<String> queued;
        synchronized (APIConnection.class) {
            ready = true;
            queued = new ArrayList<String>(pending);
            pending.clear();
        }
        for (String frame : queued) {
            write(frame);
        }
    }

    // AndroidAsync's send waits for its own thread, so it is never called while holding a lock.
    private static void write(String frame) {
        WebSocket ws = websocket;
        if (ws != null) {
            printLog("webSocket: send " + frame);
            ws.send(frame);
        }
    }

    /** Sends one request; with no socket ready it is queued, and the socket is opened if there is none. */
    public static void send(HashMap<String, Object> req) {
        String frame = new org.json.JSONObject(req).toString();
        boolean queued;
        synchronized (APIConnection.class) {
            queued = !ready;
            if (queued) {
                pending.add(frame);
            }
        }
        if (!queued) {
            write(frame);
        } else if (websocket == null) {
            changeState(target_state, true);
        }
    }

    /** Runs on AndroidAsync's thread: updates the session state first, then posts the frame to every handler. */
    static void resp_handler(String frame) {
        JSONObject json;
        try {
            json = new JSONObject(frame);
        } catch (JSONException e) {
            printException(e);
            return;
        }
        String obj = json.optString("obj");
        String act = json.optString("act");
        boolean resumed = false;
        synchronized (APIConnection.class) {
            JSONObject info = json.optJSONObject("server_info");
            if (info != null) {
                server_info = info;
            }
            if (obj.equals("person") && act.equals("login")) {
                resumed = resuming;
                resuming = false;
                if (json.optString("status").equals("success")) {
                    logged_in(json);
                } else {
                    // A refused login leaves a guest socket, and reconnects go guest.
                    credential = null;
                    session = null;
                    target_state = States.LOGIN_SCREEN_ENABLED;
                }
            } else if (obj.equals("person") && act.equals("register")) {
                registration = null;
                if (TextUtils.isEmpty(json.optString("ustr"))) {
                    logged_in(json);
                } else {
                    target_state = States.LOGIN_SCREEN_ENABLED;
                }
            }
        }
        if (resumed && target_state == States.SESSION_LOGIN) {
            return;
        }
        Handler[] targets;
        synchronized (handlers) {
            targets = handlers.toArray(new Handler[handlers.size()]);
        }
        for (Handler handler : targets) {
            handler.sendMessage(handler.obtainMessage(0, json));
        }
    }

    private static void logged_in(JSONObject json) {
        JSONObject info = json.optJSONObject("user_info");
        if (info != null) {
            user_info = info;
        }
        session = json.optString("session");
        target_state = States.SESSION_LOGIN;
    }

    public static void printLog(String s) {
        Log.d(TAG, s);
    }

    static void printException(Exception ex) {
        if (ex != null) {
            Log.e(TAG, "webSocket exception", ex);
        }
    }
}
