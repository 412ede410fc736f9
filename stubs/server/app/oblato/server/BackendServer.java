// Stands in for the app's backend (the server behind Config.BASE_URL, which cannot be had here):
// POST /api with the form fields call and json, POST /file uploads and GET /file/<name>, with real
// state loaded from stubs/server/seed.json. The encryption mirrors the app's StringUtil.
package app.oblato.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** The fixed key of StringUtil.toUrlAESEncrypt / AESToStringForSplit(s). */
    private static final String APP_KEY = "ObLaToRecycleKey";

    /** Error codes; 102 is the lost-session code KeepAppSafeUtils.checkErrorCode knows. */
    private static final int NO_SESSION = 102, BAD_REQUEST = 40000, BAD_LOGIN = 40100, BAD_DEVICE = 40102,
            NOT_APPLIED = 40112, BAD_CODE = 40300, NOT_FOUND = 40400, UNKNOWN_CALL = 40500, WRONG_STATE = 40600,
            EXISTS = 40900;

    /** Calls answered without a session. */
    private static final List<Integer> OPEN_CALLS = Arrays.asList(102, 103, 105, 106, 1403, 202, 203, 205, 206, 301, 503, 10202);

    private final HttpServer http;
    private final JSONObject st;
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, Integer> received = new HashMap<>();
    private final Random random = new SecureRandom();
    private String newCookie;

    private BackendServer(int port, JSONObject seed) throws IOException {
        st = seed;
        st.put("smsCodes", new JSONObject());
        if (!st.containsKey("pushes")) st.put("pushes", new JSONObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                handleApi(ex);
            }
        });
        http.createContext("/file", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                handleFile(ex);
            }
        });
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with the seed file's data. */
    public static BackendServer start(int port) {
        String path = System.getProperty("oblato.server.seed", "stubs/server/seed.json");
        try {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            resolveTimes(seed);
            return new BackendServer(port, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(Integer.parseInt(System.getProperty("oblato.server.port", "8080")));
        System.out.println("server listening on " + server.baseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- read-only views for tests -------------------------------------------------------------

    /** A copy of the whole state (users, orders, suppliers, smsCodes, pushes, ...). */
    public synchronized JSONObject state() {
        return JSON.parseObject(json(st));
    }

    public synchronized JSONObject getUser(String mobile) {
        JSONObject u = find("users", "mobile", mobile);
        return u == null ? null : JSON.parseObject(json(u));
    }

    public synchronized JSONObject getOrder(long id) {
        JSONObject o = find("orders", "id", id);
        return o == null ? null : JSON.parseObject(json(o));
    }

    /** How many requests of this call number have arrived. */
    public synchronized int calls(int call) {
        Integer n = received.get(call);
        return n == null ? 0 : n;
    }

    public synchronized String lastSmsCode(String mobile) {
        return st.getJSONObject("smsCodes").getString(mobile);
    }

    // ---- the other side of an order (the platform's dispatcher and the seller) -----------------

    /** A seller places a new order (waiting for a recycler, created now); returns its id. */
    public synchronized long placeOrder(long supplierId) {
        JSONObject s = find("suppliers", "id", supplierId);
        long id = nextId("orders");
        long now = System.currentTimeMillis();
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("orderNo", "OB" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + id);
        o.put("type", 1);
        o.put("status", 1);
        o.put("supplier_id", supplierId);
        o.put("pedlar_id", 0);
        o.put("addr_detail", s.getJSONObject("address").getString("address"));
        o.put("create_time", now);
        for (String key : new String[]{"response_time", "finish_time", "amount", "discounted_amount", "evaluation_score", "rec_id", "pedlar_lat", "pedlar_lng"}) o.put(key, 0);
        o.put("is_settlement", 1);
        o.put("rec_id_name", "");
        o.put("delivered", false);
        o.put("subOrders", new JSONArray());
        st.getJSONArray("orders").add(o);
        return id;
    }

    /** The platform hands an unassigned order to a recycler who is taking orders (push 200). */
    public synchronized boolean dispatchOrder(long orderId, String mobile) {
        JSONObject o = find("orders", "id", orderId);
        JSONObject u = find("users", "mobile", mobile);
        if (o == null || u == null || o.getIntValue("status") != 1 || u.getIntValue("status") != 1) return false;
        take(u, o);
        push(u, "200", "您有新的订单，请尽快前往");
        return true;
    }

    /** The seller accepts (order done, push 310) or rejects (back to data entry, push 213) the submitted data. */
    public synchronized boolean sellerConfirm(long orderId, boolean accept) {
        JSONObject o = find("orders", "id", orderId);
        if (o == null || o.getIntValue("status") != 5) return false;
        JSONObject u = find("users", "id", o.getLongValue("pedlar_id"));
        if (accept) {
            JSONObject station = st.getJSONArray("packingStations").getJSONObject(0);
            o.put("status", 6);
            o.put("finish_time", System.currentTimeMillis());
            o.put("rec_id", station.getLongValue("id"));
            o.put("rec_id_name", station.getString("name"));
            o.put("delivered", false);
            u.put("status", 0);
            u.put("order_id", 0);
            push(u, "310", "商户已确认，订单完成");
        } else {
            o.put("status", 4);
            u.put("status", 3);
            push(u, "213", "商户驳回了交易数据，请重新录入");
        }
        return true;
    }

    /** The operator publishes a release: what 203 reports from now on. */
    public synchronized void setVersion(String appVersion, int isUpdate, String remark) {
        JSONObject v = st.getJSONObject("version");
        v.put("app_version", appVersion);
        v.put("is_update", isUpdate);
        v.put("remark", remark);
    }

    /** Every session ends (as on expiry or a server restart); calls then answer errorCode 102. */
    public synchronized void dropSessions() {
        sessions.clear();
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void handleApi(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) form.put(urlDecode(pair.substring(0, i)), urlDecode(pair.substring(i + 1)));
        }
        String body;
        String cookie = null;
        synchronized (this) {
            JSONObject session = sessions.get(sessionId(ex));
            int call = -1;
            try {
                call = Integer.parseInt(form.get("call"));
            } catch (RuntimeException ignored) {
            }
            newCookie = null;
            received.put(call, calls(call) + 1);
            String reply;
            if (session == null && !OPEN_CALLS.contains(call)) {
                reply = fail(NO_SESSION);
            } else {
                String text = decode(form.get("json"), session == null ? "" : session.getString("token"));
                System.out.println("[server] call " + call + " " + text);
                try {
                    JSONObject req = text == null ? null : text.trim().isEmpty() ? new JSONObject() : JSON.parseObject(text);
                    reply = req == null ? fail(BAD_REQUEST) : api(call, req, session);
                } catch (RuntimeException e) {
                    reply = fail(BAD_REQUEST);
                }
            }
            if (call == 10001 || call == 20303) {
                reply = encrypt(reply, APP_KEY);
            } else if (call == 30207) {
                reply = encrypt(reply, session == null ? "" : session.getString("token"));
            }
            body = reply;
            cookie = newCookie;
        }
        if (cookie != null) ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + cookie + "; Path=/");
        send(ex, 200, body.startsWith("{") ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8",
                body.getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            String name = ex.getRequestURI().getPath().substring("/file".length()).replaceFirst("^/", "");
            byte[] data;
            synchronized (this) {
                data = files.get(name);
            }
            if (data == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                String type = URLConnection.guessContentTypeFromName(name);
                send(ex, 200, type == null ? "application/octet-stream" : type, data);
            }
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String reply;
        synchronized (this) {
            if (sessions.get(sessionId(ex)) == null) {
                reply = fail(NO_SESSION);
            } else {
                reply = upload(body, type);
            }
        }
        send(ex, 200, "application/json; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps the first part that has a filename and answers its URL (HeadImageBean.info.url). */
    private String upload(byte[] body, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!m.find()) return fail(BAD_REQUEST);
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = 0;
        while (true) {
            int headerEnd = text.indexOf("\r\n\r\n", at);
            if (headerEnd < 0) return fail(BAD_REQUEST);
            String header = text.substring(at, headerEnd);
            int end = text.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (end < 0) return fail(BAD_REQUEST);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(header);
            if (f.find()) {
                String name = (files.size() + 1) + "-" + new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8).replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, Arrays.copyOfRange(body, headerEnd + 4, end));
                JSONObject info = new JSONObject();
                info.put("url", baseUrl() + "file/" + name);
                return ok(info);
            }
            at = end + delimiter.length;
        }
    }

    private static String sessionId(HttpExchange ex) {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies == null) return null;
        for (String c : cookies.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("SESSION")) return kv[1];
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- the calls -----------------------------------------------------------------------------

    private String api(int call, JSONObject req, JSONObject session) {
        JSONObject u = session == null ? null : find("users", "id", session.getLongValue("user_id"));
        switch (call) {
            case 102: return login(req);
            case 103: return smsCode(req);
            case 104: return sessionKeep(u);
            case 105: return register(req);
            case 106: return apply(req);
            case 1403: return resetPassword(req);
            case 202: return ok(st.get("integrationScale"));
            case 203: return ok(st.get("version"));
            case 205: return ok(st.get("carKinds"));
            case 206: return ok(Collections.singletonList(st.getString("supportPhone")));
            case 301: return ok(st.get("wasteKinds"));
            case 503: return ok(st.get("packingStations"));
            case 10202: return ok(st.get("areas"));
            case 10001: return ok(u.getIntValue("status"));
            case 10301: case 20303: return location(u, req);
            case 10401:
                if (req.getString("password") == null || req.getString("password").isEmpty()) return fail(BAD_REQUEST);
                u.put("password", req.getString("password"));
                return ok(null);
            case 10606: return ok(u.getDoubleValue("balance"));
            case 20002: return ok(u.getString("invite_code"));
            case 20201: return ok(profile(u));
            case 20202:
                for (String key : new String[]{"name", "head", "car_no"}) {
                    if (req.containsKey(key)) u.put(key, req.getString(key));
                }
                return ok(profile(u));
            case 20203: case 80103: return teamSellers(u, req);
            case 20206: return searchSellers(req);
            case 20301: return startTaking(u, req);
            case 20302: return stopTaking(u);
            case 20304: return addSeller(u, req);
            case 30002: return orderDetails(u, req, session);
            case 30003: case 30004: return ok(page(orderRows(u, req), req));
            case 30005: return ok(page(rows(1, 0, -1), req));
            case 30108: {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject o : orders()) {
                    int s = o.getIntValue("status");
                    if (o.getIntValue("type") == 4 && o.getLongValue("pedlar_id") == u.getLongValue("id") && (s == 2 || s == 3)) {
                        rows.add(orderJson(o));
                    }
                }
                return ok(rows);
            }
            case 30201: return cancel(u);
            case 30202: return submit(u, req);
            case 30204: {
                JSONObject o = current(u);
                if (o == null || u.getIntValue("status") != 2) return fail(WRONG_STATE);
                u.put("status", 3);
                o.put("status", 4);
                return ok(null);
            }
            case 30205: return replaceOrder(u, req, null);
            case 30206: return respond(u, req);
            case 30207: return ok(rows(1, 0, -1).size());
            case 30401: return assist(u, req);
            case 30402: {
                JSONObject o = current(u);
                return ok(o == null || o.getJSONArray("assistOrders") == null ? new JSONArray() : o.getJSONArray("assistOrders"));
            }
            case 30501: {
                List<JSONObject> rows = rows(1, 0, -1);
                rows.addAll(rows(2, u.getLongValue("id"), -1));
                return ok(page(rows, req));
            }
            case 30502: return ok(page(rows(6, u.getLongValue("id"), 0), req));
            case 30503: return ok(page(rows(6, u.getLongValue("id"), 1), req));
            case 30506: return toStation(u, req, session);
            case 80002: {
                JSONObject g = find("grades", "id", req.getLongValue("id"));
                return g == null ? fail(NOT_FOUND) : ok(g);
            }
            case 80101: return teamRecyclers(u, req);
            case 80102: {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject r : records(u)) rows.add((JSONObject) r.clone());
                return ok(page(rows, req));
            }
            default: return fail(UNKNOWN_CALL);
        }
    }

    private String login(JSONObject req) {
        String mobile = req.getString("mobile");
        String pass = req.getString("pass");
        JSONObject u = find("users", "mobile", mobile);
        if (u == null || pass == null || pass.isEmpty()) return fail(BAD_LOGIN);
        if (req.containsKey("password")) {
            if (u.getString("password").isEmpty() || !u.getString("password").equals(req.getString("password"))) return fail(BAD_LOGIN);
        } else if (req.containsKey("code")) {
            if (!useCode(mobile, req.getString("code"))) return fail(BAD_LOGIN);
        } else if (!pass.equals(u.getString("device"))) {
            return fail(BAD_DEVICE);
        }
        if (!u.getBooleanValue("applied")) return fail(NOT_APPLIED);
        u.put("device", pass);
        for (Iterator<JSONObject> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().getLongValue("user_id") == u.getLongValue("id")) it.remove();
        }
        JSONObject session = new JSONObject();
        session.put("user_id", u.getLongValue("id"));
        session.put("token", randomHex(8));
        newCookie = randomHex(16);
        sessions.put(newCookie, session);
        JSONObject info = profile(u);
        info.put("token", session.getString("token"));
        info.put("password", u.getString("password").isEmpty() ? "" : md5(u.getString("password")));
        return ok(info);
    }

    private String smsCode(JSONObject req) {
        String mobile = req.getString("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(BAD_REQUEST);
        String code = String.format("%04d", random.nextInt(10000));
        st.getJSONObject("smsCodes").put(mobile, code);
        // No SMS is sent: the code only goes to standard output and to smsCodes, where lastSmsCode
        // reads it and useCode spends it.
        System.out.println("SMS code for " + mobile + ": " + code);
        JSONObject info = new JSONObject();
        info.put("mobile", mobile);
        return ok(info);
    }

    private boolean useCode(String mobile, String code) {
        JSONObject codes = st.getJSONObject("smsCodes");
        if (code == null || !code.equals(codes.getString(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    private String sessionKeep(JSONObject u) {
        JSONArray queue = st.getJSONObject("pushes").getJSONArray(u.getString("id"));
        JSONObject info = new JSONObject();
        info.put("currentTime", System.currentTimeMillis());
        // The latest push is replayed on every 104; the app handles each msgId once.
        info.put("msgInfo", queue == null || queue.isEmpty() ? "" : json(queue.get(queue.size() - 1)));
        return ok(info);
    }

    private String register(JSONObject req) {
        String mobile = req.getString("mobile");
        String password = req.getString("password");
        if (mobile == null || password == null || password.isEmpty()) return fail(BAD_REQUEST);
        if (find("users", "mobile", mobile) != null || find("suppliers", "mobile", mobile) != null) return fail(EXISTS);
        if (!useCode(mobile, req.getString("code"))) return fail(BAD_CODE);
        JSONObject u = new JSONObject(true);
        u.put("id", nextId("users"));
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("device", "");
        u.put("applied", false);
        for (String key : new String[]{"name", "id_card", "icno", "car_no", "head", "regstrationId"}) u.put(key, "");
        for (String key : new String[]{"car_id", "score", "score_num", "discuss_score", "balance", "inviter", "status", "order_id", "lat", "lng"}) u.put(key, 0);
        u.put("type", 1);
        u.put("type_name", "回收员");
        u.put("grade_id", st.getJSONArray("grades").getJSONObject(0).getLongValue("id"));
        u.put("invite_code", "OB" + randomHex(2).toUpperCase());
        st.getJSONArray("users").add(u);
        JSONObject info = new JSONObject();
        info.put("mobile", mobile);
        return ok(info);
    }

    private String apply(JSONObject req) {
        JSONObject u = find("users", "mobile", req.getString("mobile"));
        if (u == null || find("carKinds", "id", req.getLongValue("car_id")) == null) return fail(NOT_FOUND);
        if (req.getString("name") == null || req.getString("id_card") == null) return fail(BAD_REQUEST);
        u.put("name", req.getString("name"));
        u.put("id_card", req.getString("id_card"));
        u.put("icno", req.getString("icno") == null ? "" : req.getString("icno"));
        u.put("car_id", req.getLongValue("car_id"));
        u.put("applied", true);
        return ok(null);
    }

    private String resetPassword(JSONObject req) {
        String mobile = req.getString("mobile");
        JSONObject u = find("users", "mobile", mobile);
        if (u == null) return fail(NOT_FOUND);
        if (req.getString("password") == null || req.getString("password").isEmpty()) return fail(BAD_REQUEST);
        if (!useCode(mobile, req.getString("code"))) return fail(BAD_CODE);
        u.put("password", req.getString("password"));
        return ok(null);
    }

    private String location(JSONObject u, JSONObject req) {
        u.put("lat", req.getDoubleValue("lat"));
        u.put("lng", req.getDoubleValue("lng"));
        JSONObject o = current(u);
        if (o != null && u.getIntValue("status") == 2) {
            o.put("pedlar_lat", req.getDoubleValue("lat"));
            o.put("pedlar_lng", req.getDoubleValue("lng"));
        }
        return ok(null);
    }

    /** 20301: the UpdateLocationService heartbeat carries lat/lng; any other form starts taking orders. */
    private String startTaking(JSONObject u, JSONObject req) {
        if (req.containsKey("lat")) return location(u, req);
        int s = u.getIntValue("status");
        if (s != 0 && s != 1) return fail(WRONG_STATE);
        u.put("status", 1);
        return ok(null);
    }

    private String stopTaking(JSONObject u) {
        int s = u.getIntValue("status");
        if (s != 0 && s != 1) return fail(WRONG_STATE);
        u.put("status", 0);
        return ok(null);
    }

    private String respond(JSONObject u, JSONObject req) {
        JSONObject o = find("orders", "id", req.getLongValue("id"));
        if (o == null) return fail(NOT_FOUND);
        int s = u.getIntValue("status");
        boolean free = o.getIntValue("status") == 1
                || o.getIntValue("status") == 2 && o.getLongValue("pedlar_id") == u.getLongValue("id");
        if (!free || s != 0 && s != 1) return fail(WRONG_STATE);
        take(u, o);
        return ok(null);
    }

    private void take(JSONObject u, JSONObject o) {
        o.put("pedlar_id", u.getLongValue("id"));
        o.put("status", 3);
        o.put("response_time", System.currentTimeMillis());
        o.put("pedlar_lat", u.getDoubleValue("lat"));
        o.put("pedlar_lng", u.getDoubleValue("lng"));
        u.put("status", 2);
        u.put("order_id", o.getLongValue("id"));
    }

    private String cancel(JSONObject u) {
        JSONObject o = current(u);
        if (o == null || u.getIntValue("status") != 2) return fail(WRONG_STATE);
        o.put("pedlar_id", 0);
        o.put("status", 1);
        o.put("response_time", 0);
        u.put("status", 0);
        u.put("order_id", 0);
        return ok(null);
    }

    private String submit(JSONObject u, JSONObject req) {
        JSONObject o = current(u);
        if (o == null || u.getIntValue("status") != 3) return fail(WRONG_STATE);
        trade(o, req);
        o.put("status", 5);
        u.put("status", 4);
        return ok(null);
    }

    /** Stores the trade data the app sends with 30202 / 30205 / 30401. */
    private void trade(JSONObject o, JSONObject req) {
        JSONArray subs = new JSONArray();
        JSONArray sent = req.getJSONArray("subOrders");
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject s = sent.getJSONObject(i);
            JSONObject line = new JSONObject(true);
            line.put("category_type_id", s.getIntValue("category_type_id"));
            line.put("weight", s.getDoubleValue("weight"));
            line.put("unit_price", s.getDoubleValue("unit_price"));
            line.put("total_price", s.getDoubleValue("total_price"));
            line.put("rec_weight", "");
            line.put("rec_unit_price", "");
            line.put("rec_total_price", "");
            subs.add(line);
        }
        o.put("subOrders", subs);
        o.put("amount", req.getDoubleValue("amount"));
        o.put("discounted_amount", req.containsKey("discounted_amount") ? req.getDoubleValue("discounted_amount") : req.getDoubleValue("amount"));
        o.put("is_settlement", req.getIntValue("is_settlement"));
    }

    /** 30205 (and 30401 with a seller): an order placed for a seller, already submitted. */
    private String replaceOrder(JSONObject u, JSONObject req, JSONArray assistOrders) {
        JSONObject s = find("suppliers", "id", req.getLongValue("supplier_id"));
        if (s == null) return fail(NOT_FOUND);
        int status = u.getIntValue("status");
        if (status != 0 && status != 1) return fail(WRONG_STATE);
        long now = System.currentTimeMillis();
        JSONObject o = new JSONObject(true);
        long id = nextId("orders");
        o.put("id", id);
        o.put("orderNo", "OB" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + id);
        o.put("type", 3);
        o.put("status", 5);
        o.put("supplier_id", s.getLongValue("id"));
        o.put("pedlar_id", u.getLongValue("id"));
        o.put("addr_detail", s.getJSONObject("address").getString("address"));
        o.put("create_time", now);
        o.put("response_time", now);
        o.put("finish_time", 0);
        o.put("evaluation_score", 0);
        o.put("rec_id", 0);
        o.put("rec_id_name", "");
        o.put("delivered", false);
        o.put("pedlar_lat", u.getDoubleValue("lat"));
        o.put("pedlar_lng", u.getDoubleValue("lng"));
        trade(o, req);
        if (assistOrders != null) o.put("assistOrders", assistOrders);
        st.getJSONArray("orders").add(o);
        u.put("status", 4);
        u.put("order_id", id);
        return ok(null);
    }

    /** 30401: pricing help for unpriced lines, on a new order for a seller or on the current order. */
    private String assist(JSONObject u, JSONObject req) {
        JSONArray lines = new JSONArray();
        JSONArray sent = req.getJSONArray("assistOrders");
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject line = (JSONObject) sent.getJSONObject(i).clone();
            JSONObject kind = find("wasteKinds", "id", line.getLongValue("category_type_id"));
            line.put("category_id_name", kind == null ? "" : kind.getString("type_name"));
            lines.add(line);
        }
        if (req.getIntValue("is_pedlar_push") == 1) return replaceOrder(u, req, lines);
        JSONObject o = current(u);
        if (o == null || u.getIntValue("status") != 3) return fail(WRONG_STATE);
        JSONArray subs = o.getJSONArray("subOrders");
        trade(o, req);
        if (req.getJSONArray("subOrders") == null) o.put("subOrders", subs);
        JSONArray old = o.getJSONArray("assistOrders");
        if (old != null) lines.addAll(0, old);
        o.put("assistOrders", lines);
        // Sent like the weighing data: the order waits and the form is locked (user status 4).
        o.put("status", 5);
        u.put("status", 4);
        return ok(null);
    }

    private String orderDetails(JSONObject u, JSONObject req, JSONObject session) {
        JSONObject o;
        if (req.containsKey("id")) {
            o = find("orders", "id", req.getLongValue("id"));
            if (o == null || o.getIntValue("status") != 1 && o.getLongValue("pedlar_id") != u.getLongValue("id")) return fail(NOT_FOUND);
            session.put("viewed", o.getLongValue("id"));
        } else {
            o = current(u);
            if (o == null) return fail(NOT_FOUND);
        }
        return ok(orderJson(o));
    }

    /** 30506: the order is the one last opened with 30002 {"id"} (the app sends no order id). */
    private String toStation(JSONObject u, JSONObject req, JSONObject session) {
        JSONObject o = find("orders", "id", session.getLongValue("viewed"));
        JSONObject station = find("packingStations", "id", req.getLongValue("rec_id"));
        if (o == null || station == null || o.getLongValue("pedlar_id") != u.getLongValue("id")) return fail(NOT_FOUND);
        if (o.getIntValue("status") < 6 || o.getBooleanValue("delivered")) return fail(WRONG_STATE);
        o.put("rec_id", station.getLongValue("id"));
        o.put("rec_id_name", station.getString("name"));
        o.put("delivered", true);
        return ok(null);
    }

    private String addSeller(JSONObject u, JSONObject req) {
        String mobile = req.getString("mobile");
        if (mobile == null || req.getString("name") == null || req.getJSONObject("address") == null) return fail(BAD_REQUEST);
        if (find("suppliers", "mobile", mobile) != null || find("users", "mobile", mobile) != null) return fail(EXISTS);
        JSONObject s = new JSONObject(true);
        long id = nextId("suppliers");
        s.put("id", id);
        s.put("name", req.getString("name"));
        s.put("realName", req.getString("name"));
        s.put("mobile", mobile);
        s.put("factory_name", req.getString("factory") == null ? "" : req.getString("factory"));
        s.put("backdrop", req.getString("backdrop"));
        s.put("head", "");
        s.put("signature", "");
        s.put("remark", req.getString("remark") == null ? "" : req.getString("remark"));
        s.put("inviter", u.getLongValue("id"));
        s.put("address", req.getJSONObject("address"));
        st.getJSONArray("suppliers").add(s);
        return ok(id);
    }

    private String searchSellers(JSONObject req) {
        String key = req.getString("searchParam");
        List<JSONObject> rows = new ArrayList<>();
        for (Object x : st.getJSONArray("suppliers")) {
            JSONObject s = (JSONObject) x;
            String text = s.getString("name") + " " + s.getString("realName") + " " + s.getString("mobile") + " " + s.getString("factory_name");
            if (key == null || key.isEmpty() || text.contains(key)) {
                JSONObject row = (JSONObject) s.clone();
                row.put("address", s.getJSONObject("address").clone());
                rows.add(row);
            }
        }
        return ok(page(rows, req));
    }

    private String teamSellers(JSONObject u, JSONObject req) {
        double rate = grade(u) == null ? 0 : grade(u).getDoubleValue("welfare_rate");
        List<JSONObject> rows = new ArrayList<>();
        for (Object x : st.getJSONArray("suppliers")) {
            JSONObject s = (JSONObject) x;
            if (s.getLongValue("inviter") == u.getLongValue("id")) rows.add(member(s, "supplier_id", rate));
        }
        return ok(page(rows, req));
    }

    private String teamRecyclers(JSONObject u, JSONObject req) {
        double rate = grade(u) == null ? 0 : grade(u).getDoubleValue("welfare_rate");
        List<JSONObject> rows = new ArrayList<>();
        for (Object x : st.getJSONArray("users")) {
            JSONObject p = (JSONObject) x;
            if (p.getLongValue("inviter") == u.getLongValue("id")) rows.add(member(p, "pedlar_id", rate));
        }
        JSONObject info = new JSONObject(true);
        double brokera = 0, reward = 0, welfare = 0;
        long last = 0;
        for (JSONObject r : records(u)) {
            brokera += r.getDoubleValue("totalBrokera");
            reward += r.getDoubleValue("totalReward");
            welfare += r.getDoubleValue("totalWelfare");
            last = Math.max(last, r.getLongValue("create_time"));
        }
        info.put("totalBrokera", round(brokera));
        info.put("totalReward", round(reward));
        info.put("totalWelfare", round(welfare));
        info.put("pedlar_count", rows.size());
        info.put("account_time", last);
        info.put("broList", page(rows, req));
        return ok(info);
    }

    /** A team member row: weight of their finished orders and the brokerage it earned. */
    private JSONObject member(JSONObject m, String orderKey, double rate) {
        double weight = 0, amount = 0;
        for (JSONObject o : orders()) {
            if (o.getLongValue(orderKey) != m.getLongValue("id") || o.getIntValue("status") < 6) continue;
            amount += o.getDoubleValue("amount");
            for (Object l : o.getJSONArray("subOrders")) {
                JSONObject kind = find("wasteKinds", "id", ((JSONObject) l).getLongValue("category_type_id"));
                if (kind == null || !"1".equals(kind.getString("remarks"))) weight += ((JSONObject) l).getDoubleValue("weight");
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("name", m.getString("name"));
        row.put("mobile", m.getString("mobile"));
        row.put("total_weight", round(weight));
        row.put("brokerage", round(amount * rate));
        return row;
    }

    // ---- views of the state --------------------------------------------------------------------

    /** The recycler's profile: UserBean, LoginBean and PedlarInforBean fields. */
    private JSONObject profile(JSONObject u) {
        JSONObject p = new JSONObject(true);
        p.put("id", u.getIntValue("id"));
        p.put("mobile", u.getString("mobile"));
        p.put("name", u.getString("name"));
        p.put("head", u.getString("head") == null || u.getString("head").isEmpty() ? null : u.getString("head"));
        p.put("status", u.getIntValue("status"));
        p.put("car_id", u.getLongValue("car_id"));
        p.put("car_no", u.getString("car_no"));
        JSONObject car = find("carKinds", "id", u.getLongValue("car_id"));
        p.put("car_type", car == null ? "" : car.getString("car_type"));
        p.put("type", u.getIntValue("type"));
        p.put("type_name", u.getString("type_name"));
        p.put("order_id", u.getIntValue("order_id"));
        int finished = 0;
        for (JSONObject o : orders()) {
            if (o.getLongValue("pedlar_id") == u.getLongValue("id") && o.getIntValue("status") >= 6) finished++;
        }
        p.put("order_num", finished);
        p.put("score", u.getIntValue("score"));
        p.put("score_num", u.getIntValue("score_num"));
        p.put("discuss_score", u.getIntValue("discuss_score"));
        p.put("regstrationId", u.getString("regstrationId"));
        JSONObject g = grade(u);
        if (g != null) {
            p.put("grade_id", g.getLongValue("id"));
            p.put("grade_name", g.getString("grade_name"));
            p.put("grade_size", g.getIntValue("grade_size"));
        }
        return p;
    }

    /** One order with the fields of every order bean (details and list rows). */
    private JSONObject orderJson(JSONObject o) {
        JSONObject s = find("suppliers", "id", o.getLongValue("supplier_id"));
        JSONObject r = new JSONObject(true);
        r.put("id", o.getLongValue("id"));
        r.put("orderNo", o.getString("orderNo"));
        r.put("type", o.getIntValue("type"));
        r.put("status", o.getIntValue("status"));
        r.put("addr_detail", o.getString("addr_detail"));
        r.put("address_details", o.getString("addr_detail"));
        for (String key : new String[]{"create_time", "response_time", "finish_time", "reserve_startTime", "reserve_endTime", "rec_id"}) {
            r.put(key, o.getLongValue(key));
        }
        r.put("amount", o.getDoubleValue("amount"));
        r.put("discounted_amount", o.getDoubleValue("discounted_amount"));
        r.put("is_settlement", o.getIntValue("is_settlement"));
        r.put("evaluation_score", o.getIntValue("evaluation_score"));
        r.put("rec_id_name", o.getString("rec_id_name") == null ? "" : o.getString("rec_id_name"));
        r.put("pedlar_lat", o.getDoubleValue("pedlar_lat"));
        r.put("pedlar_lng", o.getDoubleValue("pedlar_lng"));
        r.put("supplier_name", s.getString("name"));
        r.put("supplier_mobile", s.getString("mobile"));
        r.put("factory_name", s.getString("factory_name"));
        r.put("supplier_lat", s.getJSONObject("address").getDoubleValue("lat"));
        r.put("supplier_lng", s.getJSONObject("address").getDoubleValue("lng"));
        JSONObject supplier = new JSONObject(true);
        for (String key : new String[]{"name", "mobile", "head", "signature", "backdrop"}) supplier.put(key, s.getString(key));
        r.put("supplier", supplier);
        JSONArray subs = new JSONArray();
        for (Object x : o.getJSONArray("subOrders")) {
            JSONObject line = (JSONObject) ((JSONObject) x).clone();
            JSONObject kind = find("wasteKinds", "id", line.getLongValue("category_type_id"));
            line.put("category_id_name", kind == null ? "" : kind.getString("type_name"));
            line.put("remarks", kind == null ? "" : kind.getString("remarks"));
            subs.add(line);
        }
        r.put("subOrders", subs);
        if (o.containsKey("assistOrders")) r.put("assistOrders", o.getJSONArray("assistOrders"));
        return r;
    }

    /** Orders in a status (6 = finished, any later status too) and of a recycler (0 = none). delivered: -1 any, 0 no, 1 yes. */
    private List<JSONObject> rows(int status, long pedlarId, int delivered) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : orders()) {
            int s = o.getIntValue("status");
            if ((status == 6 ? s >= 6 : s == status) && o.getLongValue("pedlar_id") == pedlarId
                    && (delivered < 0 || o.getBooleanValue("delivered") == (delivered == 1))) {
                rows.add(orderJson(o));
            }
        }
        return rows;
    }

    /** 30003 / 30004: all the recycler's orders, newest first, within start_time..end_time when given. */
    private List<JSONObject> orderRows(JSONObject u, JSONObject req) {
        String from = req.getString("start_time");
        String to = req.getString("end_time");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : orders()) {
            long t = o.getLongValue("create_time");
            if (o.getLongValue("pedlar_id") != u.getLongValue("id")) continue;
            if (from != null && !from.isEmpty() && t < Long.parseLong(from)) continue;
            if (to != null && !to.isEmpty() && t > Long.parseLong(to)) continue;
            rows.add(orderJson(o));
        }
        return rows;
    }

    /** The requested page (page.showCount / page.currentPage; no page = everything), each row with its page info. */
    private static JSONArray page(List<JSONObject> rows, JSONObject req) {
        JSONObject p = req.getJSONObject("page");
        int size = p == null ? 0 : p.getIntValue("showCount");
        int current = p == null ? 1 : Math.max(1, p.getIntValue("currentPage"));
        if (size <= 0) {
            size = Math.max(1, rows.size());
            current = 1;
        }
        int total = (rows.size() + size - 1) / size;
        JSONArray out = new JSONArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            JSONObject info = new JSONObject(true);
            info.put("currentPage", current);
            info.put("totalPage", total);
            info.put("totalResult", rows.size());
            info.put("showCount", size);
            rows.get(i).put("page", info);
            out.add(rows.get(i));
        }
        return out;
    }

    /** All orders, newest first. */
    private List<JSONObject> orders() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st.getJSONArray("orders")) list.add((JSONObject) o);
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time"));
            }
        });
        return list;
    }

    private List<JSONObject> records(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (Object x : st.getJSONArray("records")) {
            if (((JSONObject) x).getLongValue("user_id") == u.getLongValue("id")) list.add((JSONObject) x);
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time"));
            }
        });
        return list;
    }

    private JSONObject current(JSONObject u) {
        return u.getLongValue("order_id") == 0 ? null : find("orders", "id", u.getLongValue("order_id"));
    }

    private JSONObject grade(JSONObject u) {
        return find("grades", "id", u.getLongValue("grade_id"));
    }

    private JSONObject find(String table, String key, Object value) {
        for (Object x : st.getJSONArray(table)) {
            JSONObject row = (JSONObject) x;
            Object v = row.get(key);
            if (v != null && (value instanceof Number ? v instanceof Number && ((Number) v).longValue() == ((Number) value).longValue()
                    : String.valueOf(v).equals(value))) {
                return row;
            }
        }
        return null;
    }

    private long nextId(String table) {
        long max = 0;
        for (Object x : st.getJSONArray(table)) max = Math.max(max, ((JSONObject) x).getLongValue("id"));
        return max + 1;
    }

    /** Sends a JPushBean to the user; 104 replays the latest one. */
    private void push(JSONObject u, String msgCall, String content) {
        JSONObject pushes = st.getJSONObject("pushes");
        JSONArray queue = pushes.getJSONArray(u.getString("id"));
        if (queue == null) {
            queue = new JSONArray();
            pushes.put(u.getString("id"), queue);
        }
        int msgId = st.getIntValue("lastMsgId") + 1;
        st.put("lastMsgId", msgId);
        JSONObject msg = new JSONObject(true);
        msg.put("msgId", String.valueOf(msgId));
        msg.put("msgType", "2");
        msg.put("msgCall", msgCall);
        msg.put("msgContent", content);
        // Only queued: nothing goes out through JPush, so the app sees the message only as the
        // msgInfo of its next call 104.
        queue.add(msg);
    }

    // ---- envelope, encryption, helpers ---------------------------------------------------------

    private static String ok(Object info) {
        JSONObject r = new JSONObject(true);
        r.put("state", 1);
        if (info != null) r.put("info", info);
        return json(r);
    }

    private static String fail(int errorCode) {
        JSONObject r = new JSONObject(true);
        r.put("state", 0);
        r.put("errorCode", errorCode);
        return json(r);
    }

    private static String json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** The json field as plain text: plain JSON, E (URL-encoded, app key), T (token) or TU (URL-encoded, token). */
    private static String decode(String raw, String token) {
        if (raw == null) return "";
        String t = raw.trim();
        if (t.isEmpty() || t.startsWith("{") || t.startsWith("[")) return t;
        for (String text : new String[]{urlDecode(t), t}) {
            for (String key : new String[]{APP_KEY, token}) {
                String s = decrypt(text, key);
                if (s != null && (s.trim().isEmpty() || s.trim().startsWith("{") || s.trim().startsWith("["))) return s;
            }
        }
        return null;
    }

    static String encrypt(String text, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, aesKey(key));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String base64, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, aesKey(key));
            return new String(c.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec aesKey(String key) {
        return new SecretKeySpec(Arrays.copyOf((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static final Pattern TIME = Pattern.compile("@(?:M(-?\\d+)D(\\d+)(?:H(\\d+))?|H(-?\\d+))");

    /** Turns the seed's "@M<k>D<d>[H<h>]" and "@H<n>" strings into epoch milliseconds. */
    private static void resolveTimes(Object node) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (Map.Entry<String, Object> e : o.entrySet()) {
                Long t = time(e.getValue());
                if (t != null) e.setValue(t); else resolveTimes(e.getValue());
            }
        } else if (node instanceof JSONArray) {
            for (Object x : (JSONArray) node) resolveTimes(x);
        }
    }

    private static Long time(Object value) {
        if (!(value instanceof String)) return null;
        Matcher m = TIME.matcher((String) value);
        if (!m.matches()) return null;
        Calendar c = Calendar.getInstance();
        if (m.group(4) != null) {
            c.add(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(4)));
        } else {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, Integer.parseInt(m.group(1)));
            c.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(m.group(2)), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            c.set(Calendar.HOUR_OF_DAY, m.group(3) == null ? 10 : Integer.parseInt(m.group(3)));
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return c.getTimeInMillis();
    }
}
