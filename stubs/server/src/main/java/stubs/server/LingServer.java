// Stand-in for the app's backend (the server behind LingMeiApi.API_URL): an in-memory HTTP server, seeded from seed.json.
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

/**
 * Answers, on a loopback port, every endpoint of api.md that the app calls. State lives in memory and is
 * seeded from seed.json; writes change it and later reads show them. WeChat Pay is billing and is
 * not rebuilt here: nothing marks an order paid, the trade check answers unpaid, and only an order
 * whose price is zero completes at once. GET requests are answered with a tiny page or image, so
 * the seed's URLs point at this server.
 */
public class LingServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final long D = 86400000L;

    /** One endpoint: returns the answer's data (null for none) or throws E. */
    interface H {
        JsonElement h(Req r) throws Exception;
    }

    /** A failed call: its status (20000 where the app reads none in particular), message and, for thirdLogin only, data. */
    static class E extends RuntimeException {
        final String status;
        final JsonElement data;

        E(String message) {
            this("20000", message, null);
        }

        E(String status, String message) {
            this(status, message, null);
        }

        E(String status, String message, JsonElement data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    final HttpServer http;
    final String base;
    final Map<String, H> routes = new HashMap<>();
    final Map<String, List<JsonObject>> db = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random rnd = new SecureRandom();
    JsonObject seed;
    long seq = 1000;
    int hot;

    public static LingServer start(int port) {
        try {
            return new LingServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        LingServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("listening on " + s.base);
    }

    LingServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = LingServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseString(new String(read(in), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        }
        days(seed, day0());
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    if (x.isJsonObject()) t(e.getKey()).add(x.getAsJsonObject());
                }
            }
        }
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for a mobile, for tests that run the server in-process. */
    public synchronized String smsCode(String mobile) {
        return sent.get(mobile);
    }

    /** A table of the state (users, torders, porders, trades, ...), for tests that run in-process. */
    public synchronized List<JsonObject> table(String name) {
        return t(name);
    }

    // ---------------------------------------------------------------- transport

    void serve(HttpExchange ex) throws IOException {
        try {
            // the raw target: a path that starts with "//" would parse as an authority
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/").replaceFirst("^/", "");
            byte[] body = read(ex.getRequestBody()), out;
            String type = "application/json;charset=utf-8";
            if ("POST".equals(ex.getRequestMethod())) {
                out = G.toJson(answer(path, ex.getRequestHeaders().getFirst("Content-Type"), body)).getBytes(StandardCharsets.UTF_8);
            } else if (files.containsKey(path) || path.matches(".*\\.(png|jpg)")) {
                type = "image/png";
                out = files.containsKey(path) ? files.get(path) : png(path);
            } else {
                type = "text/html;charset=utf-8";
                InputStream page = path.equals("views/signUpForm.html") ? LingServer.class.getResourceAsStream("/views/signUpForm.html") : null;
                out = page != null ? read(page) : ("<html><body><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    synchronized JsonObject answer(String path, String type, byte[] body) {
        JsonObject res = new JsonObject();
        try {
            H h = routes.get(path);
            if (h == null) throw new E("404", "接口不存在");
            Req r = new Req(type, body);
            JsonElement data = h.h(r);
            res.addProperty("status", path.startsWith("liveservice/") ? "0" : "10000");
            res.addProperty("message", r.msg);
            if (data != null) res.add("data", data);
        } catch (E e) {
            res.addProperty("status", e.status);
            res.addProperty("message", e.getMessage());
            if (e.data != null) res.add("data", e.data);
        } catch (Exception e) {
            e.printStackTrace();
            res.addProperty("status", "500");
            res.addProperty("message", "服务器错误");
        }
        res.addProperty("time", String.valueOf(System.currentTimeMillis()));
        return res;
    }

    /** One request: the top-level fields, its data (parsed again when sent as a string), the user. */
    class Req {
        JsonObject top = new JsonObject(), d = new JsonObject();
        String msg = "成功";
        byte[] file;

        Req(String type, byte[] body) {
            if (type != null && type.startsWith("multipart/")) {
                String raw = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : raw.split("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"))) {
                    int at = part.indexOf("\r\n\r\n");
                    Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                    if (at < 0 || !m.find()) continue;
                    byte[] v = part.substring(at + 4, Math.max(at + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                    if (part.substring(0, at).contains("filename=")) file = v;
                    else top.addProperty(m.group(1), new String(v, StandardCharsets.UTF_8));
                }
            } else if (body.length > 0) {
                top = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonElement e = top.get("data");
                if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
                if (e != null && e.isJsonObject()) d = e.getAsJsonObject();
            }
        }

        String s(String k) {
            return LingServer.s(d, k);
        }

        JsonObject me() {
            return sessions.get(LingServer.s(top, "appToken"));
        }

        JsonObject user() {
            JsonObject u = me();
            if (u == null) throw new E("10001", "请先登录");
            return u;
        }

        Stream<JsonObject> acts() {
            return t("activities").stream().filter(a -> inArea(a, s("areaId")));
        }
    }

    // ---------------------------------------------------------------- helpers

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 255) / 255f, .45f, .85f));
        g.fillRect(0, 0, 16, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Seed times are written "@days from today 0:00" and become epoch ms here. */
    static void days(JsonElement e, long t0) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                JsonElement v = x.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("@")) {
                    x.setValue(new JsonPrimitive(String.valueOf(t0 + (long) (Double.parseDouble(v.getAsString().substring(1)) * D))));
                } else {
                    days(v, t0);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) days(v, t0);
        }
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static Stream<JsonObject> objs(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    static JsonArray arr(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long ms(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static List<String> list(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    /** True when field k (an array or a comma list) holds v. */
    static boolean has(JsonObject o, String k, String v) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.getAsString().equals(v)) return true;
            return false;
        }
        return list(s(o, k)).contains(v);
    }

    static boolean like(String text, JsonObject o, String... keys) {
        for (String k : keys) if (s(o, k).contains(text)) return true;
        return text.isEmpty();
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String fmt(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long day0() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long date(String text) {
        try {
            return text.isEmpty() ? day0() : new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            throw new E("日期格式错误");
        }
    }

    /** The span a search's timeType names: today, tomorrow, this week, this weekend, this month, custom. */
    static long[] span(String type, String from, String to) {
        long t0 = day0();
        Calendar c = Calendar.getInstance();
        int monday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        switch (type) {
            case "1": return new long[]{t0, t0 + D};
            case "2": return new long[]{t0 + D, t0 + 2 * D};
            case "3": return new long[]{t0 - monday * D, t0 + (7 - monday) * D};
            case "4": return new long[]{t0 + (5 - monday) * D, t0 + (7 - monday) * D};
            case "5":
                c.setTimeInMillis(t0);
                c.set(Calendar.DAY_OF_MONTH, 1);
                long first = c.getTimeInMillis();
                c.add(Calendar.MONTH, 1);
                return new long[]{first, c.getTimeInMillis()};
            case "80": return new long[]{date(from), date(to) + D};
            default: return null;
        }
    }

    String id() {
        return String.valueOf(++seq);
    }

    static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    JsonArray imgs(String name, int n) {
        JsonArray a = new JsonArray();
        for (int k = 1; k <= n; k++) a.add(o("imgUrl", img(name + "-" + k), "type", "10"));
        return a;
    }

    List<JsonObject> t(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows of a table whose fields equal the given key/value pairs. */
    Stream<JsonObject> where(String table, String... kv) {
        return t(table).stream().filter(x -> {
            for (int k = 0; k < kv.length; k += 2) if (!kv[k + 1].equals(s(x, kv[k]))) return false;
            return true;
        });
    }

    JsonObject find(String table, String k, String v) {
        return where(table, k, v).findFirst().orElse(null);
    }

    static String uid(JsonObject u) {
        return u == null ? "-" : s(u, "id");
    }

    List<JsonObject> mine(String table, JsonObject u) {
        return where(table, "userId", uid(u)).collect(Collectors.toList());
    }

    JsonObject mineOne(String table, String k, String v, JsonObject u) {
        return where(table, k, v, "userId", uid(u)).findFirst().orElseThrow(() -> new E("记录不存在"));
    }

    static String n(Collection<?> c) {
        return String.valueOf(c.size());
    }

    JsonObject act(String id) {
        return find("activities", "activityId", id);
    }

    JsonObject ent(String id) {
        return find("enterprises", "entId", id);
    }

    JsonObject prod(String id) {
        return find("products", "productId", id);
    }

    JsonObject ticket(JsonObject a, String id) {
        return objs(a.getAsJsonArray("tickets")).filter(x -> id.equals(s(x, "ticketId"))).findFirst().orElse(null);
    }

    /** A ticket type stands for its activity where coupons name what they apply to. */
    String owner(String id) {
        for (JsonObject a : t("activities")) if (ticket(a, id) != null) return s(a, "activityId");
        return id;
    }

    boolean inArea(JsonObject x, String area) {
        if (area.isEmpty() || "10".equals(area)) return true;
        for (String c = s(x, "areaId"); !c.isEmpty(); c = s(find("areas", "cid", c), "parent")) if (c.equals(area)) return true;
        return false;
    }

    List<JsonObject> children(String cid) {
        return where("areas", "parent", cid.isEmpty() ? "0" : cid).collect(Collectors.toList());
    }

    static boolean ended(JsonObject a) {
        return ms(a, "endTime") < now();
    }

    static boolean overlaps(JsonObject a, long from, long to) {
        return ms(a, "startTime") < to && ms(a, "endTime") >= from;
    }

    static double minPrice(JsonObject a) {
        return objs(a.getAsJsonArray("tickets")).mapToDouble(x -> d(x, "price")).min().orElse(0);
    }

    static boolean priced(JsonObject a, String level) {
        return "20".equals(level) ? minPrice(a) == 0 : !"30".equals(level) || minPrice(a) > 0;
    }

    /** zhpx "2" lists the newest first; anything else keeps the seed's order. */
    static List<JsonObject> sorted(Stream<JsonObject> l, String zhpx) {
        return ("2".equals(zhpx) ? l.sorted(Comparator.comparingLong((JsonObject a) -> ms(a, "startTime")).reversed()) : l).collect(Collectors.toList());
    }

    /** Items named in topIds (positionIds) first, in that order. */
    static List<JsonObject> top(List<JsonObject> l, String topIds) {
        List<String> ids = list(topIds);
        l.sort(Comparator.comparingInt(x -> ids.contains(s(x, "positionId")) ? ids.indexOf(s(x, "positionId")) : ids.size()));
        return l;
    }

    /** A 1-based page of 10 (or of data.limit); startNum or page, absent or 0 meaning 1. */
    static JsonArray page(List<JsonObject> l, JsonObject d, Function<JsonObject, JsonElement> f) {
        int size = i(d, "limit") > 0 ? i(d, "limit") : 10, p = Math.max(1, i(d, d.has("page") ? "page" : "startNum"));
        return arr(l.stream().skip((long) (p - 1) * size).limit(size).map(f));
    }

    List<JsonObject> follows(JsonObject u, String type) {
        return where("follows", "userId", uid(u), "resourceType", type).collect(Collectors.toList());
    }

    boolean followed(JsonObject u, String type, String id) {
        return where("follows", "userId", uid(u), "resourceType", type, "resourceId", id).findAny().isPresent();
    }

    JsonObject login(JsonObject u) {
        String tok = uuid();
        sessions.put(tok, u);
        JsonObject v = u.deepCopy();
        v.remove("pwd");
        return put(v, "appToken", tok, "token", tok, "uid", "lm" + s(u, "id"), "userSig", uuid());
    }

    JsonObject newUser(String mobile) {
        JsonObject u = o("id", id(), "mobile", mobile, "pwd", "", "loginName", "", "avatar", img("avatar"), "birthday", "", "email", "",
                "sex", "2", "userType", "0", "entId", "", "entFlag", "0", "qq", "", "weiBo", "", "weiChar", "");
        u.addProperty("nickName", "用户" + s(u, "id"));
        t("users").add(u);
        return u;
    }

    /** Checks the SMS code sent to a mobile; take also uses it up. */
    void code(String mobile, String code, boolean take) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new E("验证码错误");
        if (take) codes.remove(mobile);
    }

    /** Gives u the mobile. A new third-party user joins the account that has it; any other account loses it. */
    void bind(JsonObject u, String mobile) {
        JsonObject other = find("users", "mobile", mobile);
        if (other != null && other != u && s(u, "mobile").isEmpty()) {
            for (String k : new String[]{"qq", "weiBo", "weiChar"}) if (!s(u, k).isEmpty()) other.addProperty(k, s(u, k));
            t("users").remove(u);
            sessions.replaceAll((k, v) -> v == u ? other : v);
            return;
        }
        if (other != null) other.addProperty("mobile", "");
        u.addProperty("mobile", mobile);
    }

    int balance(JsonObject u) {
        return mine("yf", u).stream().mapToInt(x -> ("2".equals(s(x, "type")) ? -1 : 1) * i(x, "amount")).sum();
    }

    // ---------------------------------------------------------------- views

    /** An activity under every name the app's beans read it by. */
    JsonObject av(JsonObject a, JsonObject u) {
        JsonObject v = a.deepCopy(), e = ent(s(a, "entId"));
        String id = s(a, "activityId"), img = img("act" + id), web = base + "views/activity.html?id=" + id;
        v.remove("tickets");
        for (String k : new String[]{"imgUrl", "coverImg", "img", "bannerImg", "liveUrl", "liveCoverImg", "shareImg"}) v.addProperty(k, img);
        for (String k : new String[]{"webUrl", "shareUrl", "activityUrl"}) v.addProperty(k, web);
        return put(v, "id", id, "activityTiTle", s(a, "title"), "positionId", "p" + id, "bannerApplyId", "p" + id,
                "companyName", s(e, "name"), "enterpriseName", s(e, "name"), "enterpriseHomeUrl", base + "views/enterpriseHomePage.html?id=" + s(e, "entId"),
                "createDate", s(a, "startTime"), "endDate", s(a, "endTime"), "coverImgs", imgs("act" + id, 1), "imageValueList", imgs("act" + id, 1),
                "activityImageValueList", imgs("act" + id, 3), "tags", arr(t("tags").stream().filter(x -> has(a, "tagIds", s(x, "tagId")))),
                "thumbUpToolId", id, "messageToolId", id, "thumbUpNum", String.valueOf(where("likes", "activityId", id).count()),
                "thumbUpFlag", where("likes", "activityId", id, "userId", uid(u)).findAny().isPresent() ? "10" : "20",
                "collectionFlag", followed(u, "2", id) ? "10" : "20", "followFlag", followed(u, "2", id) ? "10" : "20",
                "liveFlag", find("liveRooms", "activityId", id) != null ? "20" : "10", "sId", s(a, "sId"), "minPrice", money(minPrice(a)),
                "signUpUrl", a.getAsJsonArray("tickets").size() > 0 ? base + "views/signUp.html?id=" + id : "");
    }

    JsonObject ev(JsonObject e, JsonObject u) {
        String id = s(e, "entId"), logo = img("ent" + id), web = base + "views/enterpriseHomePage.html?id=" + id;
        List<JsonObject> acts = where("activities", "entId", id).collect(Collectors.toList());
        return o("enterpriseId", id, "entId", id, "enterpriseName", s(e, "name"), "name", s(e, "name"), "title", s(e, "name"),
                "enterpriseLabel", s(e, "label"), "activityType", arr(Stream.of(o("name", s(e, "label")))), "enterpriseImageUrl", logo, "imgUrl", logo, "icon", logo,
                "webUrl", web, "entUrl", web, "activityCount", n(acts), "imageValueList", imgs("ent" + id, 1), "followFlag", followed(u, "1", id) ? "10" : "20",
                "activityList", arr(acts.stream().limit(2).map(a -> o("title", s(a, "title"), "img", img("act" + s(a, "activityId")),
                        "webUrl", base + "views/activity.html?id=" + s(a, "activityId")))));
    }

    JsonObject ov(JsonObject x) {
        String id = s(x, "originId");
        return o("positionId", "p" + id, "bannerApplyId", "p" + id, "title", s(x, "title"), "companyName", s(ent(s(x, "entId")), "name"),
                "imgUrl", img("org" + id), "webUrl", base + "views/originList.html?id=" + id, "originList", imgs("org" + id, i(x, "imgs")));
    }

    JsonObject pv(JsonObject p) {
        JsonObject v = p.deepCopy(), e = ent(s(p, "entId"));
        String id = s(p, "productId"), entId = s(p, "entId");
        v.remove("activityIds");
        for (String k : new String[]{"id", "prdId", "pId", "goodId"}) v.addProperty(k, id);
        for (int k = 1; k <= 5; k++) v.addProperty("resImgUrl" + k, k <= i(p, "imgs") ? img("prd" + id + "-" + k) : "");
        return put(v, "price", s(p, "gdsPrice"), "imgUrl", img("prd" + id + "-1"), "resVideoUrl", "", "resVideoThumbnailUrl", "",
                "enterpriseId", entId, "companyName", s(e, "name"), "entAppLogo", img("ent" + entId), "entUrl", base + "views/enterpriseHomePage.html?id=" + entId,
                "activityCount", String.valueOf(where("activities", "entId", entId).count()),
                "liveActivityCount", String.valueOf(where("activities", "entId", entId).filter(a -> find("liveRooms", "activityId", s(a, "activityId")) != null).count()),
                "productCount", String.valueOf(where("products", "entId", entId).count()),
                "entFollowCount", String.valueOf(where("follows", "resourceType", "1", "resourceId", entId).count()));
    }

    JsonObject tagv(JsonObject x) {
        return put(x.deepCopy(), "img", img("tag" + s(x, "tagId")));
    }

    JsonArray tags(String type) {
        return arr(where("tags", "type", type).map(this::tagv));
    }

    /** A ticket order is "40" (expired) once its activity ends unattended. */
    String tstatus(JsonObject t) {
        return "20".equals(s(t, "status")) && ended(act(s(t, "activityId"))) ? "40" : s(t, "status");
    }

    JsonObject tv(JsonObject t) {
        JsonObject a = act(s(t, "activityId")), v = t.deepCopy();
        JsonArray valid = new JsonArray(), invalid = new JsonArray();
        String st = tstatus(t);
        for (JsonElement e : t.getAsJsonArray("codes")) {
            JsonObject c = e.getAsJsonObject();
            boolean used = c.get("used").getAsBoolean();
            (used || !"20".equals(st) ? invalid : valid).add(o("code", s(c, "code"), "type", used ? "10" : "20", "useDate", s(c, "useDate")));
        }
        v.remove("codes");
        return put(v, "status", st, "title", s(a, "title"), "position", s(a, "address"), "startDate", s(a, "startTime"), "endDate", s(a, "endTime"),
                "expiryDate", s(a, "endTime"), "coverImg", img("act" + s(a, "activityId")), "validTickets", valid, "invalidTickets", invalid,
                "payWay", seed.get("payWays"));
    }

    JsonObject tpl(JsonObject uc) {
        return find("coupons", "couponId", s(uc, "couponId"));
    }

    /** A user coupon is "1" unused, "2" used or "3" expired. */
    String ustatus(JsonObject uc) {
        return "2".equals(s(uc, "status")) ? "2" : ms(tpl(uc), "endTime") < now() ? "3" : "1";
    }

    JsonObject ucv(JsonObject uc) {
        return put(tpl(uc).deepCopy(), "couponId", s(uc, "userCouponId"), "status", ustatus(uc));
    }

    List<JsonObject> usable(JsonObject u, String entId, String type, Collection<String> keys, double total) {
        return mine("ucoupons", u).stream().filter(uc -> {
            JsonObject c = tpl(uc);
            return "1".equals(ustatus(uc)) && entId.equals(s(c, "entId")) && (s(c, "orderType").isEmpty() || s(c, "orderType").equals(type))
                    && d(c, "threshold") <= total && (c.getAsJsonArray("objIds").size() == 0 || keys.stream().anyMatch(k -> has(c, "objIds", owner(k))));
        }).collect(Collectors.toList());
    }

    static double offer(JsonObject c, double total) {
        return "0".equals(s(c, "couponType")) ? Math.min(d(c, "value"), total) : Double.parseDouble(money(total * (10 - d(c, "value")) / 10));
    }

    /** Uses the user's coupon on an order and returns the amount it takes off. */
    double useCoupon(JsonObject u, String ucId, String entId, String type, Collection<String> keys, double total) {
        if (ucId.isEmpty()) return 0;
        JsonObject uc = usable(u, entId, type, keys, total).stream().filter(x -> ucId.equals(s(x, "userCouponId"))).findFirst()
                .orElseThrow(() -> new E("优惠券不可用"));
        uc.addProperty("status", "2");
        return offer(tpl(uc), total);
    }

    /** Opens an unpaid trade for orders and answers the WeChat Pay fields; nothing here pays it. */
    JsonObject trade(List<JsonObject> orders) {
        String id = id();
        orders.forEach(x -> x.addProperty("tradeId", id));
        t("trades").add(o("tradeId", id, "payStatus", "0"));
        return o("tradeId", id, "appId", "", "partnerId", "", "payId", "wx" + id, "noncestr", uuid().substring(0, 16),
                "timestamp", String.valueOf(now() / 1000), "sign", "");
    }

    void issueCodes(JsonObject t) {
        t.addProperty("status", "20");
        for (int k = 0; k < i(t, "num"); k++) {
            t.getAsJsonArray("codes").add(o("code", String.format("%06d%06d", rnd.nextInt(1000000), rnd.nextInt(1000000)), "used", false, "useDate", ""));
        }
    }

    static final String[] ADDRESS = {"userName", "mobile", "provinceVal", "cityVal", "areaVal", "detailedAddress"};
    static final String[] ADDRESS_INT = {"provinceKey", "cityKey", "areaKey", "isDefault"};

    JsonObject address(JsonObject row, Req r, JsonObject u) {
        for (String k : new String[]{"userName", "mobile", "detailedAddress"}) {
            if (r.s(k).trim().isEmpty()) throw new E("请输入完整信息");
        }
        for (String k : ADDRESS) row.addProperty(k, r.s(k));
        for (String k : ADDRESS_INT) row.addProperty(k, i(r.d, k));
        if (i(row, "isDefault") == 1) mine("addresses", u).forEach(x -> x.addProperty("isDefault", x == row ? 1 : 0));
        return row;
    }

    // ---------------------------------------------------------------- endpoints

    void on(String path, H h) {
        routes.put(path, h);
    }

    void routes() {
        // 账号：登录、注册、验证码、密码、手机号
        on("loginAndRegister/loginByAccount", r -> {
            String acc = r.s("account");
            JsonObject u = t("users").stream().filter(x -> !acc.isEmpty() && (acc.equals(s(x, "mobile")) || acc.equals(s(x, "loginName")))).findFirst()
                    .orElseThrow(() -> new E("该账号未注册"));
            if ("20".equals(r.s("type"))) code(acc, r.s("pwd"), true);
            else if (s(u, "pwd").isEmpty() || !s(u, "pwd").equals(r.s("pwd"))) throw new E("账号或密码错误");
            return login(u);
        });
        on("loginAndRegister/thirdLogin", r -> {
            String key = "10".equals(r.s("type")) ? "qq" : "weiChar", openId = r.s("open_id");
            if (openId.isEmpty()) throw new E("授权信息无效");
            JsonObject u = find("users", key, openId);
            if (u == null) {
                u = newUser("");
                put(u, key, openId, "nickName", ("qq".equals(key) ? "QQ用户" : "微信用户") + s(u, "id"));
            }
            JsonObject v = login(u);
            // a user with no phone yet gets its data with another status and binds one first
            if (s(u, "mobile").isEmpty()) throw new E("MEMBERMGT.USER_ERROR_010", "请先绑定手机号", v);
            return v;
        });
        on("loginAndRegister/signOut", r -> {
            r.user();
            sessions.remove(s(r.top, "appToken"));
            return null;
        });
        on("register/CheckPhone", r -> {
            if (find("users", "mobile", r.s("mobile")) != null) throw new E("MEMBERMGT.USER_ERROR_006", "该手机号已注册");
            return null;
        });
        H send = r -> {
            String m = r.s("mobile");
            if (m.isEmpty()) throw new E("手机号不能为空");
            String c = String.format("%06d", rnd.nextInt(1000000));
            codes.put(m, c);
            sent.put(m, c);
            System.out.println("sms " + m + " " + c);
            return o("appToken", sessions.containsKey(r.s("flag")) ? r.s("flag") : uuid());
        };
        on("register/sendIdentifyingCode", send);
        on("register/sendQuickLoginVerifyCode", send);
        on("register/userRegister", r -> {
            String m = r.s("mobile");
            if (find("users", "mobile", m) != null) throw new E("MEMBERMGT.USER_ERROR_006", "该手机号已注册");
            if (r.s("pwd").isEmpty()) throw new E("密码不能为空");
            code(m, r.s("idcode"), true);
            newUser(m).addProperty("pwd", r.s("pwd"));
            return null;
        });
        on("usersinformation/VaildCheckCode", r -> {
            code(r.s("mobile"), r.s("checkcode"), true);
            verified.add(r.s("mobile"));
            return null;
        });
        on("usersinformation/directChangePassword", r -> {
            JsonObject u = find("users", "mobile", r.s("mobile"));
            if (u == null || !verified.remove(r.s("mobile"))) throw new E("请先验证手机号");
            if (r.s("firstPwd").isEmpty()) throw new E("密码不能为空");
            u.addProperty("pwd", r.s("firstPwd"));
            return null;
        });
        on("usersinformation/changePassword", r -> {
            JsonObject u = r.user();
            if (!s(u, "pwd").equals(r.s("oldPwd"))) throw new E("原密码错误");
            if (r.s("newPwd").isEmpty()) throw new E("密码不能为空");
            u.addProperty("pwd", r.s("newPwd"));
            return null;
        });
        on("usersinformation/changeMobile", r -> {
            JsonObject u = r.user(), other = find("users", "mobile", r.s("mobile"));
            code(r.s("mobile"), r.s("checkcode"), false);
            if (other != null && other != u && !"1".equals(r.s("mobileType"))) {
                verified.add(r.s("mobile"));
                throw new E("MEMBERMGT.USER_ERROR_006", "该电话已存在！");
            }
            codes.remove(r.s("mobile"));
            verified.remove(s(u, "mobile"));
            bind(u, r.s("mobile"));
            return null;
        });

        // 个人中心：资料、关注、浏览记录
        on("search/getMyinformation", r -> {
            JsonObject u = r.me(), info = new JsonObject();
            for (String k : "nickName,avatar,loginName,mobile,birthday,sex,qq,weiBo,weiChar,entFlag,email".split(",")) info.addProperty(k, s(u, k));
            return o("yifen", String.valueOf(balance(u)), "lijuan", n(mine("ucoupons", u).stream().filter(x -> "1".equals(ustatus(x))).collect(Collectors.toList())),
                    "liwu", n(mine("gifts", u)), "qiye", n(follows(u, "1")), "huodong", n(follows(u, "2")), "order", n(mine("porders", u)),
                    "jilu", n(mine("history", u)), "baoming", n(mine("torders", u)), "restUserInfo", info,
                    "exclusiveValues", page(t("activities"), r.d, a -> av(a, u)));
        });
        on("usersinformation/modifyUserInformation", r -> {
            JsonObject u = r.user();
            String f = r.s("updateflag"), v = r.s("update");
            if (f.isEmpty()) {
                // binds a phone whose code was checked by changeMobile
                if (!verified.remove(r.s("mobile"))) throw new E("请先验证手机号");
                bind(u, r.s("mobile"));
                return null;
            }
            String[] keys = {"loginName", "nickName", "email", "birthday", "sex", "qq", "weiBo", "weiChar", "qq", "weiBo", "weiChar"};
            int k = f.matches("\\d{1,2}") ? Integer.parseInt(f) : -1;
            if (k < 0 || k >= keys.length) throw new E("参数错误");
            if (k == 0 && !s(u, "loginName").isEmpty()) throw new E("用户名不支持修改");
            if (k >= 5 && k <= 7) v = r.s("open_id");
            if (k >= 8) v = "";
            if ((k == 0 || k >= 5 && k <= 7) && find("users", keys[k], v) != null) throw new E("已被其他用户使用");
            u.addProperty(keys[k], v);
            return null;
        });
        on("usersinformation/changeAvatar", r -> {
            JsonObject u = r.user();
            if (r.file == null || r.file.length == 0) throw new E("图像不存在，上传失败");
            String name = "files/avatar" + id() + ".png";
            files.put(name, r.file);
            u.addProperty("avatar", base + name);
            return o("avatar", base + name);
        });
        on("usersinformation/sendFeedback", r -> {
            JsonObject u = r.user();
            if (r.s("text").trim().isEmpty()) throw new E("内容不能为空");
            t("feedback").add(o("userId", uid(u), "text", r.s("text"), "name", r.s("name"), "account", r.s("account")));
            return null;
        });
        on("usersinformation/getMyOperation", r -> {
            JsonObject u = r.user();
            switch (r.s("operationType")) {
                case "40":
                    return o("activityList", page(follows(u, "2").stream().map(f -> act(s(f, "resourceId"))).collect(Collectors.toList()), r.d, a -> av(a, u)));
                case "60":
                    return o("activityList", page(mine("history", u).stream().map(h -> act(s(h, "activityId"))).collect(Collectors.toList()), r.d, a -> av(a, u)));
                case "50":
                    return o("enterpriseList", page(follows(u, "1").stream().map(f -> ent(s(f, "resourceId"))).collect(Collectors.toList()), r.d, e -> ev(e, u)));
                case "70":
                    return o("goodList", page(follows(u, "5"), r.d, f -> {
                        JsonObject p = pv(prod(s(f, "resourceId")));
                        return o("pId", s(p, "pId"), "title", s(p, "title"), "price", s(p, "price"), "createDate", s(f, "time"), "imgUrl", s(p, "imgUrl"));
                    }));
                default:
                    throw new E("参数错误");
            }
        });
        on("usersinformation/deleteBrowsingHistory", r -> {
            JsonObject u = r.user();
            List<String> ids = list(r.s("activityIds"));
            String type = "20".equals(r.s("type")) ? "2" : "1";
            if ("10".equals(r.s("type"))) {
                t("history").removeIf(h -> uid(u).equals(s(h, "userId")) && (ids.isEmpty() || ids.contains(s(h, "activityId"))));
            } else {
                t("follows").removeIf(f -> uid(u).equals(s(f, "userId")) && type.equals(s(f, "resourceType")) && ids.contains(s(f, "resourceId")));
            }
            return null;
        });
        on("register/userAddFollow", r -> {
            JsonObject u = r.user();
            String type = r.s("resourceType");
            List<String> ids = list(r.s("resourceId"));
            Map<String, Function<String, JsonObject>> kinds = new HashMap<>();
            kinds.put("1", this::ent);
            kinds.put("2", this::act);
            kinds.put("5", this::prod);
            if (ids.isEmpty() || !kinds.containsKey(type) || ids.stream().anyMatch(x -> kinds.get(type).apply(x) == null)) throw new E("关注的内容不存在");
            boolean added = false;
            for (String id : ids) {
                if (!t("follows").removeIf(f -> uid(u).equals(s(f, "userId")) && type.equals(s(f, "resourceType")) && id.equals(s(f, "resourceId")))) {
                    t("follows").add(0, o("userId", uid(u), "resourceType", type, "resourceId", id, "time", String.valueOf(now())));
                    added = true;
                }
            }
            r.msg = "5".equals(type) ? (added ? "收藏成功" : "已取消收藏") : (added ? "关注成功" : "取消关注成功");
            return null;
        });
        on("usersinformation/savaTagToRedis", r -> null);

        // 首页、频道、标签、轮播图
        on("homePage/getIndexActivities", r -> {
            List<JsonObject> acts = r.acts().collect(Collectors.toList());
            return o("recommendActivities", arr(acts.stream().filter(a -> has(a, "kinds", "hot")).limit(3).map(a -> av(a, null))),
                    "majorActivities", arr(acts.stream().filter(a -> has(a, "kinds", "major")).limit(4).map(a -> av(a, null))),
                    "beingLive", arr(acts.stream().filter(a -> find("liveRooms", "activityId", s(a, "activityId")) != null).limit(4).map(a -> av(a, null))),
                    "originActivities", arr(t("origins").stream().filter(x -> inArea(x, r.s("areaId"))).limit(4).map(this::ov)),
                    "enterpriseLogo", arr(t("enterprises").stream().filter(x -> inArea(x, r.s("areaId"))).map(e -> ev(e, null))),
                    "localGroupValueList", arr(t("modules").stream().map(m -> put(m.deepCopy(), "bannerApplyId", "p" + s(m, "moduleId"),
                            "moduleList", arr(acts.stream().filter(a -> s(m, "moduleId").equals(s(a, "module"))).limit(4).map(a -> av(a, null)))))),
                    "yousExclusive", page(acts, r.d, a -> av(a, null)));
        });
        on("activity/getBanner", r -> o("bannner", arr(t("banners").stream().filter(b -> has(b, "screens", r.s("type"))).map(b -> {
            JsonObject v = b.deepCopy();
            v.remove("screens");
            return v;
        }))));
        // NewActivityBean reads coverImgs as one URL
        BiFunction<Req, Predicate<JsonObject>, JsonArray> listed = (r, f) -> page(top(r.acts().filter(f)
                .map(a -> put(av(a, null), "coverImgs", img("act" + s(a, "activityId")))).collect(Collectors.toList()), r.s("topIds")), r.d, x -> x);
        on("homePage/getAppPopularRecommendationList", r -> listed.apply(r, a -> has(a, "kinds", "hot")));
        on("homePage/getAppMajorActivitiesList", r -> listed.apply(r, a -> has(a, "kinds", "major")));
        on("homePage/getLocalSpecialList", r -> listed.apply(r, a -> r.s("moduleId").isEmpty() || r.s("moduleId").equals(s(a, "module"))));
        on("homePage/getActivityHomeNewActivities", r -> page(sorted(r.acts(), "2"), r.d, a -> put(av(a, null), "imgs", arr(Stream.of(new JsonPrimitive(img("act" + s(a, "activityId"))))))));
        on("homePage/getAppOriginList", r -> page(top(t("origins").stream().filter(x -> inArea(x, r.s("areaId"))).map(this::ov).collect(Collectors.toList()), r.s("topIds")), r.d, x -> x));
        on("homePage/getAppLiveList", r -> page(top(r.acts().filter(a -> find("liveRooms", "activityId", s(a, "activityId")) != null)
                .map(a -> av(a, null)).collect(Collectors.toList()), r.s("topIds")), r.d, x -> x));
        on("homePage/getMoreYousExclusive", r -> o("tagValues", arr(t("modules").stream().map(m -> o("tagId", s(m, "moduleId"), "text", s(m, "moduleTitle"),
                "img", img("tag" + s(m, "moduleId")))))));
        on("activity/getActivity", r -> {
            JsonObject u = r.me();
            List<JsonObject> acts = r.acts().collect(Collectors.toList());
            String[][] plates = {{"重大活动", "major"}, {"热门推荐", "hot"}, {"最新活动", ""}};
            // the channel grid's cells 1-3 open these three lists; the activity tags follow them
            JsonArray tag = arr(Arrays.stream(plates).map(p -> o("tagId", "", "text", p[0], "img", img("plate" + p[1]))));
            tag.addAll(tags("1"));
            JsonObject v = o("tag", tag, "yousExclusive", page(acts, r.d, a -> av(a, u)));
            for (int k = 0; k < 3; k++) {
                String kind = plates[k][1];
                Predicate<JsonObject> in = a -> kind.isEmpty() || has(a, "kinds", kind);
                // each plate shows four items: the whole country's stand in when the area has fewer
                List<JsonObject> l = sorted(acts.stream().filter(in), kind.isEmpty() ? "2" : "1");
                if (l.size() < 4) l = sorted(t("activities").stream().filter(in), kind.isEmpty() ? "2" : "1");
                v.add("restActivityplate" + (k + 1), o("title", plates[k][0], "tagId", "", "restMajorActivities", arr(l.stream().limit(5).map(a -> av(a, u)))));
            }
            return v;
        });
        on("originPage/getOriginPageInfo", r -> o("tag", tags("3"),
                "originEnterList", page(t("origins").stream().filter(x -> inArea(x, r.s("areaId"))).collect(Collectors.toList()), r.d, this::ov)));
        on("enterprisePage/getEnterpriseActivity", r -> o("tagValues", tags("2"),
                "enterpriseList", page(t("enterprises").stream().filter(x -> inArea(x, r.s("areaId"))).collect(Collectors.toList()), r.d, e -> ev(e, r.me()))));
        on("livePage/getLivePage", r -> o("tag", tags("4"), "restLiveValues",
                page(r.acts().filter(a -> find("liveRooms", "activityId", s(a, "activityId")) != null).collect(Collectors.toList()), r.d, a -> av(a, r.me()))));
        on("activityTag/getClassTagInfo", r -> {
            // the first entry is "all" (tag "0", no image): the grids draw it with their own icon
            JsonArray tag = arr(Stream.of(o("tagId", "0", "text", "全部", "img", "")));
            tag.addAll(tags(r.s("type")));
            return o("tag", tag);
        });

        // 活动详情、点赞、留言、活动商品
        on("activity/getActivityById", r -> {
            JsonObject a = act(r.s("id")), u = r.me();
            if (a == null) throw new E("活动不存在");
            if (u != null) {
                t("history").removeIf(h -> uid(u).equals(s(h, "userId")) && r.s("id").equals(s(h, "activityId")));
                t("history").add(0, o("userId", uid(u), "activityId", r.s("id"), "time", String.valueOf(now())));
            }
            return av(a, u);
        });
        on("activity/thumbsUp", r -> {
            JsonObject u = r.user();
            String id = r.s("thumbUpToolId");
            if (act(id) == null) throw new E("活动不存在");
            if (!t("likes").removeIf(x -> uid(u).equals(s(x, "userId")) && id.equals(s(x, "activityId")))) t("likes").add(o("userId", uid(u), "activityId", id));
            return o("people", String.valueOf(where("likes", "activityId", id).count()));
        });
        on("activity/sendLeavingMessage", r -> {
            JsonObject u = r.user();
            if (act(r.s("activityId")) == null) throw new E("活动不存在");
            if (r.s("messageContent").trim().isEmpty()) throw new E("留言不能为空");
            t("comments").add(0, o("id", id(), "activityId", r.s("activityId"), "userId", uid(u), "nickName", s(u, "nickName"), "avatar", s(u, "avatar"),
                    "messageContent", r.s("messageContent").trim(), "time", String.valueOf(now()), "messageList", new JsonArray()));
            return null;
        });
        on("activity/LeavingMessage", r -> o("restLeavingMessages", page(where("comments", "activityId", r.s("activityId")).collect(Collectors.toList()), r.d,
                c -> put(c.deepCopy(), "userd", s(c, "userId"), "recordMessageId", s(c, "id"), "messageTime", fmt(ms(c, "time"), "yyyy-MM-dd HH:mm")))));
        on("product/getProductsByActivityId", r -> o("list", page(t("products").stream().filter(p -> has(p, "activityIds", r.s("actId"))).collect(Collectors.toList()), r.d, this::pv)));

        // 票务：票种、下单、订单、验票、支付状态
        on("ticket/getTicketType", r -> {
            JsonObject a = act(r.s("activityId"));
            if (a == null) throw new E("活动不存在");
            JsonObject v = av(a, r.me());
            return put(v, "position", s(a, "address"), "startDate", s(a, "startTime"), "endDate", s(a, "endTime"), "signUpInfo", new JsonArray(),
                    "signUpH5", s(a, "sId").isEmpty() ? "" : base + "views/signUpForm.html?sId=" + s(a, "sId"),
                    "ticketTypeList", arr(objs(a.getAsJsonArray("tickets").deepCopy()).map(x -> put(x, "ticketStock", s(x, "stock"),
                            "orderLimitMin", "1", "orderTimeStart", "0", "orderTimeEnd", "0", "ticketTimeStart", s(a, "startTime"), "ticketTimeEnd", s(a, "endTime")))));
        });
        on("pay/getPayWays", r -> o("payWay", seed.get("payWays")));
        on("ticket/createOrder", r -> {
            JsonObject u = r.user(), a = act(r.s("activityId"));
            if (a == null) throw new E("活动不存在");
            if (ended(a)) throw new E("活动已结束");
            List<JsonObject> made = new ArrayList<>();
            double total = 0;
            for (JsonElement e : r.d.has("ticketTypeList") ? r.d.getAsJsonArray("ticketTypeList") : new JsonArray()) {
                JsonObject x = e.getAsJsonObject(), tt = ticket(a, s(x, "ticketId"));
                int num = i(x, "ticketAmount");
                if (num <= 0) continue;
                if (tt == null) throw new E("票种不存在");
                if (num > i(tt, "stock")) throw new E("余票不足");
                if (num > i(tt, "num")) throw new E("每单最多" + s(tt, "num") + "张");
                total += num * d(tt, "price");
                made.add(o("sId", id(), "userId", uid(u), "activityId", s(a, "activityId"), "ticketId", s(tt, "ticketId"), "name", s(tt, "name"),
                        "price", s(tt, "price"), "num", String.valueOf(num), "totalPrice", money(num * d(tt, "price")), "tradeId", "",
                        "signUpInfo", r.d.has("signUpInfo") ? r.d.get("signUpInfo") : new JsonArray(), "codes", new JsonArray()));
            }
            if (made.isEmpty()) throw new E("请选择票种");
            double off = useCoupon(u, r.s("couponId"), s(a, "entId"), "0", made.stream().map(x -> s(x, "ticketId")).collect(Collectors.toList()), total);
            JsonObject first = made.get(0);
            put(first, "totalPrice", money(Math.max(0, d(first, "totalPrice") - off)), "couponId", off > 0 ? r.s("couponId") : "");
            for (JsonObject x : made) {
                JsonObject tt = ticket(a, s(x, "ticketId"));
                tt.addProperty("stock", String.valueOf(i(tt, "stock") - i(x, "num")));
                x.addProperty("status", "10");
                t("torders").add(0, x);
            }
            JsonObject v = o("ticketOrderId", arr(made.stream().map(x -> o("orderId", s(x, "sId")))));
            if (total - off > 0) return put(trade(made), "paymentStatus", "0", "ticketOrderId", v.get("ticketOrderId"));
            made.forEach(this::issueCodes);
            return put(v, "paymentStatus", "1");
        });
        on("ticket/getTicketList", r -> o("ticketList", page(mine("torders", r.user()).stream()
                .filter(x -> r.s("status").isEmpty() || r.s("status").equals(tstatus(x))).collect(Collectors.toList()), r.d, this::tv)));
        on("ticket/getTicketDetail", r -> tv(mineOne("torders", "sId", r.s("sId"), r.user())));
        on("ticket/rePayOrder", r -> {
            JsonObject x = mineOne("torders", "sId", r.s("sId"), r.user());
            if (!"10".equals(s(x, "status"))) throw new E("ALL_ORDER_PAID", "订单已支付或已取消");
            return put(trade(Arrays.asList(x)), "sId", s(x, "sId"));
        });
        on("ticket/editTicketOrderCancel", r -> {
            JsonObject x = mineOne("torders", "sId", r.s("orderId"), r.user()), tt = ticket(act(s(x, "activityId")), s(x, "ticketId"));
            if (!"10".equals(s(x, "status"))) throw new E("该订单不能取消");
            x.addProperty("status", "50");
            tt.addProperty("stock", String.valueOf(i(tt, "stock") + i(x, "num")));
            where("ucoupons", "userCouponId", s(x, "couponId")).forEach(c -> c.addProperty("status", "1"));
            return null;
        });
        on("pay/getTradePayStatus", r -> {
            r.user();
            JsonObject x = find("trades", "tradeId", r.s("tradeId"));
            if (x == null) throw new E("交易不存在");
            return o("payStatus", s(x, "payStatus"));
        });
        on("ticket/getEntActivityList", r -> {
            JsonObject u = r.user();
            if (s(u, "entId").isEmpty()) throw new E("非企业用户");
            return o("activityList", page(where("activities", "entId", s(u, "entId")).collect(Collectors.toList()), r.d, a -> av(a, u)));
        });
        on("ticket/checkTicket", r -> {
            JsonObject u = r.user(), a = act(r.s("activityId"));
            if (a == null || s(u, "entId").isEmpty() || !s(u, "entId").equals(s(a, "entId"))) throw new E("无权核验该活动的票券");
            String code = r.s("ticketCode").replace(" ", "");
            for (JsonObject x : where("torders", "activityId", s(a, "activityId")).collect(Collectors.toList())) {
                for (JsonElement e : x.getAsJsonArray("codes")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!code.equals(s(c, "code"))) continue;
                    if (c.get("used").getAsBoolean()) throw new E("该票券已使用");
                    if (!"20".equals(tstatus(x))) throw new E("该票券已失效");
                    put(c, "used", true, "useDate", String.valueOf(now()));
                    if (objs(x.getAsJsonArray("codes")).allMatch(y -> y.get("used").getAsBoolean())) x.addProperty("status", "30");
                    return null;
                }
            }
            throw new E("票券码无效");
        });

        // 搜索
        on("search/sendSearch", r -> {
            JsonObject u = r.me();
            String type = r.s("type"), text = r.s("text").trim(), tag = r.s("classify"), zhpx = r.s("zhpx");
            if (u != null && !text.isEmpty()) {
                t("searches").removeIf(h -> uid(u).equals(s(h, "userId")) && text.equals(s(h, "title")));
                t("searches").add(0, o("id", id(), "userId", uid(u), "title", text));
            }
            Predicate<JsonObject> tagged = x -> tag.isEmpty() || "0".equals(tag) || has(x, "tagIds", tag);
            JsonObject v = o("searchType", type);
            if ("2".equals(type)) {
                Comparator<JsonObject> fans = Comparator.comparingLong(e -> where("follows", "resourceType", "1", "resourceId", s(e, "entId")).count());
                return put(v, "enterpriseValues", page(t("enterprises").stream().filter(e -> inArea(e, r.s("areaId")) && tagged.test(e) && like(text, e, "name", "label"))
                        .sorted("2".equals(zhpx) ? fans : fans.reversed()).collect(Collectors.toList()), r.d, e -> ev(e, u)));
            }
            if ("3".equals(type)) {
                return put(v, "originValues", page(t("origins").stream().filter(x -> inArea(x, r.s("areaId")) && tagged.test(x)
                        && (like(text, x, "title") || like(text, ent(s(x, "entId")), "name"))).collect(Collectors.toList()), r.d, this::ov));
            }
            long[] when = span(r.s("timeType"), r.s("startDate"), r.s("endDate"));
            boolean live = "4".equals(type);
            List<JsonObject> l = sorted(r.acts().filter(a -> tagged.test(a) && like(text, a, "title", "summary", "address") && priced(a, r.s("priceLevel"))
                    && (when == null || overlaps(a, when[0], when[1])) && (!live || find("liveRooms", "activityId", s(a, "activityId")) != null
                    && (!"20".equals(r.s("liveStatus")) || overlaps(a, now(), now())))), zhpx);
            return put(v, live ? "livingValues" : "activityValues", page(l, r.d, a -> av(a, u)));
        });
        on("search/lodingSearchPage", r -> {
            JsonObject u = r.me();
            String clear = r.s("clear");
            if (!clear.isEmpty()) {
                t("searches").removeIf(h -> uid(u).equals(s(h, "userId")) && ("0".equals(clear) || clear.equals(s(h, "id"))));
                return null;
            }
            JsonArray words = seed.getAsJsonObject("hotWords").getAsJsonArray(r.s("tagid").isEmpty() ? "0" : r.s("tagid"));
            if (words == null) words = new JsonArray();
            if ("1".equals(r.s("tagNum"))) hot += 8;
            JsonArray middle = new JsonArray();
            for (int k = 0; k < Math.min(8, words.size()); k++) middle.add(o("title", words.get((hot + k) % words.size()).getAsString(), "tagId", ""));
            return o("middleList", middle, "historyList", page(mine("searches", u), o("startNum", r.s("hisNum")), h -> o("title", s(h, "title"), "tagId", s(h, "id"))));
        });

        // 日程
        on("calendar/getActivitiesCalendar", r -> {
            boolean mine = "10".equals(r.s("clickType"));
            JsonObject u = mine ? r.user() : r.me();
            String tag = r.s("classify");
            List<JsonObject> l = r.acts().filter(a -> (tag.isEmpty() || "0".equals(tag) || has(a, "tagIds", tag)) && priced(a, r.s("priceLevel"))
                    && (!mine || followed(u, "2", s(a, "activityId")) || where("torders", "userId", uid(u), "activityId", s(a, "activityId"))
                    .anyMatch(x -> !"50".equals(s(x, "status"))))).collect(Collectors.toList());
            long day = date(r.s("date"));
            JsonArray month = new JsonArray();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(day);
            c.set(Calendar.DAY_OF_MONTH, 1);
            for (int m = c.get(Calendar.MONTH); c.get(Calendar.MONTH) == m; c.add(Calendar.DATE, 1)) {
                long t0 = c.getTimeInMillis(), count = l.stream().filter(a -> overlaps(a, t0, t0 + D)).count();
                if (count > 0) month.add(o("date", fmt(t0, "yyyy-MM-dd"), "activityCount", String.valueOf(count)));
            }
            return o("activityValueList", page(sorted(l.stream().filter(a -> overlaps(a, day, day + D)), r.s("zhpx")), r.d, a -> av(a, u)),
                    "monthActivityMessageValueList", month);
        });

        // 商城：商品、购物车、订单、收货地址
        on("product/getProductInfoById", r -> {
            JsonObject p = prod(r.s("id"));
            if (p == null) throw new E("商品不存在");
            return pv(p);
        });
        on("product/addProduct", r -> {
            JsonObject u = r.user();
            Map<String, Integer> add = new LinkedHashMap<>();
            if ("2".equals(r.s("type"))) {
                for (JsonElement e : mineOne("porders", "orderId", r.s("orderId"), u).getAsJsonArray("productOrderRelativeList")) {
                    add.put(s(e.getAsJsonObject(), "productId"), i(e.getAsJsonObject(), "productAmount"));
                }
            } else {
                add.put(r.s("goodId"), i(r.d, "goodNum"));
            }
            add.forEach((id, num) -> {
                if (prod(id) == null || num < 1) throw new E("商品不存在");
                JsonObject c = where("cart", "userId", uid(u), "goodId", id).findFirst().orElse(null);
                if (c == null) t("cart").add(o("userId", uid(u), "goodId", id, "goodNum", num, "isSelected", true));
                else c.addProperty("goodNum", i(c, "goodNum") + num);
            });
            r.msg = "已加入购物车";
            return null;
        });
        on("product/getCartList", r -> {
            Map<String, List<JsonObject>> groups = mine("cart", r.user()).stream()
                    .collect(Collectors.groupingBy(c -> s(prod(s(c, "goodId")), "entId"), LinkedHashMap::new, Collectors.toList()));
            JsonArray list = new JsonArray();
            groups.forEach((entId, rows) -> {
                double sum = 0, freight = 0;
                boolean all = true;
                JsonArray goods = new JsonArray();
                for (JsonObject c : rows) {
                    JsonObject p = prod(s(c, "goodId"));
                    boolean selected = c.get("isSelected").getAsBoolean();
                    all &= selected;
                    if (selected) {
                        sum += i(c, "goodNum") * d(p, "gdsPrice");
                        freight = Math.max(freight, d(p, "freight"));
                    }
                    goods.add(o("goodId", s(p, "productId"), "pId", s(p, "productId"), "goodName", s(p, "title"), "goodNum", s(c, "goodNum"),
                            "goodPrice", s(p, "gdsPrice"), "imgUrl", img("prd" + s(p, "productId") + "-1"), "isSelected", selected,
                            "specificationList", arr(Stream.of(o("specificationValue", s(p, "spec"))))));
                }
                list.add(o("entId", entId, "entName", s(ent(entId), "name"), "entImg", img("ent" + entId), "isSelected", all, "message", "",
                        "entGoodPrice", money(sum), "freight", money(freight), "deliveryMethod", "1", "goodList", goods));
            });
            return o("cartList", list);
        });
        on("product/updateCart", r -> {
            JsonObject c = mineOne("cart", "goodId", r.s("goodId"), r.user());
            if (i(r.d, "goodNum") < 1) throw new E("数量不能小于1");
            if (i(r.d, "goodNum") > i(prod(r.s("goodId")), "gdsStock")) throw new E("库存不足");
            c.addProperty("goodNum", i(r.d, "goodNum"));
            r.msg = "修改成功";
            return null;
        });
        on("product/selectCart", r -> {
            String op = r.s("opType");
            for (JsonObject c : mine("cart", r.user())) {
                if ("0".equals(op) || "1".equals(op) && r.s("entId").equals(s(prod(s(c, "goodId")), "entId")) || "2".equals(op) && r.s("goodId").equals(s(c, "goodId"))) {
                    c.addProperty("isSelected", "1".equals(r.s("flag")));
                }
            }
            return null;
        });
        on("product/deleteFromCart", r -> {
            JsonObject u = r.user();
            List<String> ids = list(r.s("ids"));
            t("cart").removeIf(c -> uid(u).equals(s(c, "userId")) && ids.contains(s(c, "goodId")));
            r.msg = "删除成功";
            return null;
        });
        on("product/createOrder", r -> {
            JsonObject u = r.user(), ad = where("addresses", "userId", uid(u), "id", r.s("deliveryAddressId")).findFirst()
                    .orElseThrow(() -> new E("收货地址为空"));
            Map<String, JsonObject> orders = new LinkedHashMap<>();
            for (JsonElement e : r.d.has("productList") ? r.d.getAsJsonArray("productList") : new JsonArray()) {
                JsonObject x = e.getAsJsonObject(), p = prod(s(x, "productId"));
                int num = i(x, "buyNum");
                if (p == null || num < 1) throw new E("商品信息有误");
                if (num > i(p, "gdsStock")) throw new E("库存不足");
                JsonObject o = orders.computeIfAbsent(s(p, "entId"), k -> o("orderId", id(), "userId", uid(u), "entId", k, "entName", s(ent(k), "name"),
                        "entLogo", img("ent" + k), "productOrderRelativeList", new JsonArray(), "goodPrice", "0", "freight", "0", "orderStatus", "1",
                        "payType", "1", "deliveryMethod", r.s("deliveryMethod").isEmpty() ? "1" : r.s("deliveryMethod"), "message", r.s("message"),
                        "consignee", s(ad, "userName"), "consigneeTel", s(ad, "mobile"), "province", s(ad, "provinceVal"), "city", s(ad, "cityVal"),
                        "area", s(ad, "areaVal"), "detailedAddress", s(ad, "detailedAddress"), "createTime", fmt(now(), "yyyy-MM-dd HH:mm:ss"),
                        "logisticsCompany", "", "billNumber", "", "tradeId", ""));
                o.getAsJsonArray("productOrderRelativeList").add(o("productId", s(p, "productId"), "productName", s(p, "title"), "productPrice", s(p, "gdsPrice"),
                        "productAmount", String.valueOf(num), "imgPath", img("prd" + s(p, "productId") + "-1")));
                put(o, "goodPrice", money(d(o, "goodPrice") + num * d(p, "gdsPrice")), "freight", money(Math.max(d(o, "freight"), d(p, "freight"))));
            }
            if (orders.isEmpty()) throw new E("商品信息有误");
            String couponId = r.s("couponId");
            JsonObject uc = couponId.isEmpty() ? null : mineOne("ucoupons", "userCouponId", couponId, u);
            if (uc != null && !orders.containsKey(s(tpl(uc), "entId"))) throw new E("优惠券不可用");
            double pay = 0;
            for (JsonObject o : orders.values()) {
                double total = d(o, "goodPrice") + d(o, "freight"), off = uc != null && s(tpl(uc), "entId").equals(s(o, "entId")) ? useCoupon(u, couponId, s(o, "entId"), "1",
                        objs(o.getAsJsonArray("productOrderRelativeList")).map(x -> s(x, "productId")).collect(Collectors.toList()), total) : 0;
                put(o, "actuallyPay", money(Math.max(0, total - off)), "couponId", off > 0 ? couponId : "");
                pay += d(o, "actuallyPay");
                for (JsonElement e : o.getAsJsonArray("productOrderRelativeList")) {
                    JsonObject p = prod(s(e.getAsJsonObject(), "productId"));
                    p.addProperty("gdsStock", String.valueOf(i(p, "gdsStock") - i(e.getAsJsonObject(), "productAmount")));
                }
                t("porders").add(0, o);
            }
            List<JsonObject> made = new ArrayList<>(orders.values());
            JsonArray ids = arr(made.stream().map(x -> o("orderId", s(x, "orderId"))));
            if (pay > 0) return put(trade(made), "priceIsZero", "0", "orderInfoList", ids);
            made.forEach(x -> x.addProperty("orderStatus", "2"));
            return o("priceIsZero", "1", "orderInfoList", ids);
        });
        on("product/getProductOrderList", r -> o("productOrderList", page(mine("porders", r.user()).stream()
                .filter(x -> "0".equals(r.s("status")) || r.s("status").isEmpty() || r.s("status").equals(s(x, "orderStatus"))).collect(Collectors.toList()), r.d,
                x -> put(x.deepCopy(), "orderStatus", i(x, "orderStatus"), "companyName", s(x, "entName")))));
        on("product/getProductOrderInfoByOrderId", r -> o("productOrder", mineOne("porders", "orderId", r.s("orderId"), r.user())));
        on("product/rePayOrder", r -> {
            JsonObject x = mineOne("porders", "orderId", r.s("orderId"), r.user());
            if (!"1".equals(s(x, "orderStatus"))) throw new E("ALL_ORDER_PAID", "订单已支付或已取消");
            return put(trade(Arrays.asList(x)), "orderId", s(x, "orderId"));
        });
        on("product/orderCompletion", r -> {
            JsonObject x = mineOne("porders", "orderId", r.s("orderId"), r.user());
            if (!"2".equals(s(x, "orderStatus")) && !"3".equals(s(x, "orderStatus"))) throw new E("订单未发货，不能确认收货");
            x.addProperty("orderStatus", "4");
            return null;
        });
        on("product/cancel", r -> {
            JsonObject x = mineOne("porders", "orderId", r.s("orderId"), r.user());
            if (!"1".equals(s(x, "orderStatus"))) throw new E("该订单不能取消");
            x.addProperty("orderStatus", "5");
            where("ucoupons", "userCouponId", s(x, "couponId")).forEach(c -> c.addProperty("status", "1"));
            for (JsonElement e : x.getAsJsonArray("productOrderRelativeList")) {
                JsonObject p = prod(s(e.getAsJsonObject(), "productId"));
                p.addProperty("gdsStock", String.valueOf(i(p, "gdsStock") + i(e.getAsJsonObject(), "productAmount")));
            }
            r.msg = "订单已取消";
            return null;
        });
        on("usersinformation/getDeliveryAddressByUserId", r -> o("deliveryAddress", arr(mine("addresses", r.user()).stream())));
        on("usersinformation/createUserDeliveryAddress", r -> {
            JsonObject u = r.user(), row = address(o("id", (int) ++seq, "userId", uid(u)), r, u);
            t("addresses").add(row);
            r.msg = "保存成功";
            return null;
        });
        on("usersinformation/editUserDeliveryAddress", r -> {
            JsonObject u = r.user();
            address(mineOne("addresses", "id", r.s("delAddId").isEmpty() ? r.s("id") : r.s("delAddId"), u), r, u);
            r.msg = "修改成功";
            return null;
        });
        on("usersinformation/removeUserDeliveryAddress", r -> {
            t("addresses").remove(mineOne("addresses", "id", r.s("delAddId"), r.user()));
            r.msg = "删除成功";
            return null;
        });

        // 优惠券、礼物、壹粉、签到、邀请
        on("coupon/getOpenCouponList", r -> {
            String type = "2".equals(r.s("type")) ? "0" : "1";
            return o("couponList", arr(where("coupons", "entId", r.s("entId")).filter(c -> ms(c, "endTime") >= now()
                    && (s(c, "orderType").isEmpty() || s(c, "orderType").equals(type)) && (c.getAsJsonArray("objIds").size() == 0 || has(c, "objIds", r.s("objId"))))));
        });
        on("coupon/receiveCoupon", r -> {
            JsonObject u = r.user(), c = find("coupons", "couponId", r.s("couponId"));
            if (c == null || ms(c, "endTime") < now()) throw new E("优惠券不存在或已过期");
            if (where("ucoupons", "userId", uid(u), "couponId", r.s("couponId")).findAny().isPresent()) throw new E("您已领取过该优惠券");
            t("ucoupons").add(0, o("userCouponId", id(), "couponId", r.s("couponId"), "userId", uid(u), "status", "1", "sourceId", r.s("sourceId")));
            r.msg = "领取成功";
            return null;
        });
        on("coupon/getCouponDetailByUserId", r -> o("couponList", page(mine("ucoupons", r.user()).stream()
                .filter(x -> r.s("status").equals(ustatus(x))).collect(Collectors.toList()), r.d, this::ucv)));
        on("coupon/getCouponAmountByUserId", r -> {
            List<JsonObject> l = mine("ucoupons", r.user());
            return o("couponAmountOfUnused", String.valueOf(l.stream().filter(x -> "1".equals(ustatus(x))).count()),
                    "couponAmountOfUsed", String.valueOf(l.stream().filter(x -> "2".equals(ustatus(x))).count()),
                    "couponAmountOfExpired", String.valueOf(l.stream().filter(x -> "3".equals(ustatus(x))).count()));
        });
        on("coupon/getCanUserCouponList", r -> o("couponList", arr(usable(r.user(), r.s("entId"), r.s("orderType"),
                r.d.has("orderInfo") ? r.d.getAsJsonObject("orderInfo").keySet() : new HashSet<String>(), d(r.d, "totalFee")).stream().map(this::ucv))));
        on("coupon/preuse", r -> {
            JsonObject uc = mineOne("ucoupons", "userCouponId", r.s("userCouponId"), r.user());
            if (!"1".equals(ustatus(uc)) || d(tpl(uc), "threshold") > d(r.d, "totalFee")) throw new E("优惠券不可用");
            return o("totalOfferFee", money(offer(tpl(uc), d(r.d, "totalFee"))));
        });
        on("gift/getGiftDetailByUserId", r -> o("giftList", page(mine("gifts", r.user()), r.d, x -> x)));
        on("giftcerticate/getInvitesourtesy", r -> o("restInvitesCourtesies", page(mine("invites", r.user()), r.d, x -> x)));
        on("earnyf/getYFDetailByUserId", r -> o("detailList", page(mine("yf", r.user()), r.d, x -> x)));
        on("earnyf/getYFAmountByUserId", r -> o("yfAmount", String.valueOf(balance(r.user()))));
        on("earnyf/getContinuousSignInCountByUserId", r -> {
            JsonObject u = r.user();
            boolean today = fmt(now(), "yyyy-MM-dd").equals(s(u, "signDate")), yesterday = fmt(now() - D, "yyyy-MM-dd").equals(s(u, "signDate"));
            return o("continuousSignInCount", today || yesterday ? String.valueOf(i(u, "signDays")) : "0", "isSignInOfToday", today ? "1" : "0");
        });
        on("earnyf/signIn", r -> {
            JsonObject u = r.user();
            if (fmt(now(), "yyyy-MM-dd").equals(s(u, "signDate"))) throw new E("今天已签到。");
            int days = fmt(now() - D, "yyyy-MM-dd").equals(s(u, "signDate")) ? i(u, "signDays") + 1 : 1;
            put(u, "signDate", fmt(now(), "yyyy-MM-dd"), "signDays", String.valueOf(days));
            t("yf").add(0, o("userId", uid(u), "type", "1", "amount", "10", "comment", "每日签到", "time", fmt(now(), "yyyy-MM-dd HH:mm")));
            return o("continuousSignInCount", String.valueOf(days), "yfAmount", String.valueOf(balance(u)));
        });
        on("homePage/earnYiFen", r -> o("luckDrawList", arr(t("luckDraws").stream()), "earnYiFen", put(seed.getAsJsonObject("earnYiFen").deepCopy(),
                "yiFenNum", String.valueOf(balance(r.me()))), "youExclusiveList", page(t("activities"), r.d, a -> av(a, r.me()))));

        // 消息与推送
        on("usersinformation/getMessageotification", r -> {
            JsonObject u = r.me();
            if ("1".equals(r.s("type"))) return o("restMajorActivities", page(where("activities").filter(a -> has(a, "kinds", "hot")).collect(Collectors.toList()), r.d, a -> av(a, u)));
            // a notice without an activity has no image or link: the list shows it as text only
            return o("restMajorActivities", page(t("notices"), r.d, x -> put(act(s(x, "activityId")) == null ? o("activityId", "", "imgUrl", "")
                    : av(act(s(x, "activityId")), u), "title", s(x, "title"), "summary", s(x, "summary"))));
        });
        // push devices are kept; the log-out endpoints below remove them
        on("pushMgt/saveUserVersionRecord", r -> {
            t("devices").removeIf(x -> r.s("clientId").equals(s(x, "clientId")));
            t("devices").add(put(r.d.deepCopy(), "appToken", s(r.top, "appToken")));
            return null;
        });
        on("pushMgt/destroyUserByclientId", r -> {
            t("devices").removeIf(x -> r.s("clientId").equals(s(x, "clientId")));
            return null;
        });
        on("usersinformation/clearRedundantCid", r -> {
            t("devices").removeIf(x -> r.s("androidCid").equals(s(x, "clientId")));
            return null;
        });
        on("pushMgt/getUserPushRecord", r -> new JsonArray());

        // 推广任务
        on("extensionTaskMgt/getExtensionTaskList", r -> o("count", n(t("missions")), "extensionTaskList", page(t("missions"), r.d,
                m -> put(m.deepCopy(), "allUsers", where("signups", "taskId", s(m, "id")).count()))));
        on("extensionTaskMgt/getSignUpStatus", r -> {
            JsonObject x = where("signups", "userId", uid(r.user()), "taskId", r.s("taskId")).findFirst().orElse(null);
            return o("status", x == null ? "0" : s(x, "status"), "gameStatus", x == null ? "1" : s(x, "gameStatus"), "info", x == null ? null : o("id", s(x, "id"), "comment", s(x, "comment"), "referralCode", s(x, "referralCode")));
        });
        on("extensionTaskMgt/getSchool", r -> seed.get("schools"));
        on("extensionTaskMgt/signUpOrEditSignUp", r -> {
            JsonObject u = r.user(), m = find("missions", "id", r.s("taskId"));
            if (m == null) throw new E("报名活动有误，请退出重试");
            for (String k : new String[]{"name", "idCard", "mobile", "university"}) if (r.s(k).isEmpty()) throw new E("请填写完整的报名信息");
            JsonObject x = where("signups", "userId", uid(u), "taskId", r.s("taskId")).findFirst().orElse(null);
            if (x == null) {
                if (i(m, "signUpLimit") == 1 && where("signups", "taskId", r.s("taskId")).count() >= i(m, "signUpMaxCount")) throw new E("报名人数已满");
                t("signups").add(x = o("id", id(), "taskId", r.s("taskId"), "userId", uid(u), "referralCode", uuid().substring(0, 8).toUpperCase(), "gameStatus", "1"));
            }
            for (String k : new String[]{"nickName", "name", "idCard", "mobile", "university", "classGrade", "studentId"}) x.addProperty(k, r.s(k));
            x.addProperty("status", "1");
            x.addProperty("comment", "");
            return null;
        });
        on("extensionTaskMgt/getMilitaryExploits", r -> {
            JsonObject x = where("signups", "userId", uid(r.user()), "taskId", r.s("taskId")).findFirst().orElse(null);
            List<JsonObject> l = where("records", "signUpId", x == null ? "-" : s(x, "id")).collect(Collectors.toList());
            Function<Integer, Long> by = st -> l.stream().filter(y -> i(y, "approveStatus") == st).count();
            return o("count", o("price", money(l.stream().filter(y -> i(y, "approveStatus") == 1).mapToDouble(y -> d(y, "price")).sum()), "ents", l.size(),
                    "entApprovalConsent", by.apply(1), "entApprovalReject", by.apply(2), "entWaitForApproval", by.apply(0)), "list", page(l, r.d, y -> y));
        });

        // 直播
        on("liveservice/live/getRoomIdByActivityId", r -> {
            JsonObject room = find("liveRooms", "activityId", r.s("activityId"));
            if (room == null) throw new E("1", "直播未开启");
            return o("roomId", room.get("roomId"), "liveRole", room.get("liveRole"));
        });
        H member = r -> {
            JsonObject room = find("liveRooms", "roomId", r.s("roomnum"));
            if (!sessions.containsKey(r.s("token"))) throw new E("10001", "请先登录");
            if (room == null) throw new E("1", "房间不存在");
            if (!room.has("members")) room.add("members", new JsonArray());
            JsonPrimitive tok = new JsonPrimitive(r.s("token"));
            room.getAsJsonArray("members").remove(tok);
            if (!r.d.has("operate") || i(r.d, "operate") == 0) room.getAsJsonArray("members").add(tok);
            room.addProperty("lastBeat", now());
            return null;
        };
        on("liveservice/live/reportRoomMemberCmd", member);
        on("liveservice/live/heartBeatCmd", member);
        // 主播开播：申请房间号，上报房间的活动和方向（观众按活动找到它），退出时关闭房间
        on("liveservice/live/createLiveRoomCmd", r -> {
            if (!sessions.containsKey(r.s("token"))) throw new E("10001", "请先登录");
            int num = t("liveRooms").stream().mapToInt(x -> i(x, "roomId")).max().orElse(8000) + 1;
            t("liveRooms").add(o("roomId", num));
            return o("roomnum", num);
        });
        on("liveservice/live/reportLiveRoomInfoCmd", r -> {
            JsonObject info = r.d.has("room") ? r.d.getAsJsonObject("room") : new JsonObject();
            JsonObject room = find("liveRooms", "roomId", s(info, "roomnum"));
            if (!sessions.containsKey(r.s("token"))) throw new E("10001", "请先登录");
            if (room == null) throw new E("1", "房间不存在");
            put(room, "activityId", s(info, "activityId"), "liveRole", i(r.d, "liveRole"));
            // an activity's newest room is the one its guests find
            t("liveRooms").remove(room);
            t("liveRooms").add(0, room);
            return null;
        });
        on("liveservice/live/exitLiveRoomCmd", r -> {
            if (!sessions.containsKey(r.s("token"))) throw new E("10001", "请先登录");
            if (!t("liveRooms").removeIf(x -> s(x, "roomId").equals(r.s("roomnum")))) throw new E("1", "房间不存在");
            return null;
        });
        on("liveservice/getLiveActivity/getActivitiesByEnterids", r -> arr(t("activities").stream()
                .filter(a -> list(r.s("ids")).contains(s(a, "entId")) && !ended(a)).map(a -> av(a, null))));
        on("usersinformation/getEntAndFollowInfo", r -> {
            JsonObject e = ent(r.s("entId"));
            if (e == null) throw new E("企业不存在");
            return o("entInfo", ev(e, null), "followFlag", followed(r.me(), "1", r.s("entId")));
        });

        // 版本、时间、地区
        on("app-mgt/updateAppVersionForAndroid", r -> t("versions").get(t("versions").size() - 1));
        on("common/getNowDate", r -> o("ts", String.valueOf(now())));
        Function<JsonObject, JsonElement> city = x -> o("cid", s(x, "cid"), "name", s(x, "name"), "areaKey", s(x, "areaKey"), "areaAbbr", s(x, "areaAbbr"));
        on("activity/getLocation", r -> {
            if (!r.s("cid").isEmpty()) return o("local", arr(children(r.s("cid")).stream().map(city)));
            List<JsonObject> cities = t("areas").stream().filter(x -> "0".equals(s(find("areas", "cid", s(x, "parent")), "parent"))).collect(Collectors.toList());
            return o("local", arr(cities.stream().map(city)), "restCityHot", arr(cities.stream().filter(x -> x.has("hot")).map(city)), "restCityCommon", new JsonArray());
        });
        on("activity/getAreaList", r -> o("local", arr(children(r.s("cid")).stream().map(x -> o("cid", s(x, "cid"), "name", s(x, "name"))))));
        on("area/getAreaIdByName", r -> {
            String name = r.s("city").replaceAll("市$", "");
            JsonObject c = t("areas").stream().filter(x -> !name.isEmpty() && s(x, "name").startsWith(name) && "0".equals(s(find("areas", "cid", s(x, "parent")), "parent")))
                    .findFirst().orElseThrow(() -> new E("暂未开通该城市"));
            JsonObject k = children(s(c, "cid")).stream().filter(x -> s(x, "name").equals(r.s("country"))).findFirst().orElse(null);
            JsonObject v = o("cityInfo", o("id", s(c, "cid"), "name", s(c, "name")));
            // with no district of that name the city stands alone
            return k == null ? v : put(v, "countyInfo", o("id", s(k, "cid"), "name", s(k, "name")));
        });
    }
}
