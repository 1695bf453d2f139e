// Replacement of the app's backend server (a stand-in, not the real one): the WebSocket request handlers, one per obj/act pair.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns each decoded request frame into a reply object: handle names the reply after the request's
 * obj and act, marks it success, then routes the pair to one handler. Pairs in the first switch
 * need no account; every other pair first resolves the account from person_id, or else from the
 * account the server has bound to the connection, and fails when neither is found. All state lives
 * in the shared Store (accounts, orders, workers, coupons and the seed data), which the handlers
 * read and change in place. Money is held as long values from Store.cents and sent back as
 * Store.money text, and paged lists hold ten entries a page.
 */
class Handlers {
    private final Server server;
    private final Store store;

    Handlers(Server server, Store store) {
        this.server = server;
        this.store = store;
    }

    private static String s(JsonObject j, String key) {
        return Store.s(j, key);
    }

    private static double d(JsonObject j, String key) {
        try {
            return Double.parseDouble(s(j, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject fail(JsonObject r, String ustr) {
        r.addProperty("status", "fail");
        r.addProperty("ustr", ustr);
        return r;
    }

    /** Adds the request's 0-based page (page_num) of the list under key, plus total_page (last valid page index) and totalPage. */
    private static JsonObject page(List<JsonObject> all, JsonObject q, String key, JsonObject r) {
        int size = 10, pages = Math.max(1, (all.size() + size - 1) / size);
        r.addProperty("total_page", String.valueOf(pages - 1));
        r.addProperty("totalPage", String.valueOf(pages - 1));
        int from = Math.min(all.size(), Math.max(0, (int) d(q, "page_num")) * size);
        JsonArray a = new JsonArray();
        for (JsonObject j : all.subList(from, Math.min(all.size(), from + size))) a.add(j);
        r.add(key, a);
        return r;
    }

    /** The payment part of a reply: nothing due is settled; an amount due is paid by WeChat or Alipay. */
    private JsonObject bill(String orderRecordId, long due, JsonObject r) {
        r.addProperty("need_weixin", due > 0 ? "true" : "false");
        r.add("pay_info", store.payInfo(orderRecordId, due));
        r.addProperty("token_id", due > 0 ? "alipay_" + store.token(8) : "");
        return r;
    }

    /** Answers one request frame; the reply echoes obj/act and carries status and ustr. */
    JsonObject handle(WebSocket conn, JsonObject q) {
        JsonObject r = new JsonObject();
        String obj = s(q, "obj"), act = s(q, "act");
        r.addProperty("obj", obj);
        r.addProperty("act", act);
        r.addProperty("status", "success");
        r.addProperty("ustr", "");
        switch (obj + "/" + act) {
            case "server/info":
            case "person/guest":
                if (act.equals("guest")) server.unbind(conn);
                r.add("server_info", store.serverInfo());
                return r;
            case "person/login": return login(conn, q, r);
            case "person/register": return register(conn, q, r);
            case "person/smscodeGet": return smscodeGet(q, r);
            case "person/vcodeCheck":
                return store.checkSms(s(q, "phone"), s(q, "vcode")) ? r : fail(r, "验证码错误或已过期");
            case "person/passwdReset": return passwdReset(q, r);
            case "touch/aboutMe":
                r.addProperty("content", s(store.seed, "about"));
                return r;
            case "workTag/list":
                r.add("list", store.seed.getAsJsonArray("tags"));
                return r;
            case "person/map": return map(q, r);
            case "person/advGet":
                r.add("info", store.seed.getAsJsonObject("adv"));
                return r;
            default:
                break;
        }
        Store.Account a = store.accounts.get(s(q, "person_id"));
        if (a == null) a = store.accounts.get(server.accountOf(conn));
        if (a == null) return obj.isEmpty() && act.isEmpty() ? fail(r, "请求格式错误") : fail(r, "请先登录");
        switch (obj + "/" + act) {
            case "worker/phoneEdit": return phoneEdit(a, q, r);
            case "person/orderCreate": return orderCreate(a, q, r);
            case "person/orderWait": return orderWait(a, q, r);
            case "person/distance": return distance(q, r);
            case "person/orderCancel": return orderCancel(a, q, r);
            case "violation/check": return violationCheck(a, r);
            case "violation/pay": return violationPay(a, q, r);
            case "person/orderCenter": return orderCenter(a, q, r);
            case "person/orderDetail": return orderDetail(a, q, r);
            case "person/orderFinish": return orderFinish(a, q, r);
            case "person/orderRating": return orderRating(a, q, r);
            case "person/orderFeedback": return orderFeedback(a, q, r);
            case "person/couponList": return couponList(a, q, r);
            case "person/discountCheck": return discountCheck(q, r);
            case "person/exchgeCenter": return exchgeCenter(a, r);
            case "person/recharge": return recharge(q, r);
            case "person/exchange": return exchange(a, q, r);
            case "person/exchgeRecord": return exchgeRecord(a, q, r);
            case "person/uinfoGet": return uinfoGet(a, r);
            case "person/userEdit": return userEdit(a, q, r);
            case "person/addrEdit": return addrEdit(a, q, r);
            case "person/recommend": return recommend(a, r);
            case "person/itsRecommend": return itsRecommend(a, q, r);
            case "worker/sysMsg": return sysMsg(q, r);
            case "worker/rewards": return rewards(a, r);
            case "worker/workSearch": return workSearch(a, q, r);
            default: return fail(r, "未知请求 " + obj + "/" + act);
        }
    }

    // ---- session -------------------------------------------------------------------------------

    private JsonObject loggedIn(WebSocket conn, Store.Account a, boolean fresh, JsonObject r) {
        if (fresh) a.session = store.token(16);
        server.bind(conn, a, fresh);
        r.add("user_info", store.userInfo(a));
        r.addProperty("session", a.session);
        r.add("server_info", store.serverInfo());
        return r;
    }

    private JsonObject login(WebSocket conn, JsonObject q, JsonObject r) {
        String name = s(q, "login_name"), session = s(q, "session");
        if (name.isEmpty() && !session.isEmpty()) {
            Store.Account a = store.bySession(session);
            if (a == null) return fail(r, "登录已失效，请重新登录");
            return loggedIn(conn, a, false, r);
        }
        if (name.isEmpty()) return fail(r, "请输入手机号");
        Store.Account a = store.byPhone(name);
        if (a == null) return fail(r, "该手机号未注册");
        if (!store.checkPassword(a, s(q, "login_passwd"))) return fail(r, "密码错误");
        System.out.println("Login: " + a.phone + " (" + a.id + ")");
        return loggedIn(conn, a, true, r);
    }

    private JsonObject register(WebSocket conn, JsonObject q, JsonObject r) {
        JsonObject data = q.has("data") && q.get("data").isJsonObject() ? q.getAsJsonObject("data") : new JsonObject();
        String phone = s(data, "login_name"), vcode = s(q, "vcode");
        if (phone.isEmpty()) return fail(r, "手机号不能为空");
        if (store.byPhone(phone) != null) return fail(r, "该手机号已注册");
        if (!store.checkSms(phone, vcode)) return fail(r, "验证码错误或已过期");
        if (s(data, "login_passwd").isEmpty()) return fail(r, "密码不能为空");
        store.sms.remove(phone);
        Store.Account a = store.createAccount(phone, s(data, "login_passwd"));
        System.out.println("Registered: " + phone + " (" + a.id + ")");
        return loggedIn(conn, a, true, r);
    }

    private JsonObject smscodeGet(JsonObject q, JsonObject r) {
        String phone = s(q, "phone"), type = s(q, "get_type");
        if (!phone.matches("1\\d{10}")) return fail(r, "手机号格式不正确");
        boolean known = store.byPhone(phone) != null;
        if (("register".equals(type) || "change".equals(type)) && known) return fail(r, "该手机号已注册");
        if ("password".equals(type) && !known) return fail(r, "该手机号未注册");
        r.addProperty("code", store.issueSms(phone));
        return r;
    }

    private JsonObject passwdReset(JsonObject q, JsonObject r) {
        Store.Account a = store.byPhone(s(q, "phone"));
        if (a == null) return fail(r, "该手机号未注册");
        if (!store.checkSms(a.phone, s(q, "vcode"))) return fail(r, "验证码错误或已过期");
        if (s(q, "new_pwd").isEmpty()) return fail(r, "密码不能为空");
        store.sms.remove(a.phone);
        store.setPassword(a, s(q, "new_pwd"));
        return r;
    }

    private JsonObject phoneEdit(Store.Account a, JsonObject q, JsonObject r) {
        String phone = s(q, "new_phone");
        if (store.byPhone(phone) != null) return fail(r, "该手机号已注册");
        if (!store.checkSms(phone, s(q, "vcode"))) return fail(r, "验证码错误或已过期");
        store.sms.remove(phone);
        a.phone = phone;
        return r;
    }

    // ---- map and the order lifecycle -----------------------------------------------------------

    private JsonObject map(JsonObject q, JsonObject r) {
        final double lat = d(q, "latitude"), lng = d(q, "longitude");
        String tag = s(q, "tag_id");
        List<Store.Worker> list = new ArrayList<>();
        for (Store.Worker w : store.workers.values()) if (tag.isEmpty() || w.skills.contains(tag)) list.add(w);
        list.sort((x, y) -> Double.compare(Store.distance(x.lat, x.lng, lat, lng), Store.distance(y.lat, y.lng, lat, lng)));
        JsonArray a = new JsonArray();
        for (Store.Worker w : list.subList(0, Math.min(20, list.size()))) {
            JsonObject j = new JsonObject();
            j.addProperty("worker_id", w.id);
            j.addProperty("head_fid", w.headFid);
            j.addProperty("latitude", String.valueOf(w.lat));
            j.addProperty("longitude", String.valueOf(w.lng));
            a.add(j);
        }
        r.add("list", a);
        return r;
    }

    private Store.Order order(Store.Account a, String id) {
        Store.Order o = store.orders.get(id);
        return o != null && o.personId.equals(a.id) ? o : null;
    }

    private JsonObject orderCreate(Store.Account a, JsonObject q, JsonObject r) {
        Store.Order o = new Store.Order();
        o.id = String.valueOf(store.nextOrder++);
        o.personId = a.id;
        o.workMode = "appointment".equals(s(q, "work_mode")) ? "appointment" : "right_now";
        o.addr = s(q, "addr");
        o.lat = d(q, "latitude");
        o.lng = d(q, "longitude");
        JsonObject tag = q.has("tag_info") && q.get("tag_info").isJsonObject() ? q.getAsJsonObject("tag_info") : new JsonObject();
        store.setTag(o, s(tag, "lv1_tid"), s(tag, "lv2_tid"));
        if (o.lv1Name.isEmpty()) o.lv1Name = s(tag, "lv1_name");
        if (o.lv2Name.isEmpty()) o.lv2Name = s(tag, "lv2_name");
        o.serviceT = s(q, "appment_t").isEmpty() ? Store.now() : (long) d(q, "appment_t");
        store.orders.put(o.id, o);
        store.lastOrderId = o.id;
        System.out.println("New order " + o.id + " from " + a.phone + ": " + o.serviceName() + " (" + o.workMode + ") at " + o.addr
                + "  -> type: accept " + o.id);
        r.addProperty("orderRecord_id", o.id);
        return r;
    }

    private JsonObject orderWait(Store.Account a, JsonObject q, JsonObject r) {
        Store.Order o = order(a, s(q, "orderRecord_id"));
        if (o == null) return fail(r, "订单不存在");
        if (!s(q, "tip").isEmpty() && "wait".equals(o.status)) {
            try {
                o.tip = Store.cents(s(q, "tip"));
            } catch (NumberFormatException e) {
                return fail(r, "小费格式不正确");
            }
        }
        boolean accepted = o.workerId != null && !o.status.endsWith("cancel");
        r.addProperty("order_status", accepted ? "finish" : o.status);
        if (accepted) r.add("worker", store.workInfo(store.workers.get(o.workerId), o, "worker_id"));
        return r;
    }

    private JsonObject distance(JsonObject q, JsonObject r) {
        Store.Worker w = store.workers.get(s(q, "worker_id"));
        if (w == null) return fail(r, "工人不存在");
        double lat = d(q, "latitude"), lng = d(q, "longitude"), dist = Store.distance(w.lat, w.lng, lat, lng);
        double f = dist <= 100 ? 1 : Math.max(0.2, 100 / dist);   // a step of >= 100 m or a fifth of the way
        w.lat += (lat - w.lat) * f;
        w.lng += (lng - w.lng) * f;
        JsonObject info = store.workInfo(w, null, "worker_id");
        info.addProperty("distance", String.valueOf(Math.round(Store.distance(w.lat, w.lng, lat, lng))));
        r.add("info", info);
        return r;
    }

    private JsonObject orderCancel(Store.Account a, JsonObject q, JsonObject r) {
        String id = s(q, "orderRecord_id").isEmpty() ? s(q, "order_id") : s(q, "orderRecord_id");
        Store.Order o = order(a, id);
        if (o == null) return fail(r, "订单不存在");
        long fee = 0;
        if ("worker_accept".equals(o.status)) {
            fee = Store.cents(s(store.seed, "cancel_fee"));
            a.fees.put(o.id, fee);
            System.out.println("Order " + o.id + " cancelled by the customer after acceptance: fee " + Store.money(fee));
        } else if (!"wait".equals(o.status)) {
            return fail(r, "订单当前状态不能取消");
        } else {
            System.out.println("Order " + o.id + " cancelled by the customer");
        }
        o.status = "user_cancel";
        r.addProperty("need_pay", fee > 0 ? "true" : "false");
        r.add("pay_info", store.payInfo(o.id, fee));
        r.add("reason", store.seed.getAsJsonArray("cancel_reasons"));
        return r;
    }

    /** The customer's current order: the newest immediate order in wait/worker_accept, or any unpaid worker_finish. */
    private Store.Order running(Store.Account a) {
        for (Store.Order o : store.ordersOf(a)) {
            if ("worker_finish".equals(o.status)
                    || ("right_now".equals(o.workMode) && ("wait".equals(o.status) || "worker_accept".equals(o.status)))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject violationCheck(Store.Account a, JsonObject r) {
        if (!a.fees.isEmpty()) {
            Map.Entry<String, Long> fee = a.fees.entrySet().iterator().next();
            r.addProperty("need_pay", "true");
            r.addProperty("need_weixin", a.balance >= fee.getValue() ? "false" : "true");
            r.add("pay_info", store.payInfo(fee.getKey(), fee.getValue()));
            return r;
        }
        r.addProperty("need_pay", "false");
        Store.Order o = running(a);
        if (o != null) {
            JsonObject ro = new JsonObject();
            ro.addProperty("status", o.status);
            ro.addProperty("orderRecord_id", o.id);
            if (o.workerId != null) ro.add("worker", store.workInfo(store.workers.get(o.workerId), o, "worker_id"));
            ro.addProperty("latitude", String.valueOf(o.lat));
            ro.addProperty("longitude", String.valueOf(o.lng));
            r.add("runing_order", ro);
        }
        return r;
    }

    private JsonObject violationPay(Store.Account a, JsonObject q, JsonObject r) {
        String id = s(q, "orderRecord_id");
        if (!a.fees.containsKey(id)) id = a.fees.isEmpty() ? null : a.fees.keySet().iterator().next();
        if (id == null) return fail(r, "没有需要支付的费用");
        long fee = a.fees.get(id);
        r.addProperty("need_pay", "true");
        if (a.balance >= fee) {
            a.balance -= fee;
            a.fees.remove(id);
            r.addProperty("need_weixin", "false");
            System.out.println("Fee of order " + id + " paid from the balance: " + Store.money(fee));
        } else {
            r.addProperty("need_weixin", "true");
        }
        r.add("pay_info", store.payInfo(id, a.fees.containsKey(id) ? fee : 0));
        return r;
    }

    private JsonObject orderCenter(Store.Account a, JsonObject q, JsonObject r) {
        String category = s(q, "order_status");
        List<JsonObject> list = new ArrayList<>();
        for (Store.Order o : store.ordersOf(a)) {
            boolean waiting = "wait".equals(o.status) || "worker_accept".equals(o.status);
            if (waiting == "wait".equals(category)) list.add(store.orderInfo(o));
        }
        r.addProperty("order_status", category);
        r.addProperty("record_num", String.valueOf(list.size()));
        page(list, q, "orders", r);
        r.add("evaluation", store.evaluation());
        return r;
    }

    private JsonObject orderDetail(Store.Account a, JsonObject q, JsonObject r) {
        Store.Order o = order(a, s(q, "orderRecord_id"));
        if (o == null) return fail(r, "订单不存在");
        r.add("info", store.orderInfo(o));
        r.add("worker", store.workInfo(o.workerId == null ? null : store.workers.get(o.workerId), o, "worker_id"));
        r.add("evaluation", store.evaluation());
        return r;
    }

    private JsonObject orderFinish(Store.Account a, JsonObject q, JsonObject r) {
        Store.Order o = order(a, s(q, "orderRecord_id"));
        if (o == null) return fail(r, "订单不存在");
        if ("finish".equals(o.status)) return fail(r, "订单已支付");
        if (!"worker_finish".equals(o.status)) return fail(r, "服务尚未完成");
        Store.Coupon coupon = null;
        for (Store.Coupon c : store.usableCoupons(a)) if (c.id.equals(s(q, "coupon_id"))) coupon = c;
        if (!s(q, "coupon_id").isEmpty() && coupon == null) return fail(r, "优惠券不可用");
        long due = Math.max(0, o.total() - (coupon == null ? 0 : coupon.price));
        if (due <= a.balance) {
            a.balance -= due;
            o.status = "finish";
            if (coupon != null) coupon.used = true;
            if (o.workerId != null) store.workers.get(o.workerId).orderNum++;
            System.out.println("Order " + o.id + " paid from the balance: " + Store.money(due));
            inviteReward(a);
            return bill(o.id, 0, r);
        }
        return bill(o.id, due, r);
    }

    private JsonObject orderRating(Store.Account a, JsonObject q, JsonObject r) {
        Store.Order o = order(a, s(q, "order_id"));
        if (o == null) return fail(r, "订单不存在");
        if (!"finish".equals(o.status)) return fail(r, "订单尚未完成");
        o.evaluated = true;
        o.star = s(q, "star");
        System.out.println("Order " + o.id + " rated " + o.star + " " + s(q, "content"));
        return r;
    }

    private JsonObject orderFeedback(Store.Account a, JsonObject q, JsonObject r) {
        Store.Order o = order(a, s(q, "order_id"));
        if (o != null) o.feedback = s(q, "reason");
        return r;
    }

    private JsonObject couponList(Store.Account a, JsonObject q, JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Coupon c : store.usableCoupons(a)) {
            JsonObject j = new JsonObject();
            j.addProperty("name", c.name);
            j.addProperty("introduc", c.introduc);
            j.addProperty("end_t", String.valueOf(c.endT));
            j.addProperty("price", Store.money(c.price));
            j.addProperty("coupon_id", c.id);
            j.addProperty("orangeCard", "false");
            list.add(j);
        }
        return page(list, q, "result", r);
    }

    private JsonObject discountCheck(JsonObject q, JsonObject r) {
        Store.Worker w = store.workers.get(s(q, "worker_id"));
        if (w == null) return fail(r, "工人不存在");
        r.add("discounts", w.discounts);
        return r;
    }

    // ---- wallet --------------------------------------------------------------------------------

    private JsonObject exchgeCenter(Store.Account a, JsonObject r) {
        r.addProperty("left_money", Store.money(a.balance));
        r.addProperty("lock_exchge", String.valueOf(exchangesLeftToday(a) <= 0));
        r.addProperty("coupon", String.valueOf(store.usableCoupons(a).size()));
        r.add("rule", store.seed.getAsJsonObject("withdraw_rule"));
        return r;
    }

    private int exchangesLeftToday(Store.Account a) {
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        int left = Integer.parseInt(s(store.seed.getAsJsonObject("withdraw_rule"), "day_exchge_max"));
        for (JsonObject x : a.exchanges) if (Long.parseLong(s(x, "dtime")) >= today) left--;
        return left;
    }

    private JsonObject recharge(JsonObject q, JsonObject r) {
        long rmb;
        try {
            rmb = Store.cents(s(q, "rmb"));
        } catch (NumberFormatException e) {
            rmb = 0;
        }
        if (rmb <= 0) return fail(r, "请输入正确的金额");
        String id = s(q, "order_id").isEmpty() ? "rc" + store.token(6) : s(q, "order_id");
        System.out.println("Recharge " + Store.money(rmb) + " requested (" + s(q, "pay_type") + "); nothing is credited until paid");
        return bill(id, rmb, r);
    }

    private JsonObject exchange(Store.Account a, JsonObject q, JsonObject r) {
        JsonObject rule = store.seed.getAsJsonObject("withdraw_rule");
        long money;
        try {
            money = Store.cents(s(q, "money"));
        } catch (NumberFormatException e) {
            return fail(r, "金额格式不正确");
        }
        if (money <= 0 || money < Store.cents(s(rule, "money_min"))) return fail(r, "提现金额不能少于" + s(rule, "money_min") + "元");
        if (money > Store.cents(s(rule, "day_money_max"))) return fail(r, "单笔提现不能超过" + s(rule, "day_money_max") + "元");
        if (exchangesLeftToday(a) <= 0) return fail(r, "今日提现次数已用完");
        if (money > a.balance) return fail(r, "余额不足");
        if (s(q, "cridit_card").isEmpty() || s(q, "acct_name").isEmpty()) return fail(r, "请填写银行卡信息");
        a.balance -= money;
        JsonObject x = new JsonObject();
        x.addProperty("dtime", String.valueOf(Store.now()));
        x.addProperty("exchange_id", "e" + store.token(4));
        x.addProperty("cridit_card", s(q, "cridit_card"));
        x.addProperty("status", "wait");
        x.addProperty("left_money", Store.money(a.balance));
        x.addProperty("money", Store.money(money));
        x.addProperty("acct_name", s(q, "acct_name"));
        x.addProperty("bank_name", s(q, "bank_name"));
        a.exchanges.add(x);
        System.out.println("Withdrawal of " + Store.money(money) + " by " + a.phone + " to " + s(q, "bank_name") + " " + s(q, "cridit_card"));
        return r;
    }

    private JsonObject exchgeRecord(Store.Account a, JsonObject q, JsonObject r) {
        List<JsonObject> list = new ArrayList<>(a.exchanges);
        java.util.Collections.reverse(list);
        return page(list, q, "result", r);
    }

    // ---- profile, addresses, referrals ---------------------------------------------------------

    private JsonObject uinfoGet(Store.Account a, JsonObject r) {
        JsonObject info = new JsonObject();
        info.addProperty("head_fid", a.headFid);
        info.addProperty("name", a.name);
        info.addProperty("age", a.age);
        info.addProperty("gender", a.gender);
        r.add("info", info);
        return r;
    }

    private JsonObject userEdit(Store.Account a, JsonObject q, JsonObject r) {
        if (q.has("head_fid")) a.headFid = s(q, "head_fid");
        if (q.has("gender")) a.gender = s(q, "gender");
        if (q.has("name")) a.name = s(q, "name");
        if (q.has("age")) a.age = s(q, "age");
        return r;
    }

    private JsonObject addrEdit(Store.Account a, JsonObject q, JsonObject r) {
        String type = s(q, "do_type"), id = s(q, "addr_id");
        if ("delete".equals(type)) {
            if (a.addrs.remove(id) == null) return fail(r, "地址不存在");
        } else {
            if ("update".equals(type) && !a.addrs.containsKey(id)) return fail(r, "地址不存在");
            if (!"update".equals(type)) id = "a" + store.token(4);
            JsonObject j = new JsonObject();
            j.addProperty("name", s(q, "title"));
            j.addProperty("title", s(q, "title"));
            j.addProperty("addr", s(q, "addr"));
            j.addProperty("latitude", d(q, "latitude"));
            j.addProperty("longitude", d(q, "longitude"));
            a.addrs.put(id, j);
        }
        r.add("addr_list", store.addrList(a));
        return r;
    }

    private JsonObject recommend(Store.Account a, JsonObject r) {
        JsonObject info = new JsonObject();
        info.addProperty("my_recommend", a.myRecommend);
        info.addProperty("its_recommend", a.itsRecommend);
        info.addProperty("price", s(store.seed, "recommend_price"));
        info.addProperty("total_get", Store.money(a.totalGet));
        info.addProperty("coupon_id", "");
        r.add("info", info);
        return r;
    }

    private JsonObject itsRecommend(Store.Account a, JsonObject q, JsonObject r) {
        String code = s(q, "code").trim();
        if (code.isEmpty()) return fail(r, "请输入邀请码");
        if (!a.itsRecommend.isEmpty()) return fail(r, "您已填写过邀请码");
        if (code.equalsIgnoreCase(a.myRecommend)) return fail(r, "不能填写自己的邀请码");
        Store.Account inviter = null;
        for (Store.Account x : store.accounts.values()) if (code.equalsIgnoreCase(x.myRecommend)) inviter = x;
        if (inviter == null) return fail(r, "邀请码不存在");
        a.itsRecommend = inviter.myRecommend;
        return r;
    }

    /** When an invited customer's first order is paid, both the customer and the inviter get recommend_price in cash. */
    private void inviteReward(Store.Account a) {
        int paid = 0;
        for (Store.Order o : store.ordersOf(a)) if ("finish".equals(o.status)) paid++;
        if (paid != 1 || a.itsRecommend.isEmpty()) return;
        long price = Store.cents(s(store.seed, "recommend_price"));
        a.balance += price;
        for (Store.Account inviter : store.accounts.values()) {
            if (!inviter.myRecommend.equals(a.itsRecommend)) continue;
            inviter.balance += price;
            inviter.totalGet += price;
            System.out.println("Invitation reward: " + Store.money(price) + " to " + a.phone + " and " + inviter.phone);
        }
    }

    // ---- screens left over from the worker app -------------------------------------------------

    private JsonObject sysMsg(JsonObject q, JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("sys_msgs")) {
            JsonObject j = e.getAsJsonObject().deepCopy();
            j.addProperty("dtime", String.valueOf(Store.daysFromNow(j.remove("day").getAsLong())));
            if (!s(j, "link").isEmpty()) j.addProperty("link", store.httpUrl(s(j, "link")));
            list.add(j);
        }
        return page(list, q, "result", r);
    }

    private JsonObject rewards(Store.Account a, JsonObject r) {
        JsonObject info = store.seed.getAsJsonObject("reward").deepCopy();
        long from = Store.daysFromNow(info.remove("start_day").getAsLong()), to = Store.daysFromNow(info.remove("end_day").getAsLong());
        long income = 0;
        info.addProperty("start_t", String.valueOf(from));
        info.addProperty("end_t", String.valueOf(to));
        int done = 0, rated = 0;
        double stars = 0;
        for (Store.Order o : store.ordersOf(a)) {
            if (!o.star.isEmpty()) {
                rated++;
                stars += Double.parseDouble(o.star);
            }
            if (!"finish".equals(o.status)) continue;
            done++;
            if (o.serviceT >= from && o.serviceT <= to) income += o.total();
        }
        double star = rated == 0 ? 0 : Math.round(stars * 10 / rated) / 10.0;
        boolean met = done >= Integer.parseInt(s(info, "order_num")) && star >= Double.parseDouble(s(info, "star"));
        info.addProperty("my_order_num", String.valueOf(done));
        info.addProperty("my_money", Store.money(met ? income * Integer.parseInt(s(info, "percent")) / 100 : 0));
        info.addProperty("my_star", rated == 0 ? "0" : String.valueOf(star));   // no rating yet: the screen's blank 0
        r.add("info", info);
        return r;
    }

    private JsonObject workSearch(Store.Account a, JsonObject q, JsonObject r) {
        long from = 0, to = Long.MAX_VALUE;
        JsonObject cond = q.has("condition") && q.get("condition").isJsonObject() ? q.getAsJsonObject("condition") : new JsonObject();
        if (cond.has("start_end") && cond.get("start_end").isJsonArray() && cond.getAsJsonArray("start_end").size() == 2) {
            from = cond.getAsJsonArray("start_end").get(0).getAsLong();
            to = cond.getAsJsonArray("start_end").get(1).getAsLong();
        }
        List<JsonObject> list = new ArrayList<>();
        long income = 0;
        int all = 0;
        for (Store.Order o : store.ordersOf(a)) {
            if (o.serviceT < from || o.serviceT >= to) continue;
            all++;
            if (!"finish".equals(o.status)) continue;
            income += o.total();
            JsonObject j = new JsonObject();
            j.addProperty("order_id", o.id);
            j.addProperty("service_type", o.serviceName());
            j.addProperty("service_t", String.valueOf(o.serviceT));
            j.add("location", store.location(o));
            j.addProperty("work_mode", o.workMode);
            j.addProperty("total", Store.money(o.total()));
            list.add(j);
        }
        r.addProperty("total_income", Store.money(income));
        r.addProperty("total_order_num", String.valueOf(list.size()));
        r.addProperty("finish_rate", String.valueOf(all == 0 ? 0 : list.size() * 100 / all));
        return page(list, q, "orders", r);
    }
}
