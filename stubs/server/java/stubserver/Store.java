// Replacement of the app's backend server (a stand-in, not the real one): the in-memory state, seeded from stubs/server/data/seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the accounts, workers, orders, SMS codes and uploaded files in memory and fills them from
 * a JSON seed whose times are kept relative to now, so load() can put the state back at any point.
 * Money is kept as long cents and turned into yuan text by money(), and the builder methods at the
 * end turn these records into the JSON objects sent to the client.
 */
class Store {
    static final long SMS_TTL_MS = 5 * 60 * 1000L;

    static class Account {
        String id, phone, salt, hash, name = "", age = "", gender = "male", headFid = "", displayId, session;
        String myRecommend, itsRecommend = "";
        long balance, totalGet;                                         // cents
        final Map<String, JsonObject> addrs = new LinkedHashMap<>();     // addr_id -> {name,title,addr,latitude,longitude}
        final List<Coupon> coupons = new ArrayList<>();
        final List<JsonObject> exchanges = new ArrayList<>();            // newest last
        final Map<String, Long> fees = new LinkedHashMap<>();            // orderRecord_id -> unpaid cancel fee (cents)
    }

    static class Coupon {
        String id, name, introduc;
        long endT, price;
        boolean used;
    }

    static class Worker {
        String id, realName, headFid, displayId, phone, star, workAge;
        int orderNum;
        double lat, lng;
        final List<String> skills = new ArrayList<>();
        JsonArray discounts = new JsonArray();
    }

    static class Item {
        String title;
        long price;

        Item(String title, long price) {
            this.title = title;
            this.price = price;
        }
    }

    static class Order {
        String id, personId, workMode = "right_now", addr = "", lv1Id = "", lv1Name = "", lv2Id = "", lv2Name = "";
        String workerId, status = "wait", note = "", star = "", feedback = "";
        double lat, lng;
        long serviceT, arriveAt, tip;
        boolean evaluated;
        List<Item> items = new ArrayList<>(), materials = new ArrayList<>();

        long total() {
            long t = tip;
            for (Item i : items) t += i.price;
            for (Item i : materials) t += i.price;
            return t;
        }

        String serviceName() {
            return lv2Name.isEmpty() ? lv1Name : lv2Name;
        }
    }

    static class Sms {
        String code;
        long expires;
    }

    final JsonObject seed;
    final String httpBase;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Worker> workers = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    long nextOrder = 1001, nextId = 1;
    String lastOrderId;

    Store(String seedPath, String httpBase) throws Exception {
        this.httpBase = httpBase;
        try (Reader r = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        load();
    }

    /** (Re)fills the state from the seed; uploaded files stay. */
    void load() {
        accounts.clear();
        workers.clear();
        orders.clear();
        sms.clear();
        nextOrder = 1001;
        nextId = 1;
        lastOrderId = null;
        for (JsonElement e : seed.getAsJsonArray("workers")) {
            JsonObject j = e.getAsJsonObject();
            Worker w = new Worker();
            w.id = s(j, "worker_id");
            w.realName = s(j, "real_name");
            w.headFid = s(j, "head_fid");
            w.displayId = s(j, "ID");
            w.phone = s(j, "phone");
            w.star = s(j, "star");
            w.workAge = s(j, "work_age");
            w.orderNum = j.get("order_num").getAsInt();
            w.lat = j.get("latitude").getAsDouble();
            w.lng = j.get("longitude").getAsDouble();
            for (JsonElement k : j.getAsJsonArray("skills")) w.skills.add(k.getAsString());
            w.discounts = j.getAsJsonArray("discounts");
            workers.put(w.id, w);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject j = e.getAsJsonObject();
            Account a = new Account();
            a.id = s(j, "_id");
            a.phone = s(j, "phone");
            a.salt = s(j, "salt");
            a.hash = s(j, "passwd_sha256");
            a.name = s(j, "name");
            a.age = s(j, "age");
            a.gender = s(j, "gender");
            a.headFid = s(j, "head_fid");
            a.displayId = s(j, "ID");
            a.myRecommend = s(j, "my_recommend");
            a.balance = cents(s(j, "balance"));
            for (Map.Entry<String, JsonElement> ad : j.getAsJsonObject("addr_list").entrySet()) {
                a.addrs.put(ad.getKey(), ad.getValue().getAsJsonObject());
            }
            for (JsonElement c : j.getAsJsonArray("coupons")) {
                JsonObject cj = c.getAsJsonObject();
                Coupon cp = new Coupon();
                cp.id = s(cj, "coupon_id");
                cp.name = s(cj, "name");
                cp.introduc = s(cj, "introduc");
                cp.price = cents(s(cj, "price"));
                cp.endT = daysFromNow(cj.get("end_day").getAsLong());
                cp.used = cj.get("used").getAsBoolean();
                a.coupons.add(cp);
            }
            for (JsonElement x : j.getAsJsonArray("exchanges")) {
                JsonObject xj = x.getAsJsonObject().deepCopy();
                xj.addProperty("dtime", String.valueOf(daysFromNow(xj.remove("day").getAsLong())));
                a.exchanges.add(xj);
            }
            accounts.put(a.id, a);
            nextId++;
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject j = e.getAsJsonObject();
            Order o = new Order();
            o.id = s(j, "id");
            o.personId = byPhone(s(j, "phone")).id;
            o.workerId = j.has("worker") ? s(j, "worker") : null;
            o.status = s(j, "status");
            o.workMode = s(j, "work_mode");
            o.addr = s(j, "addr");
            o.lat = j.get("latitude").getAsDouble();
            o.lng = j.get("longitude").getAsDouble();
            setTag(o, s(j, "lv1"), s(j, "lv2"));
            o.serviceT = (now() / 3600 + j.get("day").getAsLong() * 24) * 3600;
            o.arriveAt = o.serviceT + 1800;
            o.tip = cents(s(j, "tip"));
            o.note = s(j, "note");
            o.items = items(j.getAsJsonArray("items"));
            o.materials = items(j.getAsJsonArray("materials"));
            o.evaluated = j.get("evaluation").getAsBoolean();
            o.star = s(j, "star");
            orders.put(o.id, o);
            nextOrder = Math.max(nextOrder, Long.parseLong(o.id) + 1);
        }
    }

    static String s(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Epoch seconds the given number of days from now (the seed keeps its times relative). */
    static long daysFromNow(long days) {
        return now() + days * 86400;
    }

    /** "35.5" -> 3550; throws NumberFormatException on bad text. */
    static long cents(String yuan) {
        if (yuan == null || yuan.trim().isEmpty()) return 0;
        return new BigDecimal(yuan.trim()).movePointRight(2).longValue();
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    static List<Item> items(JsonArray a) {
        List<Item> list = new ArrayList<>();
        for (JsonElement e : a) list.add(new Item(e.getAsJsonArray().get(0).getAsString(), cents(e.getAsJsonArray().get(1).getAsString())));
        return list;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Fills the tag names from the seed's categories; unknown ids keep the given id as name. */
    void setTag(Order o, String lv1, String lv2) {
        o.lv1Id = lv1;
        o.lv2Id = lv2;
        for (JsonElement t : seed.getAsJsonArray("tags")) {
            JsonObject tag = t.getAsJsonObject();
            if (!s(tag, "id").equals(lv1)) continue;
            o.lv1Name = s(tag, "name");
            for (JsonElement k : tag.getAsJsonArray("next_list")) {
                if (s(k.getAsJsonObject(), "id").equals(lv2)) o.lv2Name = s(k.getAsJsonObject(), "name");
            }
        }
    }

    String hash(String salt, String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    void setPassword(Account a, String password) {
        a.salt = token(8);
        a.hash = hash(a.salt, password);
    }

    boolean checkPassword(Account a, String password) {
        return a.hash.equals(hash(a.salt, password));
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) if (a.phone.equals(phone)) return a;
        return null;
    }

    Account bySession(String session) {
        for (Account a : accounts.values()) if (session.equals(a.session)) return a;
        return null;
    }

    Account createAccount(String phone, String password) {
        Account a = new Account();
        long n = nextId++;
        a.id = "u" + n;
        a.displayId = String.valueOf(100000 + n);
        a.myRecommend = "XG" + a.displayId;
        a.phone = phone;
        setPassword(a, password);
        accounts.put(a.id, a);
        return a;
    }

    String issueSms(String phone) {
        Sms s = new Sms();
        s.code = String.format("%04d", random.nextInt(10000));
        s.expires = System.currentTimeMillis() + SMS_TTL_MS;
        sms.put(phone, s);
        // The code is only printed to standard output and returned, and no text message leaves the
        // process.
        System.out.println("SMS to " + phone + ": " + s.code);
        return s.code;
    }

    boolean checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        return s != null && s.code.equals(code) && System.currentTimeMillis() < s.expires;
    }

    List<Order> ordersOf(Account a) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.personId.equals(a.id)) list.add(0, o);
        return list;
    }

    List<Coupon> usableCoupons(Account a) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : a.coupons) if (!c.used && c.endT > now()) list.add(c);
        return list;
    }

    Worker nearestWorker(Order o) {
        Worker best = null;
        for (Worker w : workers.values()) {
            boolean skilled = w.skills.contains(o.lv1Id), bestSkilled = best != null && best.skills.contains(o.lv1Id);
            if (best == null || (skilled && !bestSkilled)
                    || (skilled == bestSkilled && distance(w.lat, w.lng, o.lat, o.lng) < distance(best.lat, best.lng, o.lat, o.lng))) {
                best = w;
            }
        }
        return best;
    }

    String httpUrl(String pathOrUrl) {
        return pathOrUrl.startsWith("http") ? pathOrUrl : httpBase + pathOrUrl;
    }

    JsonObject serverInfo() {
        JsonObject j = new JsonObject();
        j.addProperty("android_user_app_path", httpUrl("recruit.html"));
        return j;
    }

    JsonObject userInfo(Account a) {
        JsonObject j = new JsonObject();
        j.addProperty("_id", a.id);
        j.addProperty("name", a.name);
        j.addProperty("age", a.age);
        j.addProperty("gender", a.gender);
        j.addProperty("head_fid", a.headFid);
        j.addProperty("ID", a.displayId);
        j.addProperty("phone", a.phone);
        j.add("addr_list", addrList(a));
        return j;
    }

    JsonObject addrList(Account a) {
        JsonObject j = new JsonObject();
        for (Map.Entry<String, JsonObject> e : a.addrs.entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    /** WorkInfo keys; idKey is "worker_id" (WorkInfo) or "person_id" (OrderInfo.user). */
    JsonObject workInfo(Worker w, Order o, String idKey) {
        JsonObject j = new JsonObject();
        j.addProperty(idKey, w == null ? "" : w.id);
        j.addProperty("head_fid", w == null ? "" : w.headFid);
        j.addProperty("real_name", w == null ? "" : w.realName);
        j.addProperty("star", w == null ? "" : w.star);
        j.addProperty("order_num", w == null ? "" : String.valueOf(w.orderNum));
        j.addProperty("ID", w == null ? "" : w.displayId);
        j.addProperty("work_age", w == null ? "" : w.workAge);
        j.addProperty("phone", w == null ? "" : w.phone);
        j.addProperty("arrive_at", o == null ? "" : String.valueOf(o.arriveAt));
        j.addProperty("latitude", String.valueOf(w == null ? o.lat : w.lat));
        j.addProperty("longitude", String.valueOf(w == null ? o.lng : w.lng));
        j.addProperty("distance", w == null || o == null ? "0" : String.valueOf(Math.round(distance(w.lat, w.lng, o.lat, o.lng))));
        return j;
    }

    JsonArray itemArray(List<Item> items) {
        JsonArray a = new JsonArray();
        for (Item i : items) {
            JsonObject j = new JsonObject();
            j.addProperty("title", i.title);
            j.addProperty("price", money(i.price));
            a.add(j);
        }
        return a;
    }

    JsonObject location(Order o) {
        JsonObject loc = new JsonObject();
        loc.addProperty("addr", o.addr);
        loc.addProperty("latitude", String.valueOf(o.lat));
        loc.addProperty("longitude", String.valueOf(o.lng));
        return loc;
    }

    JsonObject orderInfo(Order o) {
        Account a = accounts.get(o.personId);
        JsonObject j = new JsonObject();
        j.addProperty("order_id", o.id);
        j.addProperty("service_type", o.serviceName());
        j.addProperty("service_t", String.valueOf(o.serviceT));
        j.add("location", location(o));
        j.add("user", workInfo(o.workerId == null ? null : workers.get(o.workerId), o, "person_id"));
        j.addProperty("tip", money(o.tip));
        j.addProperty("total", money(o.total()));
        j.addProperty("note", o.note);
        j.addProperty("evaluation", o.evaluated ? "true" : "false");
        j.addProperty("status", o.status);
        j.addProperty("work_mode", o.workMode);
        j.addProperty("coupon", !"finish".equals(o.status) && !usableCoupons(a).isEmpty() ? "true" : "false");
        j.add("service_items", itemArray(o.items));
        j.add("materials", itemArray(o.materials));
        return j;
    }

    JsonObject payInfo(String orderRecordId, long cents) {
        JsonObject j = new JsonObject();
        j.addProperty("orderRecord_id", orderRecordId);
        // For a positive amount, appid, partnerid and package are fixed strings, while prepayid,
        // noncestr and sign are random hex. The sign is therefore not worked out from the other
        // fields, as a WeChat Pay signature is. A zero amount leaves all these fields empty.
        j.addProperty("appid", cents > 0 ? "wxstub0000000000" : "");
        j.addProperty("partnerid", cents > 0 ? "1900000000" : "");
        j.addProperty("prepayid", cents > 0 ? "wx" + token(12) : "");
        j.addProperty("package", cents > 0 ? "Sign=WXPay" : "");
        j.addProperty("noncestr", cents > 0 ? token(8) : "");
        j.addProperty("timestamp", cents > 0 ? String.valueOf(now()) : "");
        j.addProperty("sign", cents > 0 ? token(16).toUpperCase() : "");
        j.addProperty("money", money(cents));
        return j;
    }

    JsonObject evaluation() {
        return seed.getAsJsonObject("evaluation");
    }
}
