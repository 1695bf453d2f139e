// Replacement of the app's backend server (a stand-in, not the real one): the HTTP side (upload, files, bank-card lookup, recruit page).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Http {
    private final Store store;
    private final HttpServer server;

    Http(Store store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/upload", this::upload);
        server.createContext("/file/", this::file);
        server.createContext("/bank/card/query", this::bank);
        server.createContext("/recruit.html", ex -> send(ex, 200, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>工人招募</title></head><body>"
                        + "<h1>加入我们，成为认证工人</h1><p>" + Store.s(store.seed, "recruit") + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void json(HttpExchange ex, int code, JsonObject j) throws IOException {
        send(ex, code, "application/json; charset=utf-8", Server.GSON.toJson(j).getBytes(StandardCharsets.UTF_8));
    }

    /** POST multipart/form-data with local_file (and proj): stores the file, answers {"fid": id}. */
    private void upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        JsonObject reply = new JsonObject();
        if (!"POST".equals(ex.getRequestMethod()) || !b.find()) {
            reply.addProperty("fid", "");
            json(ex, 400, reply);
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + b.group(1);
        int pos = text.indexOf(delim);
        while (pos >= 0 && !text.startsWith("--", pos + delim.length())) {
            int start = text.indexOf("\r\n", pos) + 2, next = text.indexOf("\r\n" + delim, start);
            int headEnd = text.indexOf("\r\n\r\n", start);
            if (start < 2 || next < 0 || headEnd < 0 || headEnd > next) break;
            String head = text.substring(start, headEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (name.find() && name.group(1).equals("local_file")) {
                synchronized (store) {
                    String fid = "up" + store.token(6);
                    store.files.put(fid, Arrays.copyOfRange(body, headEnd + 4, next));
                    store.fileTypes.put(fid, ct.find() ? ct.group(1) : "image/jpeg");
                    reply.addProperty("fid", fid);
                }
                System.out.println("Upload stored as " + reply.get("fid").getAsString() + " (" + (next - headEnd - 4) + " bytes)");
                json(ex, 200, reply);
                return;
            }
            pos = next + 2;
        }
        reply.addProperty("fid", "");
        json(ex, 400, reply);
    }

    /** GET /file/FID: an uploaded file, or a generated solid PNG for the seed's image fids. */
    private void file(HttpExchange ex) throws IOException {
        String fid = ex.getRequestURI().getPath().substring("/file/".length());
        byte[] data;
        String type;
        synchronized (store) {
            data = store.files.get(fid);
            type = store.fileTypes.get(fid);
            boolean seeded = false;
            for (JsonElement e : store.seed.getAsJsonArray("images")) seeded |= e.getAsString().equals(fid);
            if (data == null && seeded) {
                data = png(fid);
                type = "image/png";
                store.files.put(fid, data);
                store.fileTypes.put(fid, type);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, data);
        }
    }

    private static byte[] png(String fid) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((fid.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** GET ?key=..&card=..: the bank of the card from the seed's prefix table. */
    private void bank(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) query.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String card = query.getOrDefault("card", "").replace(" ", ""), bank = null;
        int best = 0;
        for (Map.Entry<String, JsonElement> e : store.seed.getAsJsonObject("banks").entrySet()) {
            if (card.startsWith(e.getKey()) && e.getKey().length() > best) {
                best = e.getKey().length();
                bank = e.getValue().getAsString();
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", bank == null ? "fail" : "success");
        if (bank != null) {
            JsonObject result = new JsonObject();
            result.addProperty("bank", bank);
            result.addProperty("card", card);
            reply.add("result", result);
        }
        json(ex, 200, reply);
    }
}
