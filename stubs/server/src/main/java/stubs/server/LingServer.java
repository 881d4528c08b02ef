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
 * Answers, on a loopback port, every endpoint that the app calls (LingMeiApi). State lives in memory and is
 * seeded from seed.json; writes change it and later reads show them. WeChat Pay is billing and is
 * not rebuilt here: nothing marks an order paid, the trade check answers unpaid, and only an order
 * whose price is zero completes at once. GET requests are answered with a tiny page or image, so
 * the seed's URLs point at this server.
 */
public class LingServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long DAY_MS = 86400000L;

    /** One endpoint: returns the answer's data (null for none) or throws ApiError. */
    interface Endpoint {
        JsonElement answer(Req r) throws Exception;
    }

    /** A failed call: its status (20000 where the app reads none in particular), message and, for thirdLogin only, data. */
    static class ApiError extends RuntimeException {
        final String status;
        final JsonElement data;

        ApiError(String message) {
            this("20000", message, null);
        }

        ApiError(String status, String message) {
            this(status, message, null);
        }

        ApiError(String status, String message, JsonElement data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    final HttpServer http;
    final String base;
    final Map<String, Endpoint> routes = new HashMap<>();
    final Map<String, List<JsonObject>> db = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random rnd = new SecureRandom();
    JsonObject seed;
    long seq = 1000;
    int hotWordOffset;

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
                    if (x.isJsonObject()) rows(e.getKey()).add(x.getAsJsonObject());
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
        return rows(name);
    }

    // ---------------------------------------------------------------- transport

    void serve(HttpExchange ex) throws IOException {
        try {
            // the raw target: a path that starts with "//" would parse as an authority
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/").replaceFirst("^/", "");
            byte[] body = read(ex.getRequestBody()), out;
            String type = "application/json;charset=utf-8";
            if ("POST".equals(ex.getRequestMethod())) {
                out = GSON.toJson(answer(path, ex.getRequestHeaders().getFirst("Content-Type"), body)).getBytes(StandardCharsets.UTF_8);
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
            Endpoint h = routes.get(path);
            if (h == null) throw new ApiError("404", "接口不存在");
            Req r = new Req(type, body);
            JsonElement data = h.answer(r);
            res.addProperty("status", path.startsWith("liveservice/") ? "0" : "10000");
            res.addProperty("message", r.msg);
            if (data != null) res.add("data", data);
        } catch (ApiError e) {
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
        JsonObject top = new JsonObject(), data = new JsonObject();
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
                if (e != null && e.isJsonObject()) data = e.getAsJsonObject();
            }
        }

        String str(String k) {
            return LingServer.str(data, k);
        }

        JsonObject me() {
            return sessions.get(LingServer.str(top, "appToken"));
        }

        JsonObject user() {
            JsonObject u = me();
            if (u == null) throw new ApiError("10001", "请先登录");
            return u;
        }

        Stream<JsonObject> acts() {
            return rows("activities").stream().filter(a -> inArea(a, str("areaId")));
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
                    x.setValue(new JsonPrimitive(String.valueOf(t0 + (long) (Double.parseDouble(v.getAsString().substring(1)) * DAY_MS))));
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
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject obj(Object... kv) {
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

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String k) {
        return (int) number(o, k);
    }

    static double number(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long ms(JsonObject o, String k) {
        return (long) number(o, k);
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
        return list(str(o, k)).contains(v);
    }

    static boolean like(String text, JsonObject o, String... keys) {
        for (String k : keys) if (str(o, k).contains(text)) return true;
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
            throw new ApiError("日期格式错误");
        }
    }

    /** The span a search's timeType names: today, tomorrow, this week, this weekend, this month, custom. */
    static long[] span(String type, String from, String to) {
        long t0 = day0();
        Calendar c = Calendar.getInstance();
        int monday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        switch (type) {
            case "1": return new long[]{t0, t0 + DAY_MS};
            case "2": return new long[]{t0 + DAY_MS, t0 + 2 * DAY_MS};
            case "3": return new long[]{t0 - monday * DAY_MS, t0 + (7 - monday) * DAY_MS};
            case "4": return new long[]{t0 + (5 - monday) * DAY_MS, t0 + (7 - monday) * DAY_MS};
            case "5":
                c.setTimeInMillis(t0);
                c.set(Calendar.DAY_OF_MONTH, 1);
                long first = c.getTimeInMillis();
                c.add(Calendar.MONTH, 1);
                return new long[]{first, c.getTimeInMillis()};
            case "80": return new long[]{date(from), date(to) + DAY_MS};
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
        for (int k = 1; k <= n; k++) a.add(obj("imgUrl", img(name + "-" + k), "type", "10"));
        return a;
    }

    List<JsonObject> rows(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows of a table whose fields equal the given key/value pairs. */
    Stream<JsonObject> where(String table, String... kv) {
        return rows(table).stream().filter(x -> {
            for (int k = 0; k < kv.length; k += 2) if (!kv[k + 1].equals(str(x, kv[k]))) return false;
            return true;
        });
    }

    JsonObject find(String table, String k, String v) {
        return where(table, k, v).findFirst().orElse(null);
    }

    static String uid(JsonObject u) {
        return u == null ? "-" : str(u, "id");
    }

    List<JsonObject> mine(String table, JsonObject u) {
        return where(table, "userId", uid(u)).collect(Collectors.toList());
    }

    JsonObject mineOne(String table, String k, String v, JsonObject u) {
        return where(table, k, v, "userId", uid(u)).findFirst().orElseThrow(() -> new ApiError("记录不存在"));
    }

    static String count(Collection<?> c) {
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
        return objs(a.getAsJsonArray("tickets")).filter(x -> id.equals(str(x, "ticketId"))).findFirst().orElse(null);
    }

    /** A ticket type stands for its activity where coupons name what they apply to. */
    String owner(String id) {
        for (JsonObject a : rows("activities")) if (ticket(a, id) != null) return str(a, "activityId");
        return id;
    }

    boolean inArea(JsonObject x, String area) {
        if (area.isEmpty() || "10".equals(area)) return true;
        for (String c = str(x, "areaId"); !c.isEmpty(); c = str(find("areas", "cid", c), "parent")) if (c.equals(area)) return true;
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
        return objs(a.getAsJsonArray("tickets")).mapToDouble(x -> number(x, "price")).min().orElse(0);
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
        l.sort(Comparator.comparingInt(x -> ids.contains(str(x, "positionId")) ? ids.indexOf(str(x, "positionId")) : ids.size()));
        return l;
    }

    /** A 1-based page of 10 (or of data.limit); startNum or page, absent or 0 meaning 1. */
    static JsonArray page(List<JsonObject> l, JsonObject d, Function<JsonObject, JsonElement> f) {
        int size = integer(d, "limit") > 0 ? integer(d, "limit") : 10, p = Math.max(1, integer(d, d.has("page") ? "page" : "startNum"));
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
        // userSig here is a random string, whereas a Tencent IM userSig is a signature made from
        // the app's key, so the live SDK will not accept it as one.
        return put(v, "appToken", tok, "token", tok, "uid", "lm" + str(u, "id"), "userSig", uuid());
    }

    JsonObject newUser(String mobile) {
        JsonObject u = obj("id", id(), "mobile", mobile, "pwd", "", "loginName", "", "avatar", img("avatar"), "birthday", "", "email", "",
                "sex", "2", "userType", "0", "entId", "", "entFlag", "0", "qq", "", "weiBo", "", "weiChar", "");
        u.addProperty("nickName", "用户" + str(u, "id"));
        rows("users").add(u);
        return u;
    }

    /** Checks the SMS code sent to a mobile; take also uses it up. */
    void code(String mobile, String code, boolean take) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new ApiError("验证码错误");
        if (take) codes.remove(mobile);
    }

    /** Gives u the mobile. A new third-party user joins the account that has it; any other account loses it. */
    void bind(JsonObject u, String mobile) {
        JsonObject other = find("users", "mobile", mobile);
        if (other != null && other != u && str(u, "mobile").isEmpty()) {
            for (String k : new String[]{"qq", "weiBo", "weiChar"}) if (!str(u, k).isEmpty()) other.addProperty(k, str(u, k));
            rows("users").remove(u);
            sessions.replaceAll((k, v) -> v == u ? other : v);
            return;
        }
        if (other != null) other.addProperty("mobile", "");
        u.addProperty("mobile", mobile);
    }

    int balance(JsonObject u) {
        return mine("yf", u).stream().mapToInt(x -> ("2".equals(str(x, "type")) ? -1 : 1) * integer(x, "amount")).sum();
    }

    // ---------------------------------------------------------------- views

    /** An activity under every name the app's beans read it by. */
    JsonObject activityView(JsonObject a, JsonObject u) {
        JsonObject v = a.deepCopy(), e = ent(str(a, "entId"));
        String id = str(a, "activityId"), img = img("act" + id), web = base + "views/activity.html?id=" + id;
        v.remove("tickets");
        for (String k : new String[]{"imgUrl", "coverImg", "img", "bannerImg", "liveUrl", "liveCoverImg", "shareImg"}) v.addProperty(k, img);
        for (String k : new String[]{"webUrl", "shareUrl", "activityUrl"}) v.addProperty(k, web);
        return put(v, "id", id, "activityTiTle", str(a, "title"), "positionId", "p" + id, "bannerApplyId", "p" + id,
                "companyName", str(e, "name"), "enterpriseName", str(e, "name"), "enterpriseHomeUrl", base + "views/enterpriseHomePage.html?id=" + str(e, "entId"),
                "createDate", str(a, "startTime"), "endDate", str(a, "endTime"), "coverImgs", imgs("act" + id, 1), "imageValueList", imgs("act" + id, 1),
                "activityImageValueList", imgs("act" + id, 3), "tags", arr(rows("tags").stream().filter(x -> has(a, "tagIds", str(x, "tagId")))),
                "thumbUpToolId", id, "messageToolId", id, "thumbUpNum", String.valueOf(where("likes", "activityId", id).count()),
                "thumbUpFlag", where("likes", "activityId", id, "userId", uid(u)).findAny().isPresent() ? "10" : "20",
                "collectionFlag", followed(u, "2", id) ? "10" : "20", "followFlag", followed(u, "2", id) ? "10" : "20",
                "liveFlag", find("liveRooms", "activityId", id) != null ? "20" : "10", "sId", str(a, "sId"), "minPrice", money(minPrice(a)),
                "signUpUrl", a.getAsJsonArray("tickets").size() > 0 ? base + "views/signUp.html?id=" + id : "");
    }

    JsonObject enterpriseView(JsonObject e, JsonObject u) {
        String id = str(e, "entId"), logo = img("ent" + id), web = base + "views/enterpriseHomePage.html?id=" + id;
        List<JsonObject> acts = where("activities", "entId", id).collect(Collectors.toList());
        return obj("enterpriseId", id, "entId", id, "enterpriseName", str(e, "name"), "name", str(e, "name"), "title", str(e, "name"),
                "enterpriseLabel", str(e, "label"), "activityType", arr(Stream.of(obj("name", str(e, "label")))), "enterpriseImageUrl", logo, "imgUrl", logo, "icon", logo,
                "webUrl", web, "entUrl", web, "activityCount", count(acts), "imageValueList", imgs("ent" + id, 1), "followFlag", followed(u, "1", id) ? "10" : "20",
                "activityList", arr(acts.stream().limit(2).map(a -> obj("title", str(a, "title"), "img", img("act" + str(a, "activityId")),
                        "webUrl", base + "views/activity.html?id=" + str(a, "activityId")))));
    }

    JsonObject originView(JsonObject x) {
        String id = str(x, "originId");
        return obj("positionId", "p" + id, "bannerApplyId", "p" + id, "title", str(x, "title"), "companyName", str(ent(str(x, "entId")), "name"),
                "imgUrl", img("org" + id), "webUrl", base + "views/originList.html?id=" + id, "originList", imgs("org" + id, integer(x, "imgs")));
    }

    JsonObject productView(JsonObject p) {
        JsonObject v = p.deepCopy(), e = ent(str(p, "entId"));
        String id = str(p, "productId"), entId = str(p, "entId");
        v.remove("activityIds");
        for (String k : new String[]{"id", "prdId", "pId", "goodId"}) v.addProperty(k, id);
        for (int k = 1; k <= 5; k++) v.addProperty("resImgUrl" + k, k <= integer(p, "imgs") ? img("prd" + id + "-" + k) : "");
        return put(v, "price", str(p, "gdsPrice"), "imgUrl", img("prd" + id + "-1"), "resVideoUrl", "", "resVideoThumbnailUrl", "",
                "enterpriseId", entId, "companyName", str(e, "name"), "entAppLogo", img("ent" + entId), "entUrl", base + "views/enterpriseHomePage.html?id=" + entId,
                "activityCount", String.valueOf(where("activities", "entId", entId).count()),
                "liveActivityCount", String.valueOf(where("activities", "entId", entId).filter(a -> find("liveRooms", "activityId", str(a, "activityId")) != null).count()),
                "productCount", String.valueOf(where("products", "entId", entId).count()),
                "entFollowCount", String.valueOf(where("follows", "resourceType", "1", "resourceId", entId).count()));
    }

    JsonObject tagView(JsonObject x) {
        return put(x.deepCopy(), "img", img("tag" + str(x, "tagId")));
    }

    JsonArray tags(String type) {
        return arr(where("tags", "type", type).map(this::tagView));
    }

    /** A ticket order is "40" (expired) once its activity ends unattended. */
    String tstatus(JsonObject t) {
        return "20".equals(str(t, "status")) && ended(act(str(t, "activityId"))) ? "40" : str(t, "status");
    }

    JsonObject ticketOrderView(JsonObject t) {
        JsonObject a = act(str(t, "activityId")), v = t.deepCopy();
        JsonArray valid = new JsonArray(), invalid = new JsonArray();
        String st = tstatus(t);
        for (JsonElement e : t.getAsJsonArray("codes")) {
            JsonObject c = e.getAsJsonObject();
            boolean used = c.get("used").getAsBoolean();
            (used || !"20".equals(st) ? invalid : valid).add(obj("code", str(c, "code"), "type", used ? "10" : "20", "useDate", str(c, "useDate")));
        }
        v.remove("codes");
        return put(v, "status", st, "title", str(a, "title"), "position", str(a, "address"), "startDate", str(a, "startTime"), "endDate", str(a, "endTime"),
                "expiryDate", str(a, "endTime"), "coverImg", img("act" + str(a, "activityId")), "validTickets", valid, "invalidTickets", invalid,
                "payWay", seed.get("payWays"));
    }

    JsonObject couponOf(JsonObject uc) {
        return find("coupons", "couponId", str(uc, "couponId"));
    }

    /** A user coupon is "1" unused, "2" used or "3" expired. */
    String ustatus(JsonObject uc) {
        return "2".equals(str(uc, "status")) ? "2" : ms(couponOf(uc), "endTime") < now() ? "3" : "1";
    }

    JsonObject userCouponView(JsonObject uc) {
        return put(couponOf(uc).deepCopy(), "couponId", str(uc, "userCouponId"), "status", ustatus(uc));
    }

    List<JsonObject> usable(JsonObject u, String entId, String type, Collection<String> keys, double total) {
        return mine("ucoupons", u).stream().filter(uc -> {
            JsonObject c = couponOf(uc);
            return "1".equals(ustatus(uc)) && entId.equals(str(c, "entId")) && (str(c, "orderType").isEmpty() || str(c, "orderType").equals(type))
                    && number(c, "threshold") <= total && (c.getAsJsonArray("objIds").size() == 0 || keys.stream().anyMatch(k -> has(c, "objIds", owner(k))));
        }).collect(Collectors.toList());
    }

    static double offer(JsonObject c, double total) {
        return "0".equals(str(c, "couponType")) ? Math.min(number(c, "value"), total) : Double.parseDouble(money(total * (10 - number(c, "value")) / 10));
    }

    /** Uses the user's coupon on an order and returns the amount it takes off. */
    double useCoupon(JsonObject u, String ucId, String entId, String type, Collection<String> keys, double total) {
        if (ucId.isEmpty()) return 0;
        JsonObject uc = usable(u, entId, type, keys, total).stream().filter(x -> ucId.equals(str(x, "userCouponId"))).findFirst()
                .orElseThrow(() -> new ApiError("优惠券不可用"));
        uc.addProperty("status", "2");
        return offer(couponOf(uc), total);
    }

    /** Opens an unpaid trade for orders and answers the WeChat Pay fields; nothing here pays it. */
    JsonObject trade(List<JsonObject> orders) {
        String id = id();
        orders.forEach(x -> x.addProperty("tradeId", id));
        rows("trades").add(obj("tradeId", id, "payStatus", "0"));
        // appId, partnerId and sign are empty strings here, while a WeChat Pay request from the
        // app carries the merchant's ids and a signature made by the server.
        return obj("tradeId", id, "appId", "", "partnerId", "", "payId", "wx" + id, "noncestr", uuid().substring(0, 16),
                "timestamp", String.valueOf(now() / 1000), "sign", "");
    }

    void issueCodes(JsonObject t) {
        t.addProperty("status", "20");
        for (int k = 0; k < integer(t, "num"); k++) {
            t.getAsJsonArray("codes").add(obj("code", String.format("%06d%06d", rnd.nextInt(1000000), rnd.nextInt(1000000)), "used", false, "useDate", ""));
        }
    }

    static final String[] ADDRESS = {"userName", "mobile", "provinceVal", "cityVal", "areaVal", "detailedAddress"};
    static final String[] ADDRESS_INT = {"provinceKey", "cityKey", "areaKey", "isDefault"};

    JsonObject address(JsonObject row, Req r, JsonObject u) {
        for (String k : new String[]{"userName", "mobile", "detailedAddress"}) {
            if (r.str(k).trim().isEmpty()) throw new ApiError("请输入完整信息");
        }
        for (String k : ADDRESS) row.addProperty(k, r.str(k));
        for (String k : ADDRESS_INT) row.addProperty(k, integer(r.data, k));
        if (integer(row, "isDefault") == 1) mine("addresses", u).forEach(x -> x.addProperty("isDefault", x == row ? 1 : 0));
        return row;
    }

    // ---------------------------------------------------------------- endpoints

    void on(String path, Endpoint h) {
        routes.put(path, h);
    }

    void routes() {
        // 账号：登录、注册、验证码、密码、手机号
        on("loginAndRegister/loginByAccount", r -> {
            String acc = r.str("account");
            JsonObject u = rows("users").stream().filter(x -> !acc.isEmpty() && (acc.equals(str(x, "mobile")) || acc.equals(str(x, "loginName")))).findFirst()
                    .orElseThrow(() -> new ApiError("该账号未注册"));
            if ("20".equals(r.str("type"))) code(acc, r.str("pwd"), true);
            else if (str(u, "pwd").isEmpty() || !str(u, "pwd").equals(r.str("pwd"))) throw new ApiError("账号或密码错误");
            return login(u);
        });
        on("loginAndRegister/thirdLogin", r -> {
            String key = "10".equals(r.str("type")) ? "qq" : "weiChar", openId = r.str("open_id");
            if (openId.isEmpty()) throw new ApiError("授权信息无效");
            JsonObject u = find("users", key, openId);
            if (u == null) {
                u = newUser("");
                put(u, key, openId, "nickName", ("qq".equals(key) ? "QQ用户" : "微信用户") + str(u, "id"));
            }
            JsonObject v = login(u);
            // a user with no phone yet gets its data with another status and binds one first
            if (str(u, "mobile").isEmpty()) throw new ApiError("MEMBERMGT.USER_ERROR_010", "请先绑定手机号", v);
            return v;
        });
        on("loginAndRegister/signOut", r -> {
            r.user();
            sessions.remove(str(r.top, "appToken"));
            return null;
        });
        on("register/CheckPhone", r -> {
            if (find("users", "mobile", r.str("mobile")) != null) throw new ApiError("MEMBERMGT.USER_ERROR_006", "该手机号已注册");
            return null;
        });
        Endpoint send = r -> {
            String m = r.str("mobile");
            if (m.isEmpty()) throw new ApiError("手机号不能为空");
            String c = String.format("%06d", rnd.nextInt(1000000));
            codes.put(m, c);
            sent.put(m, c);
            // The code is printed and kept in sent for smsCode instead of being delivered as a
            // text message.
            System.out.println("sms " + m + " " + c);
            return obj("appToken", sessions.containsKey(r.str("flag")) ? r.str("flag") : uuid());
        };
        on("register/sendIdentifyingCode", send);
        on("register/sendQuickLoginVerifyCode", send);
        on("register/userRegister", r -> {
            String m = r.str("mobile");
            if (find("users", "mobile", m) != null) throw new ApiError("MEMBERMGT.USER_ERROR_006", "该手机号已注册");
            if (r.str("pwd").isEmpty()) throw new ApiError("密码不能为空");
            code(m, r.str("idcode"), true);
            newUser(m).addProperty("pwd", r.str("pwd"));
            return null;
        });
        on("usersinformation/VaildCheckCode", r -> {
            code(r.str("mobile"), r.str("checkcode"), true);
            verified.add(r.str("mobile"));
            return null;
        });
        on("usersinformation/directChangePassword", r -> {
            JsonObject u = find("users", "mobile", r.str("mobile"));
            if (u == null || !verified.remove(r.str("mobile"))) throw new ApiError("请先验证手机号");
            if (r.str("firstPwd").isEmpty()) throw new ApiError("密码不能为空");
            u.addProperty("pwd", r.str("firstPwd"));
            return null;
        });
        on("usersinformation/changePassword", r -> {
            JsonObject u = r.user();
            if (!str(u, "pwd").equals(r.str("oldPwd"))) throw new ApiError("原密码错误");
            if (r.str("newPwd").isEmpty()) throw new ApiError("密码不能为空");
            u.addProperty("pwd", r.str("newPwd"));
            return null;
        });
        on("usersinformation/changeMobile", r -> {
            JsonObject u = r.user(), other = find("users", "mobile", r.str("mobile"));
            code(r.str("mobile"), r.str("checkcode"), false);
            if (other != null && other != u && !"1".equals(r.str("mobileType"))) {
                verified.add(r.str("mobile"));
                throw new ApiError("MEMBERMGT.USER_ERROR_006", "该电话已存在！");
            }
            codes.remove(r.str("mobile"));
            verified.remove(str(u, "mobile"));
            bind(u, r.str("mobile"));
            return null;
        });

        // 个人中心：资料、关注、浏览记录
        on("search/getMyinformation", r -> {
            JsonObject u = r.me(), info = new JsonObject();
            for (String k : "nickName,avatar,loginName,mobile,birthday,sex,qq,weiBo,weiChar,entFlag,email".split(",")) info.addProperty(k, str(u, k));
            return obj("yifen", String.valueOf(balance(u)), "lijuan", count(mine("ucoupons", u).stream().filter(x -> "1".equals(ustatus(x))).collect(Collectors.toList())),
                    "liwu", count(mine("gifts", u)), "qiye", count(follows(u, "1")), "huodong", count(follows(u, "2")), "order", count(mine("porders", u)),
                    "jilu", count(mine("history", u)), "baoming", count(mine("torders", u)), "restUserInfo", info,
                    "exclusiveValues", page(rows("activities"), r.data, a -> activityView(a, u)));
        });
        on("usersinformation/modifyUserInformation", r -> {
            JsonObject u = r.user();
            String f = r.str("updateflag"), v = r.str("update");
            if (f.isEmpty()) {
                // binds a phone whose code was checked by changeMobile
                if (!verified.remove(r.str("mobile"))) throw new ApiError("请先验证手机号");
                bind(u, r.str("mobile"));
                return null;
            }
            String[] keys = {"loginName", "nickName", "email", "birthday", "sex", "qq", "weiBo", "weiChar", "qq", "weiBo", "weiChar"};
            int k = f.matches("\\d{1,2}") ? Integer.parseInt(f) : -1;
            if (k < 0 || k >= keys.length) throw new ApiError("参数错误");
            if (k == 0 && !str(u, "loginName").isEmpty()) throw new ApiError("用户名不支持修改");
            if (k >= 5 && k <= 7) v = r.str("open_id");
            if (k >= 8) v = "";
            if ((k == 0 || k >= 5 && k <= 7) && find("users", keys[k], v) != null) throw new ApiError("已被其他用户使用");
            u.addProperty(keys[k], v);
            return null;
        });
        on("usersinformation/changeAvatar", r -> {
            JsonObject u = r.user();
            if (r.file == null || r.file.length == 0) throw new ApiError("图像不存在，上传失败");
            String name = "files/avatar" + id() + ".png";
            files.put(name, r.file);
            u.addProperty("avatar", base + name);
            return obj("avatar", base + name);
        });
        on("usersinformation/sendFeedback", r -> {
            JsonObject u = r.user();
            if (r.str("text").trim().isEmpty()) throw new ApiError("内容不能为空");
            rows("feedback").add(obj("userId", uid(u), "text", r.str("text"), "name", r.str("name"), "account", r.str("account")));
            return null;
        });
        on("usersinformation/getMyOperation", r -> {
            JsonObject u = r.user();
            switch (r.str("operationType")) {
                case "40":
                    return obj("activityList", page(follows(u, "2").stream().map(f -> act(str(f, "resourceId"))).collect(Collectors.toList()), r.data, a -> activityView(a, u)));
                case "60":
                    return obj("activityList", page(mine("history", u).stream().map(h -> act(str(h, "activityId"))).collect(Collectors.toList()), r.data, a -> activityView(a, u)));
                case "50":
                    return obj("enterpriseList", page(follows(u, "1").stream().map(f -> ent(str(f, "resourceId"))).collect(Collectors.toList()), r.data, e -> enterpriseView(e, u)));
                case "70":
                    return obj("goodList", page(follows(u, "5"), r.data, f -> {
                        JsonObject p = productView(prod(str(f, "resourceId")));
                        return obj("pId", str(p, "pId"), "title", str(p, "title"), "price", str(p, "price"), "createDate", str(f, "time"), "imgUrl", str(p, "imgUrl"));
                    }));
                default:
                    throw new ApiError("参数错误");
            }
        });
        on("usersinformation/deleteBrowsingHistory", r -> {
            JsonObject u = r.user();
            List<String> ids = list(r.str("activityIds"));
            String type = "20".equals(r.str("type")) ? "2" : "1";
            if ("10".equals(r.str("type"))) {
                rows("history").removeIf(h -> uid(u).equals(str(h, "userId")) && (ids.isEmpty() || ids.contains(str(h, "activityId"))));
            } else {
                rows("follows").removeIf(f -> uid(u).equals(str(f, "userId")) && type.equals(str(f, "resourceType")) && ids.contains(str(f, "resourceId")));
            }
            return null;
        });
        on("register/userAddFollow", r -> {
            JsonObject u = r.user();
            String type = r.str("resourceType");
            List<String> ids = list(r.str("resourceId"));
            Map<String, Function<String, JsonObject>> kinds = new HashMap<>();
            kinds.put("1", this::ent);
            kinds.put("2", this::act);
            kinds.put("5", this::prod);
            if (ids.isEmpty() || !kinds.containsKey(type) || ids.stream().anyMatch(x -> kinds.get(type).apply(x) == null)) throw new ApiError("关注的内容不存在");
            boolean added = false;
            for (String id : ids) {
                if (!rows("follows").removeIf(f -> uid(u).equals(str(f, "userId")) && type.equals(str(f, "resourceType")) && id.equals(str(f, "resourceId")))) {
                    rows("follows").add(0, obj("userId", uid(u), "resourceType", type, "resourceId", id, "time", String.valueOf(now())));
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
            return obj("recommendActivities", arr(acts.stream().filter(a -> has(a, "kinds", "hot")).limit(3).map(a -> activityView(a, null))),
                    "majorActivities", arr(acts.stream().filter(a -> has(a, "kinds", "major")).limit(4).map(a -> activityView(a, null))),
                    "beingLive", arr(acts.stream().filter(a -> find("liveRooms", "activityId", str(a, "activityId")) != null).limit(4).map(a -> activityView(a, null))),
                    "originActivities", arr(rows("origins").stream().filter(x -> inArea(x, r.str("areaId"))).limit(4).map(this::originView)),
                    "enterpriseLogo", arr(rows("enterprises").stream().filter(x -> inArea(x, r.str("areaId"))).map(e -> enterpriseView(e, null))),
                    "localGroupValueList", arr(rows("modules").stream().map(m -> put(m.deepCopy(), "bannerApplyId", "p" + str(m, "moduleId"),
                            "moduleList", arr(acts.stream().filter(a -> str(m, "moduleId").equals(str(a, "module"))).limit(4).map(a -> activityView(a, null)))))),
                    "yousExclusive", page(acts, r.data, a -> activityView(a, null)));
        });
        on("activity/getBanner", r -> obj("bannner", arr(rows("banners").stream().filter(b -> has(b, "screens", r.str("type"))).map(b -> {
            JsonObject v = b.deepCopy();
            v.remove("screens");
            return v;
        }))));
        // NewActivityBean reads coverImgs as one URL
        BiFunction<Req, Predicate<JsonObject>, JsonArray> listed = (r, f) -> page(top(r.acts().filter(f)
                .map(a -> put(activityView(a, null), "coverImgs", img("act" + str(a, "activityId")))).collect(Collectors.toList()), r.str("topIds")), r.data, x -> x);
        on("homePage/getAppPopularRecommendationList", r -> listed.apply(r, a -> has(a, "kinds", "hot")));
        on("homePage/getAppMajorActivitiesList", r -> listed.apply(r, a -> has(a, "kinds", "major")));
        on("homePage/getLocalSpecialList", r -> listed.apply(r, a -> r.str("moduleId").isEmpty() || r.str("moduleId").equals(str(a, "module"))));
        on("homePage/getActivityHomeNewActivities", r -> page(sorted(r.acts(), "2"), r.data, a -> put(activityView(a, null), "imgs", arr(Stream.of(new JsonPrimitive(img("act" + str(a, "activityId"))))))));
        on("homePage/getAppOriginList", r -> page(top(rows("origins").stream().filter(x -> inArea(x, r.str("areaId"))).map(this::originView).collect(Collectors.toList()), r.str("topIds")), r.data, x -> x));
        on("homePage/getAppLiveList", r -> page(top(r.acts().filter(a -> find("liveRooms", "activityId", str(a, "activityId")) != null)
                .map(a -> activityView(a, null)).collect(Collectors.toList()), r.str("topIds")), r.data, x -> x));
        on("homePage/getMoreYousExclusive", r -> obj("tagValues", arr(rows("modules").stream().map(m -> obj("tagId", str(m, "moduleId"), "text", str(m, "moduleTitle"),
                "img", img("tag" + str(m, "moduleId")))))));
        on("activity/getActivity", r -> {
            JsonObject u = r.me();
            List<JsonObject> acts = r.acts().collect(Collectors.toList());
            String[][] plates = {{"重大活动", "major"}, {"热门推荐", "hot"}, {"最新活动", ""}};
            // the channel grid's cells 1-3 open these three lists; the activity tags follow them
            JsonArray tag = arr(Arrays.stream(plates).map(p -> obj("tagId", "", "text", p[0], "img", img("plate" + p[1]))));
            tag.addAll(tags("1"));
            JsonObject v = obj("tag", tag, "yousExclusive", page(acts, r.data, a -> activityView(a, u)));
            for (int k = 0; k < 3; k++) {
                String kind = plates[k][1];
                Predicate<JsonObject> in = a -> kind.isEmpty() || has(a, "kinds", kind);
                // each plate shows four items: the whole country's stand in when the area has fewer
                List<JsonObject> l = sorted(acts.stream().filter(in), kind.isEmpty() ? "2" : "1");
                if (l.size() < 4) l = sorted(rows("activities").stream().filter(in), kind.isEmpty() ? "2" : "1");
                v.add("restActivityplate" + (k + 1), obj("title", plates[k][0], "tagId", "", "restMajorActivities", arr(l.stream().limit(5).map(a -> activityView(a, u)))));
            }
            return v;
        });
        on("originPage/getOriginPageInfo", r -> obj("tag", tags("3"),
                "originEnterList", page(rows("origins").stream().filter(x -> inArea(x, r.str("areaId"))).collect(Collectors.toList()), r.data, this::originView)));
        on("enterprisePage/getEnterpriseActivity", r -> obj("tagValues", tags("2"),
                "enterpriseList", page(rows("enterprises").stream().filter(x -> inArea(x, r.str("areaId"))).collect(Collectors.toList()), r.data, e -> enterpriseView(e, r.me()))));
        on("livePage/getLivePage", r -> obj("tag", tags("4"), "restLiveValues",
                page(r.acts().filter(a -> find("liveRooms", "activityId", str(a, "activityId")) != null).collect(Collectors.toList()), r.data, a -> activityView(a, r.me()))));
        on("activityTag/getClassTagInfo", r -> {
            // the first entry is "all" (tag "0", no image): the grids draw it with their own icon
            JsonArray tag = arr(Stream.of(obj("tagId", "0", "text", "全部", "img", "")));
            tag.addAll(tags(r.str("type")));
            return obj("tag", tag);
        });

        // 活动详情、点赞、留言、活动商品
        on("activity/getActivityById", r -> {
            JsonObject a = act(r.str("id")), u = r.me();
            if (a == null) throw new ApiError("活动不存在");
            if (u != null) {
                rows("history").removeIf(h -> uid(u).equals(str(h, "userId")) && r.str("id").equals(str(h, "activityId")));
                rows("history").add(0, obj("userId", uid(u), "activityId", r.str("id"), "time", String.valueOf(now())));
            }
            return activityView(a, u);
        });
        on("activity/thumbsUp", r -> {
            JsonObject u = r.user();
            String id = r.str("thumbUpToolId");
            if (act(id) == null) throw new ApiError("活动不存在");
            if (!rows("likes").removeIf(x -> uid(u).equals(str(x, "userId")) && id.equals(str(x, "activityId")))) rows("likes").add(obj("userId", uid(u), "activityId", id));
            return obj("people", String.valueOf(where("likes", "activityId", id).count()));
        });
        on("activity/sendLeavingMessage", r -> {
            JsonObject u = r.user();
            if (act(r.str("activityId")) == null) throw new ApiError("活动不存在");
            if (r.str("messageContent").trim().isEmpty()) throw new ApiError("留言不能为空");
            rows("comments").add(0, obj("id", id(), "activityId", r.str("activityId"), "userId", uid(u), "nickName", str(u, "nickName"), "avatar", str(u, "avatar"),
                    "messageContent", r.str("messageContent").trim(), "time", String.valueOf(now()), "messageList", new JsonArray()));
            return null;
        });
        on("activity/LeavingMessage", r -> obj("restLeavingMessages", page(where("comments", "activityId", r.str("activityId")).collect(Collectors.toList()), r.data,
                c -> put(c.deepCopy(), "userd", str(c, "userId"), "recordMessageId", str(c, "id"), "messageTime", fmt(ms(c, "time"), "yyyy-MM-dd HH:mm")))));
        on("product/getProductsByActivityId", r -> obj("list", page(rows("products").stream().filter(p -> has(p, "activityIds", r.str("actId"))).collect(Collectors.toList()), r.data, this::productView)));

        // 票务：票种、下单、订单、验票、支付状态
        on("ticket/getTicketType", r -> {
            JsonObject a = act(r.str("activityId"));
            if (a == null) throw new ApiError("活动不存在");
            return put(activityView(a, r.me()), "position", str(a, "address"), "startDate", str(a, "startTime"), "endDate", str(a, "endTime"), "signUpInfo", new JsonArray(),
                    "signUpH5", str(a, "sId").isEmpty() ? "" : base + "views/signUpForm.html?sId=" + str(a, "sId"),
                    "ticketTypeList", arr(objs(a.getAsJsonArray("tickets").deepCopy()).map(x -> put(x, "ticketStock", str(x, "stock"),
                            "orderLimitMin", "1", "orderTimeStart", "0", "orderTimeEnd", "0", "ticketTimeStart", str(a, "startTime"), "ticketTimeEnd", str(a, "endTime")))));
        });
        on("pay/getPayWays", r -> obj("payWay", seed.get("payWays")));
        on("ticket/createOrder", r -> {
            JsonObject u = r.user(), a = act(r.str("activityId"));
            if (a == null) throw new ApiError("活动不存在");
            if (ended(a)) throw new ApiError("活动已结束");
            List<JsonObject> made = new ArrayList<>();
            double total = 0;
            for (JsonElement e : r.data.has("ticketTypeList") ? r.data.getAsJsonArray("ticketTypeList") : new JsonArray()) {
                JsonObject x = e.getAsJsonObject(), tt = ticket(a, str(x, "ticketId"));
                int num = integer(x, "ticketAmount");
                if (num <= 0) continue;
                if (tt == null) throw new ApiError("票种不存在");
                if (num > integer(tt, "stock")) throw new ApiError("余票不足");
                if (num > integer(tt, "num")) throw new ApiError("每单最多" + str(tt, "num") + "张");
                total += num * number(tt, "price");
                made.add(obj("sId", id(), "userId", uid(u), "activityId", str(a, "activityId"), "ticketId", str(tt, "ticketId"), "name", str(tt, "name"),
                        "price", str(tt, "price"), "num", String.valueOf(num), "totalPrice", money(num * number(tt, "price")), "tradeId", "",
                        "signUpInfo", r.data.has("signUpInfo") ? r.data.get("signUpInfo") : new JsonArray(), "codes", new JsonArray()));
            }
            if (made.isEmpty()) throw new ApiError("请选择票种");
            double off = useCoupon(u, r.str("couponId"), str(a, "entId"), "0", made.stream().map(x -> str(x, "ticketId")).collect(Collectors.toList()), total);
            JsonObject first = made.get(0);
            put(first, "totalPrice", money(Math.max(0, number(first, "totalPrice") - off)), "couponId", off > 0 ? r.str("couponId") : "");
            for (JsonObject x : made) {
                JsonObject tt = ticket(a, str(x, "ticketId"));
                tt.addProperty("stock", String.valueOf(integer(tt, "stock") - integer(x, "num")));
                x.addProperty("status", "10");
                rows("torders").add(0, x);
            }
            JsonObject v = obj("ticketOrderId", arr(made.stream().map(x -> obj("orderId", str(x, "sId")))));
            if (total - off > 0) return put(trade(made), "paymentStatus", "0", "ticketOrderId", v.get("ticketOrderId"));
            made.forEach(this::issueCodes);
            return put(v, "paymentStatus", "1");
        });
        on("ticket/getTicketList", r -> obj("ticketList", page(mine("torders", r.user()).stream()
                .filter(x -> r.str("status").isEmpty() || r.str("status").equals(tstatus(x))).collect(Collectors.toList()), r.data, this::ticketOrderView)));
        on("ticket/getTicketDetail", r -> ticketOrderView(mineOne("torders", "sId", r.str("sId"), r.user())));
        on("ticket/rePayOrder", r -> {
            JsonObject x = mineOne("torders", "sId", r.str("sId"), r.user());
            if (!"10".equals(str(x, "status"))) throw new ApiError("ALL_ORDER_PAID", "订单已支付或已取消");
            return put(trade(Arrays.asList(x)), "sId", str(x, "sId"));
        });
        on("ticket/editTicketOrderCancel", r -> {
            JsonObject x = mineOne("torders", "sId", r.str("orderId"), r.user()), tt = ticket(act(str(x, "activityId")), str(x, "ticketId"));
            if (!"10".equals(str(x, "status"))) throw new ApiError("该订单不能取消");
            x.addProperty("status", "50");
            tt.addProperty("stock", String.valueOf(integer(tt, "stock") + integer(x, "num")));
            where("ucoupons", "userCouponId", str(x, "couponId")).forEach(c -> c.addProperty("status", "1"));
            return null;
        });
        on("pay/getTradePayStatus", r -> {
            r.user();
            JsonObject x = find("trades", "tradeId", r.str("tradeId"));
            if (x == null) throw new ApiError("交易不存在");
            return obj("payStatus", str(x, "payStatus"));
        });
        on("ticket/getEntActivityList", r -> {
            JsonObject u = r.user();
            if (str(u, "entId").isEmpty()) throw new ApiError("非企业用户");
            return obj("activityList", page(where("activities", "entId", str(u, "entId")).collect(Collectors.toList()), r.data, a -> activityView(a, u)));
        });
        on("ticket/checkTicket", r -> {
            JsonObject u = r.user(), a = act(r.str("activityId"));
            if (a == null || str(u, "entId").isEmpty() || !str(u, "entId").equals(str(a, "entId"))) throw new ApiError("无权核验该活动的票券");
            String code = r.str("ticketCode").replace(" ", "");
            for (JsonObject x : where("torders", "activityId", str(a, "activityId")).collect(Collectors.toList())) {
                for (JsonElement e : x.getAsJsonArray("codes")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!code.equals(str(c, "code"))) continue;
                    if (c.get("used").getAsBoolean()) throw new ApiError("该票券已使用");
                    if (!"20".equals(tstatus(x))) throw new ApiError("该票券已失效");
                    put(c, "used", true, "useDate", String.valueOf(now()));
                    if (objs(x.getAsJsonArray("codes")).allMatch(y -> y.get("used").getAsBoolean())) x.addProperty("status", "30");
                    return null;
                }
            }
            throw new ApiError("票券码无效");
        });

        // 搜索
        on("search/sendSearch", r -> {
            JsonObject u = r.me();
            String type = r.str("type"), text = r.str("text").trim(), tag = r.str("classify"), zhpx = r.str("zhpx");
            if (u != null && !text.isEmpty()) {
                rows("searches").removeIf(h -> uid(u).equals(str(h, "userId")) && text.equals(str(h, "title")));
                rows("searches").add(0, obj("id", id(), "userId", uid(u), "title", text));
            }
            Predicate<JsonObject> tagged = x -> tag.isEmpty() || "0".equals(tag) || has(x, "tagIds", tag);
            JsonObject v = obj("searchType", type);
            if ("2".equals(type)) {
                Comparator<JsonObject> fans = Comparator.comparingLong(e -> where("follows", "resourceType", "1", "resourceId", str(e, "entId")).count());
                return put(v, "enterpriseValues", page(rows("enterprises").stream().filter(e -> inArea(e, r.str("areaId")) && tagged.test(e) && like(text, e, "name", "label"))
                        .sorted("2".equals(zhpx) ? fans : fans.reversed()).collect(Collectors.toList()), r.data, e -> enterpriseView(e, u)));
            }
            if ("3".equals(type)) {
                return put(v, "originValues", page(rows("origins").stream().filter(x -> inArea(x, r.str("areaId")) && tagged.test(x)
                        && (like(text, x, "title") || like(text, ent(str(x, "entId")), "name"))).collect(Collectors.toList()), r.data, this::originView));
            }
            long[] when = span(r.str("timeType"), r.str("startDate"), r.str("endDate"));
            boolean live = "4".equals(type);
            List<JsonObject> l = sorted(r.acts().filter(a -> tagged.test(a) && like(text, a, "title", "summary", "address") && priced(a, r.str("priceLevel"))
                    && (when == null || overlaps(a, when[0], when[1])) && (!live || find("liveRooms", "activityId", str(a, "activityId")) != null
                    && (!"20".equals(r.str("liveStatus")) || overlaps(a, now(), now())))), zhpx);
            return put(v, live ? "livingValues" : "activityValues", page(l, r.data, a -> activityView(a, u)));
        });
        on("search/lodingSearchPage", r -> {
            JsonObject u = r.me();
            String clear = r.str("clear");
            if (!clear.isEmpty()) {
                rows("searches").removeIf(h -> uid(u).equals(str(h, "userId")) && ("0".equals(clear) || clear.equals(str(h, "id"))));
                return null;
            }
            JsonArray words = seed.getAsJsonObject("hotWords").getAsJsonArray(r.str("tagid").isEmpty() ? "0" : r.str("tagid"));
            if (words == null) words = new JsonArray();
            if ("1".equals(r.str("tagNum"))) hotWordOffset += 8;
            JsonArray middle = new JsonArray();
            for (int k = 0; k < Math.min(8, words.size()); k++) middle.add(obj("title", words.get((hotWordOffset + k) % words.size()).getAsString(), "tagId", ""));
            return obj("middleList", middle, "historyList", page(mine("searches", u), obj("startNum", r.str("hisNum")), h -> obj("title", str(h, "title"), "tagId", str(h, "id"))));
        });

        // 日程
        on("calendar/getActivitiesCalendar", r -> {
            boolean mine = "10".equals(r.str("clickType"));
            JsonObject u = mine ? r.user() : r.me();
            String tag = r.str("classify");
            List<JsonObject> l = r.acts().filter(a -> (tag.isEmpty() || "0".equals(tag) || has(a, "tagIds", tag)) && priced(a, r.str("priceLevel"))
                    && (!mine || followed(u, "2", str(a, "activityId")) || where("torders", "userId", uid(u), "activityId", str(a, "activityId"))
                    .anyMatch(x -> !"50".equals(str(x, "status"))))).collect(Collectors.toList());
            long day = date(r.str("date"));
            JsonArray month = new JsonArray();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(day);
            c.set(Calendar.DAY_OF_MONTH, 1);
            for (int m = c.get(Calendar.MONTH); c.get(Calendar.MONTH) == m; c.add(Calendar.DATE, 1)) {
                long t0 = c.getTimeInMillis(), count = l.stream().filter(a -> overlaps(a, t0, t0 + DAY_MS)).count();
                if (count > 0) month.add(obj("date", fmt(t0, "yyyy-MM-dd"), "activityCount", String.valueOf(count)));
            }
            return obj("activityValueList", page(sorted(l.stream().filter(a -> overlaps(a, day, day + DAY_MS)), r.str("zhpx")), r.data, a -> activityView(a, u)),
                    "monthActivityMessageValueList", month);
        });

        // 商城：商品、购物车、订单、收货地址
        on("product/getProductInfoById", r -> {
            JsonObject p = prod(r.str("id"));
            if (p == null) throw new ApiError("商品不存在");
            return productView(p);
        });
        on("product/addProduct", r -> {
            JsonObject u = r.user();
            Map<String, Integer> add = new LinkedHashMap<>();
            if ("2".equals(r.str("type"))) {
                for (JsonElement e : mineOne("porders", "orderId", r.str("orderId"), u).getAsJsonArray("productOrderRelativeList")) {
                    add.put(str(e.getAsJsonObject(), "productId"), integer(e.getAsJsonObject(), "productAmount"));
                }
            } else {
                add.put(r.str("goodId"), integer(r.data, "goodNum"));
            }
            add.forEach((id, num) -> {
                if (prod(id) == null || num < 1) throw new ApiError("商品不存在");
                JsonObject c = where("cart", "userId", uid(u), "goodId", id).findFirst().orElse(null);
                if (c == null) rows("cart").add(obj("userId", uid(u), "goodId", id, "goodNum", num, "isSelected", true));
                else c.addProperty("goodNum", integer(c, "goodNum") + num);
            });
            r.msg = "已加入购物车";
            return null;
        });
        on("product/getCartList", r -> {
            Map<String, List<JsonObject>> groups = mine("cart", r.user()).stream()
                    .collect(Collectors.groupingBy(c -> str(prod(str(c, "goodId")), "entId"), LinkedHashMap::new, Collectors.toList()));
            JsonArray list = new JsonArray();
            groups.forEach((entId, rows) -> {
                double sum = 0, freight = 0;
                boolean all = true;
                JsonArray goods = new JsonArray();
                for (JsonObject c : rows) {
                    JsonObject p = prod(str(c, "goodId"));
                    boolean selected = c.get("isSelected").getAsBoolean();
                    all &= selected;
                    if (selected) {
                        sum += integer(c, "goodNum") * number(p, "gdsPrice");
                        freight = Math.max(freight, number(p, "freight"));
                    }
                    goods.add(obj("goodId", str(p, "productId"), "pId", str(p, "productId"), "goodName", str(p, "title"), "goodNum", str(c, "goodNum"),
                            "goodPrice", str(p, "gdsPrice"), "imgUrl", img("prd" + str(p, "productId") + "-1"), "isSelected", selected,
                            "specificationList", arr(Stream.of(obj("specificationValue", str(p, "spec"))))));
                }
                list.add(obj("entId", entId, "entName", str(ent(entId), "name"), "entImg", img("ent" + entId), "isSelected", all, "message", "",
                        "entGoodPrice", money(sum), "freight", money(freight), "deliveryMethod", "1", "goodList", goods));
            });
            return obj("cartList", list);
        });
        on("product/updateCart", r -> {
            JsonObject c = mineOne("cart", "goodId", r.str("goodId"), r.user());
            if (integer(r.data, "goodNum") < 1) throw new ApiError("数量不能小于1");
            if (integer(r.data, "goodNum") > integer(prod(r.str("goodId")), "gdsStock")) throw new ApiError("库存不足");
            c.addProperty("goodNum", integer(r.data, "goodNum"));
            r.msg = "修改成功";
            return null;
        });
        on("product/selectCart", r -> {
            String op = r.str("opType");
            for (JsonObject c : mine("cart", r.user())) {
                if ("0".equals(op) || "1".equals(op) && r.str("entId").equals(str(prod(str(c, "goodId")), "entId")) || "2".equals(op) && r.str("goodId").equals(str(c, "goodId"))) {
                    c.addProperty("isSelected", "1".equals(r.str("flag")));
                }
            }
            return null;
        });
        on("product/deleteFromCart", r -> {
            JsonObject u = r.user();
            List<String> ids = list(r.str("ids"));
            rows("cart").removeIf(c -> uid(u).equals(str(c, "userId")) && ids.contains(str(c, "goodId")));
            r.msg = "删除成功";
            return null;
        });
        on("product/createOrder", r -> {
            JsonObject u = r.user(), ad = where("addresses", "userId", uid(u), "id", r.str("deliveryAddressId")).findFirst()
                    .orElseThrow(() -> new ApiError("收货地址为空"));
            Map<String, JsonObject> orders = new LinkedHashMap<>();
            for (JsonElement e : r.data.has("productList") ? r.data.getAsJsonArray("productList") : new JsonArray()) {
                JsonObject x = e.getAsJsonObject(), p = prod(str(x, "productId"));
                int num = integer(x, "buyNum");
                if (p == null || num < 1) throw new ApiError("商品信息有误");
                if (num > integer(p, "gdsStock")) throw new ApiError("库存不足");
                JsonObject o = orders.computeIfAbsent(str(p, "entId"), k -> obj("orderId", id(), "userId", uid(u), "entId", k, "entName", str(ent(k), "name"),
                        "entLogo", img("ent" + k), "productOrderRelativeList", new JsonArray(), "goodPrice", "0", "freight", "0", "orderStatus", "1",
                        "payType", "1", "deliveryMethod", r.str("deliveryMethod").isEmpty() ? "1" : r.str("deliveryMethod"), "message", r.str("message"),
                        "consignee", str(ad, "userName"), "consigneeTel", str(ad, "mobile"), "province", str(ad, "provinceVal"), "city", str(ad, "cityVal"),
                        "area", str(ad, "areaVal"), "detailedAddress", str(ad, "detailedAddress"), "createTime", fmt(now(), "yyyy-MM-dd HH:mm:ss"),
                        "logisticsCompany", "", "billNumber", "", "tradeId", ""));
                o.getAsJsonArray("productOrderRelativeList").add(obj("productId", str(p, "productId"), "productName", str(p, "title"), "productPrice", str(p, "gdsPrice"),
                        "productAmount", String.valueOf(num), "imgPath", img("prd" + str(p, "productId") + "-1")));
                put(o, "goodPrice", money(number(o, "goodPrice") + num * number(p, "gdsPrice")), "freight", money(Math.max(number(o, "freight"), number(p, "freight"))));
            }
            if (orders.isEmpty()) throw new ApiError("商品信息有误");
            String couponId = r.str("couponId");
            JsonObject uc = couponId.isEmpty() ? null : mineOne("ucoupons", "userCouponId", couponId, u);
            if (uc != null && !orders.containsKey(str(couponOf(uc), "entId"))) throw new ApiError("优惠券不可用");
            double pay = 0;
            for (JsonObject o : orders.values()) {
                double total = number(o, "goodPrice") + number(o, "freight"), off = uc != null && str(couponOf(uc), "entId").equals(str(o, "entId")) ? useCoupon(u, couponId, str(o, "entId"), "1",
                        objs(o.getAsJsonArray("productOrderRelativeList")).map(x -> str(x, "productId")).collect(Collectors.toList()), total) : 0;
                put(o, "actuallyPay", money(Math.max(0, total - off)), "couponId", off > 0 ? couponId : "");
                pay += number(o, "actuallyPay");
                for (JsonElement e : o.getAsJsonArray("productOrderRelativeList")) {
                    JsonObject p = prod(str(e.getAsJsonObject(), "productId"));
                    p.addProperty("gdsStock", String.valueOf(integer(p, "gdsStock") - integer(e.getAsJsonObject(), "productAmount")));
                }
                rows("porders").add(0, o);
            }
            List<JsonObject> made = new ArrayList<>(orders.values());
            JsonArray ids = arr(made.stream().map(x -> obj("orderId", str(x, "orderId"))));
            if (pay > 0) return put(trade(made), "priceIsZero", "0", "orderInfoList", ids);
            made.forEach(x -> x.addProperty("orderStatus", "2"));
            return obj("priceIsZero", "1", "orderInfoList", ids);
        });
        on("product/getProductOrderList", r -> obj("productOrderList", page(mine("porders", r.user()).stream()
                .filter(x -> "0".equals(r.str("status")) || r.str("status").isEmpty() || r.str("status").equals(str(x, "orderStatus"))).collect(Collectors.toList()), r.data,
                x -> put(x.deepCopy(), "orderStatus", integer(x, "orderStatus"), "companyName", str(x, "entName")))));
        on("product/getProductOrderInfoByOrderId", r -> obj("productOrder", mineOne("porders", "orderId", r.str("orderId"), r.user())));
        on("product/rePayOrder", r -> {
            JsonObject x = mineOne("porders", "orderId", r.str("orderId"), r.user());
            if (!"1".equals(str(x, "orderStatus"))) throw new ApiError("ALL_ORDER_PAID", "订单已支付或已取消");
            return put(trade(Arrays.asList(x)), "orderId", str(x, "orderId"));
        });
        on("product/orderCompletion", r -> {
            JsonObject x = mineOne("porders", "orderId", r.str("orderId"), r.user());
            if (!"2".equals(str(x, "orderStatus")) && !"3".equals(str(x, "orderStatus"))) throw new ApiError("订单未发货，不能确认收货");
            x.addProperty("orderStatus", "4");
            return null;
        });
        on("product/cancel", r -> {
            JsonObject x = mineOne("porders", "orderId", r.str("orderId"), r.user());
            if (!"1".equals(str(x, "orderStatus"))) throw new ApiError("该订单不能取消");
            x.addProperty("orderStatus", "5");
            where("ucoupons", "userCouponId", str(x, "couponId")).forEach(c -> c.addProperty("status", "1"));
            for (JsonElement e : x.getAsJsonArray("productOrderRelativeList")) {
                JsonObject p = prod(str(e.getAsJsonObject(), "productId"));
                p.addProperty("gdsStock", String.valueOf(integer(p, "gdsStock") + integer(e.getAsJsonObject(), "productAmount")));
            }
            r.msg = "订单已取消";
            return null;
        });
        on("usersinformation/getDeliveryAddressByUserId", r -> obj("deliveryAddress", arr(mine("addresses", r.user()).stream())));
        on("usersinformation/createUserDeliveryAddress", r -> {
            JsonObject u = r.user(), row = address(obj("id", (int) ++seq, "userId", uid(u)), r, u);
            rows("addresses").add(row);
            r.msg = "保存成功";
            return null;
        });
        on("usersinformation/editUserDeliveryAddress", r -> {
            JsonObject u = r.user();
            address(mineOne("addresses", "id", r.str("delAddId").isEmpty() ? r.str("id") : r.str("delAddId"), u), r, u);
            r.msg = "修改成功";
            return null;
        });
        on("usersinformation/removeUserDeliveryAddress", r -> {
            rows("addresses").remove(mineOne("addresses", "id", r.str("delAddId"), r.user()));
            r.msg = "删除成功";
            return null;
        });

        // 优惠券、礼物、壹粉、签到、邀请
        on("coupon/getOpenCouponList", r -> {
            String type = "2".equals(r.str("type")) ? "0" : "1";
            return obj("couponList", arr(where("coupons", "entId", r.str("entId")).filter(c -> ms(c, "endTime") >= now()
                    && (str(c, "orderType").isEmpty() || str(c, "orderType").equals(type)) && (c.getAsJsonArray("objIds").size() == 0 || has(c, "objIds", r.str("objId"))))));
        });
        on("coupon/receiveCoupon", r -> {
            JsonObject u = r.user(), c = find("coupons", "couponId", r.str("couponId"));
            if (c == null || ms(c, "endTime") < now()) throw new ApiError("优惠券不存在或已过期");
            if (where("ucoupons", "userId", uid(u), "couponId", r.str("couponId")).findAny().isPresent()) throw new ApiError("您已领取过该优惠券");
            rows("ucoupons").add(0, obj("userCouponId", id(), "couponId", r.str("couponId"), "userId", uid(u), "status", "1", "sourceId", r.str("sourceId")));
            r.msg = "领取成功";
            return null;
        });
        on("coupon/getCouponDetailByUserId", r -> obj("couponList", page(mine("ucoupons", r.user()).stream()
                .filter(x -> r.str("status").equals(ustatus(x))).collect(Collectors.toList()), r.data, this::userCouponView)));
        on("coupon/getCouponAmountByUserId", r -> {
            List<JsonObject> l = mine("ucoupons", r.user());
            return obj("couponAmountOfUnused", String.valueOf(l.stream().filter(x -> "1".equals(ustatus(x))).count()),
                    "couponAmountOfUsed", String.valueOf(l.stream().filter(x -> "2".equals(ustatus(x))).count()),
                    "couponAmountOfExpired", String.valueOf(l.stream().filter(x -> "3".equals(ustatus(x))).count()));
        });
        on("coupon/getCanUserCouponList", r -> obj("couponList", arr(usable(r.user(), r.str("entId"), r.str("orderType"),
                r.data.has("orderInfo") ? r.data.getAsJsonObject("orderInfo").keySet() : new HashSet<String>(), number(r.data, "totalFee")).stream().map(this::userCouponView))));
        on("coupon/preuse", r -> {
            JsonObject uc = mineOne("ucoupons", "userCouponId", r.str("userCouponId"), r.user());
            if (!"1".equals(ustatus(uc)) || number(couponOf(uc), "threshold") > number(r.data, "totalFee")) throw new ApiError("优惠券不可用");
            return obj("totalOfferFee", money(offer(couponOf(uc), number(r.data, "totalFee"))));
        });
        on("gift/getGiftDetailByUserId", r -> obj("giftList", page(mine("gifts", r.user()), r.data, x -> x)));
        on("giftcerticate/getInvitesourtesy", r -> obj("restInvitesCourtesies", page(mine("invites", r.user()), r.data, x -> x)));
        on("earnyf/getYFDetailByUserId", r -> obj("detailList", page(mine("yf", r.user()), r.data, x -> x)));
        on("earnyf/getYFAmountByUserId", r -> obj("yfAmount", String.valueOf(balance(r.user()))));
        on("earnyf/getContinuousSignInCountByUserId", r -> {
            JsonObject u = r.user();
            boolean today = fmt(now(), "yyyy-MM-dd").equals(str(u, "signDate")), yesterday = fmt(now() - DAY_MS, "yyyy-MM-dd").equals(str(u, "signDate"));
            return obj("continuousSignInCount", today || yesterday ? String.valueOf(integer(u, "signDays")) : "0", "isSignInOfToday", today ? "1" : "0");
        });
        on("earnyf/signIn", r -> {
            JsonObject u = r.user();
            if (fmt(now(), "yyyy-MM-dd").equals(str(u, "signDate"))) throw new ApiError("今天已签到。");
            int days = fmt(now() - DAY_MS, "yyyy-MM-dd").equals(str(u, "signDate")) ? integer(u, "signDays") + 1 : 1;
            put(u, "signDate", fmt(now(), "yyyy-MM-dd"), "signDays", String.valueOf(days));
            rows("yf").add(0, obj("userId", uid(u), "type", "1", "amount", "10", "comment", "每日签到", "time", fmt(now(), "yyyy-MM-dd HH:mm")));
            return obj("continuousSignInCount", String.valueOf(days), "yfAmount", String.valueOf(balance(u)));
        });
        on("homePage/earnYiFen", r -> obj("luckDrawList", arr(rows("luckDraws").stream()), "earnYiFen", put(seed.getAsJsonObject("earnYiFen").deepCopy(),
                "yiFenNum", String.valueOf(balance(r.me()))), "youExclusiveList", page(rows("activities"), r.data, a -> activityView(a, r.me()))));

        // 消息与推送
        on("usersinformation/getMessageotification", r -> {
            JsonObject u = r.me();
            if ("1".equals(r.str("type"))) return obj("restMajorActivities", page(where("activities").filter(a -> has(a, "kinds", "hot")).collect(Collectors.toList()), r.data, a -> activityView(a, u)));
            // a notice without an activity has no image or link: the list shows it as text only
            return obj("restMajorActivities", page(rows("notices"), r.data, x -> put(act(str(x, "activityId")) == null ? obj("activityId", "", "imgUrl", "")
                    : activityView(act(str(x, "activityId")), u), "title", str(x, "title"), "summary", str(x, "summary"))));
        });
        // push devices are kept; the log-out endpoints below remove them
        on("pushMgt/saveUserVersionRecord", r -> {
            rows("devices").removeIf(x -> r.str("clientId").equals(str(x, "clientId")));
            rows("devices").add(put(r.data.deepCopy(), "appToken", str(r.top, "appToken")));
            return null;
        });
        on("pushMgt/destroyUserByclientId", r -> {
            rows("devices").removeIf(x -> r.str("clientId").equals(str(x, "clientId")));
            return null;
        });
        on("usersinformation/clearRedundantCid", r -> {
            rows("devices").removeIf(x -> r.str("androidCid").equals(str(x, "clientId")));
            return null;
        });
        on("pushMgt/getUserPushRecord", r -> new JsonArray());

        // 推广任务
        on("extensionTaskMgt/getExtensionTaskList", r -> obj("count", count(rows("missions")), "extensionTaskList", page(rows("missions"), r.data,
                m -> put(m.deepCopy(), "allUsers", where("signups", "taskId", str(m, "id")).count()))));
        on("extensionTaskMgt/getSignUpStatus", r -> {
            JsonObject x = where("signups", "userId", uid(r.user()), "taskId", r.str("taskId")).findFirst().orElse(null);
            return obj("status", x == null ? "0" : str(x, "status"), "gameStatus", x == null ? "1" : str(x, "gameStatus"), "info", x == null ? null : obj("id", str(x, "id"), "comment", str(x, "comment"), "referralCode", str(x, "referralCode")));
        });
        on("extensionTaskMgt/getSchool", r -> seed.get("schools"));
        on("extensionTaskMgt/signUpOrEditSignUp", r -> {
            JsonObject u = r.user(), m = find("missions", "id", r.str("taskId"));
            if (m == null) throw new ApiError("报名活动有误，请退出重试");
            for (String k : new String[]{"name", "idCard", "mobile", "university"}) if (r.str(k).isEmpty()) throw new ApiError("请填写完整的报名信息");
            JsonObject x = where("signups", "userId", uid(u), "taskId", r.str("taskId")).findFirst().orElse(null);
            if (x == null) {
                if (integer(m, "signUpLimit") == 1 && where("signups", "taskId", r.str("taskId")).count() >= integer(m, "signUpMaxCount")) throw new ApiError("报名人数已满");
                rows("signups").add(x = obj("id", id(), "taskId", r.str("taskId"), "userId", uid(u), "referralCode", uuid().substring(0, 8).toUpperCase(), "gameStatus", "1"));
            }
            for (String k : new String[]{"nickName", "name", "idCard", "mobile", "university", "classGrade", "studentId"}) x.addProperty(k, r.str(k));
            x.addProperty("status", "1");
            x.addProperty("comment", "");
            return null;
        });
        on("extensionTaskMgt/getMilitaryExploits", r -> {
            JsonObject x = where("signups", "userId", uid(r.user()), "taskId", r.str("taskId")).findFirst().orElse(null);
            List<JsonObject> l = where("records", "signUpId", x == null ? "-" : str(x, "id")).collect(Collectors.toList());
            Function<Integer, Long> by = st -> l.stream().filter(y -> integer(y, "approveStatus") == st).count();
            return obj("count", obj("price", money(l.stream().filter(y -> integer(y, "approveStatus") == 1).mapToDouble(y -> number(y, "price")).sum()), "ents", l.size(),
                    "entApprovalConsent", by.apply(1), "entApprovalReject", by.apply(2), "entWaitForApproval", by.apply(0)), "list", page(l, r.data, y -> y));
        });

        // 直播
        on("liveservice/live/getRoomIdByActivityId", r -> {
            JsonObject room = find("liveRooms", "activityId", r.str("activityId"));
            if (room == null) throw new ApiError("1", "直播未开启");
            return obj("roomId", room.get("roomId"), "liveRole", room.get("liveRole"));
        });
        Endpoint member = r -> {
            JsonObject room = find("liveRooms", "roomId", r.str("roomnum"));
            if (!sessions.containsKey(r.str("token"))) throw new ApiError("10001", "请先登录");
            if (room == null) throw new ApiError("1", "房间不存在");
            if (!room.has("members")) room.add("members", new JsonArray());
            JsonPrimitive tok = new JsonPrimitive(r.str("token"));
            room.getAsJsonArray("members").remove(tok);
            if (!r.data.has("operate") || integer(r.data, "operate") == 0) room.getAsJsonArray("members").add(tok);
            room.addProperty("lastBeat", now());
            return null;
        };
        on("liveservice/live/reportRoomMemberCmd", member);
        on("liveservice/live/heartBeatCmd", member);
        // 主播开播：申请房间号，上报房间的活动和方向（观众按活动找到它），退出时关闭房间
        on("liveservice/live/createLiveRoomCmd", r -> {
            if (!sessions.containsKey(r.str("token"))) throw new ApiError("10001", "请先登录");
            int num = rows("liveRooms").stream().mapToInt(x -> integer(x, "roomId")).max().orElse(8000) + 1;
            rows("liveRooms").add(obj("roomId", num));
            return obj("roomnum", num);
        });
        on("liveservice/live/reportLiveRoomInfoCmd", r -> {
            JsonObject info = r.data.has("room") ? r.data.getAsJsonObject("room") : new JsonObject();
            JsonObject room = find("liveRooms", "roomId", str(info, "roomnum"));
            if (!sessions.containsKey(r.str("token"))) throw new ApiError("10001", "请先登录");
            if (room == null) throw new ApiError("1", "房间不存在");
            put(room, "activityId", str(info, "activityId"), "liveRole", integer(r.data, "liveRole"));
            // an activity's newest room is the one its guests find
            rows("liveRooms").remove(room);
            rows("liveRooms").add(0, room);
            return null;
        });
        on("liveservice/live/exitLiveRoomCmd", r -> {
            if (!sessions.containsKey(r.str("token"))) throw new ApiError("10001", "请先登录");
            if (!rows("liveRooms").removeIf(x -> str(x, "roomId").equals(r.str("roomnum")))) throw new ApiError("1", "房间不存在");
            return null;
        });
        on("liveservice/getLiveActivity/getActivitiesByEnterids", r -> arr(rows("activities").stream()
                .filter(a -> list(r.str("ids")).contains(str(a, "entId")) && !ended(a)).map(a -> activityView(a, null))));
        on("usersinformation/getEntAndFollowInfo", r -> {
            JsonObject e = ent(r.str("entId"));
            if (e == null) throw new ApiError("企业不存在");
            return obj("entInfo", enterpriseView(e, null), "followFlag", followed(r.me(), "1", r.str("entId")));
        });

        // 版本、时间、地区
        on("app-mgt/updateAppVersionForAndroid", r -> rows("versions").get(rows("versions").size() - 1));
        on("common/getNowDate", r -> obj("ts", String.valueOf(now())));
        Function<JsonObject, JsonElement> city = x -> obj("cid", str(x, "cid"), "name", str(x, "name"), "areaKey", str(x, "areaKey"), "areaAbbr", str(x, "areaAbbr"));
        on("activity/getLocation", r -> {
            if (!r.str("cid").isEmpty()) return obj("local", arr(children(r.str("cid")).stream().map(city)));
            List<JsonObject> cities = rows("areas").stream().filter(x -> "0".equals(str(find("areas", "cid", str(x, "parent")), "parent"))).collect(Collectors.toList());
            return obj("local", arr(cities.stream().map(city)), "restCityHot", arr(cities.stream().filter(x -> x.has("hot")).map(city)), "restCityCommon", new JsonArray());
        });
        on("activity/getAreaList", r -> obj("local", arr(children(r.str("cid")).stream().map(x -> obj("cid", str(x, "cid"), "name", str(x, "name"))))));
        on("area/getAreaIdByName", r -> {
            String name = r.str("city").replaceAll("市$", "");
            JsonObject c = rows("areas").stream().filter(x -> !name.isEmpty() && str(x, "name").startsWith(name) && "0".equals(str(find("areas", "cid", str(x, "parent")), "parent")))
                    .findFirst().orElseThrow(() -> new ApiError("暂未开通该城市"));
            JsonObject k = children(str(c, "cid")).stream().filter(x -> str(x, "name").equals(r.str("country"))).findFirst().orElse(null);
            JsonObject v = obj("cityInfo", obj("id", str(c, "cid"), "name", str(c, "name")));
            // with no district of that name the city stands alone
            return k == null ? v : put(v, "countyInfo", obj("id", str(k, "cid"), "name", str(k, "name")));
        });
    }
}
