/*
 * Shop server stand-in. The shop backend that Orange talks to is not available, so this is a small
 * working replacement: plain Java 8 (com.sun.net.httpserver) and Gson, in-memory state seeded from
 * seed.json beside this file (classpath resource /shopserver/seed.json), one handler per call of
 * com.next.orange.http.HttpService doing the work for the user that the token names.
 *
 * Run: java -cp <classes:gson> shopserver.ShopServer [port]   (default 8080; listens on 127.0.0.1)
 * Tests: ShopServer.start(0) picks a free port and returns it.
 *
 * Every call is /api/<method> and answers HTTP 200 with {"code", "msg", "data"}; parameters are read
 * from the query, url-encoded forms and multipart forms alike. Images are served by the server
 * itself: /static/*.png is a small placeholder picture, uploads are kept in memory under /uploads/.
 * Plain stand-ins inside it for the outside services:
 *  - WeChat sign-in: the auth code handed to wxlogin is the WeChat user's openid.
 *  - SMS gateway: getcode logs the code it "sends" to the java.util.logging logger "shopserver" at
 *    level INFO, as the message "SMS <mobile> type <type> code <6 digits>".
 *  - Payment: pay and wxpay return the parameters an app needs to start a payment; nothing is ever
 *    paid, so an order stays unpaid (10) until a real payment, which cannot happen here.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request goes through handle. An /api/<name> call has its query and body merged into a P,
 * and then the lambda stored under that name in api runs while the class lock is held, so handlers
 * read and change the shared Seed data one call at a time. A handler refuses by throwing Fail, and
 * call turns that into a reply carrying the Fail's code; any other runtime error becomes a "500"
 * reply, and both still travel as HTTP 200. All state sits in static fields: start fills them
 * through load, and seq is the one counter behind every id the server creates. price copies names
 * and prices into each order line, so order lists keep the figures fixed when the order was made.
 */
public class ShopServer {

    static final Logger LOG = Logger.getLogger("shopserver");
    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Used for order dates, flash-sale end times, review times and message times in replies.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * These bytes are served for every /static/ path ending in .png, whatever its name, so each
     * picture URL that img builds shows this same image.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP438OAFTEMLQkA1cJiwVpEJ8UAAAAASUVORK5CYII=");
    /**
     * Feeds SMS codes, user tokens, WeChat access tokens and payment nonces.
     */
    static final Random random = new SecureRandom();
    /**
     * Maps an upload path such as /uploads/avatar1001_1002.png to the stored bytes. The
     * static-file branch of handle reads it outside the class lock, and it is the only map read
     * there.
     */
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /**
     * A later getcode for the same mobile and type overwrites the earlier code; change_mobile and
     * wx_register remove a code once it has been used.
     */
    static final Map<String, String> smsCodes = new HashMap<>();   // mobile + "/" + type -> code
    /**
     * wxlogin adds one new token per call; wx_register accepts an openid only when the
     * access_token it is given maps to it.
     */
    static final Map<String, String> wxTokens = new HashMap<>();   // access_token -> openid
    /**
     * Every province, city and district from the seed tree, keyed by id; index fills this map and
     * areaParents together.
     */
    static final Map<Integer, Area> areas = new HashMap<>();
    /**
     * Area id to parent id, where 0 marks a province; addAddress uses it to check the province,
     * city and district chain.
     */
    static final Map<Integer, Integer> areaParents = new HashMap<>();
    /**
     * Static initialisers run in textual order, so this map already exists when the static block
     * at the end of the class puts the handlers into it.
     */
    static final Map<String, Function<P, Map<String, Object>>> api = new HashMap<>();
    static HttpServer server;
    /**
     * Set by start before load runs; img and the upload URLs put it at the front of every absolute
     * link.
     */
    static String host;
    static Seed db;
    /**
     * Each created id is ++seq, so the first id handed out is 1001.
     */
    static int seq = 1000;

    public static void main(String[] args) throws InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in on http://127.0.0.1:" + port + "/");
        // The executor's threads are daemons, so main has to block here or the JVM would end as
        // soon as start returns.
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM on 127.0.0.1 (port 0 = a free port) and returns its port. */
    public static synchronized int start(int port) {
        // A second call ignores its port and returns the running one. load does not run again, so
        // changes made by earlier calls stay in place across tests in the same JVM.
        if (server != null) return server.getAddress().getPort();
        try {
            // A backlog of 0 lets the system pick its default queue length.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // This must come before load, because load builds picture URLs through img, which reads
        // host.
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        load();
        server.createContext("/", ShopServer::handle);
        // A cached pool starts threads as requests arrive. Marking them as daemons keeps the
        // server from holding the JVM open once the caller is done.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- model (seed.json shapes)

    static class Seed {
        /**
         * Gson fills these from the seed.json keys of the same names. load walks goods, flash,
         * coupons, users, areas, collects, orders, reviews and messages without a null check, so
         * the seed must carry all of them.
         */
        Map<String, String> settings, articles;
        List<Cls> classes;
        List<Goods> goods;
        List<Flash> flash;
        List<Banner> banners;
        List<Area> areas;
        List<Tpl> templates;
        List<User> users;
        List<Wx> wechat;
        List<Coupon> coupons;
        List<Address> addresses;
        List<Cart> cart;
        List<Collect> collects;
        List<Order> orders;
        List<Review> reviews;
        List<Msg> messages;
        /**
         * Gson creates Seed through its no-argument constructor, so this empty list stays in place
         * when seed.json has no feedback key.
         */
        List<Map<String, Object>> feedback = new ArrayList<>();
    }

    /**
     * token is the login key that P.user matches, score holds the user's points, and seen records
     * that redpaper has already shown the new-user coupons.
     */
    static class User { int id, score; String token, openid, mobile, nickname, avatar; boolean seen; }
    static class Wx { String openid, nickname; }
    static class Cls { int id, parent; String name; }
    /**
     * The initialised values apply when the seed leaves a field out. A score of "0" marks goods
     * that earn no points in check_order. transport is the freight, held as a money string.
     */
    static class Goods { int id, cls, sale; String name, adv, intro = "产地直采，冷链配送，坏果包赔。", score = "1", transport = "0.00"; List<Spec> specs; }
    static class Spec { int id, goods, storage; String name, price, market; }
    /**
     * transient keeps Gson from reading or writing end; load sets it to hours after the load time.
     */
    static class Flash { int goods, hours; String price, intro = ""; transient LocalDateTime end; }
    static class Banner { String goods = ""; }
    /**
     * The areas form a tree through list: a province holds its cities, and a city holds its
     * districts.
     */
    static class Area { int id; String name; List<Area> list = new ArrayList<>(); }
    /**
     * money is a whole amount, limit is the minimum order amount as a string, days is how long a
     * coupon from register stays valid, and newUser marks templates handed out at sign-up.
     */
    static class Tpl { int id, money, days; String title, limit; boolean newUser; }
    /**
     * from and to are day offsets from the load day. order is the id of the order that used the
     * coupon, or 0.
     */
    static class Coupon { int id, user, tpl, from, to, order; boolean used; transient LocalDate start, end; }
    /**
     * area is the province id, city the city id and district the district id, all keys into areas.
     */
    static class Address { int id, user, area, city, district; String name, mobile, detail; boolean def; }
    static class Cart { int id, user, goods, spec, num; }
    static class Collect { int id, user, goods; }
    /**
     * Everything apart from spec and num is a snapshot that price copies from the goods and spec.
     */
    static class Line { int goods, spec, num; String name, image, specName, price, market, score, transport; }
    /**
     * status takes the values 10 (unpaid), 20 (awaiting delivery), 40 (received) and 0
     * (cancelled). point is the number of points spent, voucher the coupon id or 0, and addr a
     * copy of the delivery address.
     */
    static class Order {
        int id, user, status, address, days, point, voucher;
        boolean deleted;
        String sn, date, subtotal, market, freight, price;
        List<Line> lines;
        Map<String, Object> addr;
        transient LocalDateTime time;
    }
    /**
     * type 1, 2 and 3 are counted as bad, middle and good. images is the number of seed pictures
     * that load turns into URLs in image.
     */
    static class Review {
        int id, goods, user, order, type, images, days;
        String name, avatar, content, spec;
        List<String> image = new ArrayList<>();
        transient LocalDateTime time;
    }
    /**
     * type 0 to 3 selects the systemList, transferList, inventList and couponList groups of
     * messageList.
     */
    static class Msg {
        int id, user, type, order, days;
        String title, message, goods_name = "", goods_image = "", order_sn = "";
        boolean read;
        transient LocalDateTime time;
    }

    /**
     * Turns the seed into live data relative to the current time. The order of the steps matters:
     * spec back-links and the area index must exist before orders are priced, users need their
     * avatars before reviews copy them, and orders must be priced (sn, line names) before messages
     * link to them.
     */
    public static void load() {
        // The resource must be on the classpath; without it the stream is null and parsing fails.
        InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json");
        db = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        LocalDateTime now = LocalDateTime.now();
        // spec() and price rely on each Spec knowing its goods id.
        for (Goods g : db.goods) for (Spec s : g.specs) s.goods = g.id;
        // Each start restarts the countdown: hours 3 means the sale ends three hours after load.
        for (Flash f : db.flash) f.end = now.plusHours(f.hours);
        // from -1 and to 6 make a coupon that started yesterday and ends six days from today.
        for (Coupon c : db.coupons) {
            c.start = now.toLocalDate().plusDays(c.from);
            c.end = now.toLocalDate().plusDays(c.to);
        }
        for (User u : db.users) if (u.avatar == null) u.avatar = img("avatar" + u.id);
        for (Area a : db.areas) index(a, 0);
        // Seed collections get fresh ids from seq.
        for (Collect c : db.collects) c.id = ++seq;
        for (Order o : db.orders) {
            o.time = now.plusDays(o.days);
            // Seed orders are priced with no coupon, so their voucher becomes 0, while their
            // points still count. Each order's address must exist, because price reads its fields.
            price(o, address(o.address), null);
        }
        for (Review r : db.reviews) {
            r.time = now.plusDays(r.days);
            User u = user(r.user);
            if (u != null) {
                r.name = u.nickname;
                r.avatar = u.avatar;
            }
            // Reviews whose user is unknown get the generic avatar.
            if (r.avatar == null) r.avatar = img("avatar");
            // images 2 on review 5 gives the URLs review5_0 and review5_1.
            for (int i = 0; i < r.images; i++) r.image.add(img("review" + r.id + "_" + i));
        }
        for (Msg m : db.messages) {
            m.id = ++seq;
            m.time = now.plusDays(m.days);
            // order() skips deleted orders, so a message may only point at an order that exists
            // and is not deleted.
            if (m.order > 0) orderMsg(m, order("" + m.order));
        }
    }

    /**
     * Walks the tree depth-first, giving each node the id of the node above it and giving
     * provinces 0.
     */
    static void index(Area a, int parent) {
        areas.put(a.id, a);
        areaParents.put(a.id, parent);
        for (Area c : a.list) index(c, a.id);
    }

    // ---------------------------------------------------------------- HTTP

    /** Request parameters (query, form and multipart text parts) and uploaded files. */
    static class P {
        final Map<String, String> q = new HashMap<>();
        /**
         * Sorted by name length first and then by name, so file parts named img1, img2 and img10
         * come out in that order, where plain string order would put img10 before img2;
         * addEvaluate numbers review pictures in this order.
         */
        final Map<String, byte[]> files = new TreeMap<>(Comparator.comparing(String::length).thenComparing(Comparator.naturalOrder()));

        /**
         * A missing parameter reads as "", and surrounding spaces are dropped.
         */
        String s(String key) {
            String v = q.get(key);
            return v == null ? "" : v.trim();
        }

        /**
         * -1 when the parameter is missing or is not a whole number.
         */
        int i(String key) {
            return toInt(s(key), -1);
        }

        User user() {
            // An empty token never matches, even a user whose token is empty.
            for (User u : db.users) if (!s("token").isEmpty() && s("token").equals(u.token)) return u;
            return null;
        }

        /**
         * Handlers call this when a call needs a signed-in user; the Fail becomes a reply with
         * code "401".
         */
        User need() {
            User u = user();
            if (u == null) throw fail("401", "请先登录");
            return u;
        }
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String code, String msg) {
        return new Fail(code, msg);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // The body is read in full on every path, including static files, before any reply is
            // sent.
            byte[] body = read(ex.getRequestBody());
            if (path.startsWith("/api/")) {
                P p = new P();
                form(p, ex.getRequestURI().getRawQuery());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                // Body parameters are merged after the query ones, so a name given in both keeps
                // the body's value.
                if (type != null && type.startsWith("multipart/")) multipart(p, body, type);
                else form(p, new String(body, StandardCharsets.UTF_8));
                // Drops the "/api/" prefix; a bare /api/ gives an empty name, which call answers
                // with code 404.
                String name = path.substring(5);
                Object reply;
                // The handlers share plain HashMaps and ArrayLists, so only one runs at a time.
                synchronized (ShopServer.class) {
                    reply = call(name, p);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] data = path.startsWith("/static/") && path.endsWith(".png") ? PNG : uploads.get(path);
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, data.length > 0 && data[0] == (byte) 0xFF ? "image/jpeg" : "image/png", data);
            }
        } catch (RuntimeException e) {
            // This catches failures outside call, such as a malformed multipart body. They give an
            // empty 500, while IOExceptions pass on to the HttpServer.
            LOG.log(Level.WARNING, "request failed", e);
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    static Map<String, Object> call(String name, P p) {
        try {
            Function<P, Map<String, Object>> h = api.get(name);
            // An unknown method goes down the Fail path below as a reply with code "404".
            if (h == null) throw fail("404", "接口不存在");
            return h.apply(p);
        } catch (Fail f) {
            // invent's data is a String in the app's bean; every other error carries an object.
            return reply(f.code, f.getMessage(), name.equals("invent") ? "" : m());
        } catch (RuntimeException e) {
            // Unexpected errors such as a NullPointerException from a missing record are logged
            // and answered with code "500" inside an HTTP 200 reply.
            LOG.log(Level.WARNING, name + " failed", e);
            return reply("500", "服务器繁忙，请稍后再试", name.equals("invent") ? "" : m());
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // -1 tells HttpExchange that there is no body; a length of 0 would instead announce a
        // chunked body.
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream, and with a non-empty buffer it never returns
        // 0, so the loop ends exactly at the end.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * A pair without '=', or with nothing before it, is skipped, so "a=1&b" yields only a.
     * URLDecoder turns '+' into a space, and a repeated name keeps its last value.
     */
    static void form(P p, String s) {
        if (s == null || s.isEmpty()) return;
        try {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            // UTF-8 is always supported, but the charset-name overload of decode declares the
            // checked exception anyway.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * NAME insists on ';' and optional spaces right before name=, so it never matches the
     * filename= parameter. FILE only tells file parts apart from text parts.
     */
    static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart body; Latin-1 keeps every byte, so file parts come back unchanged. */
    static void multipart(P p, byte[] body, String type) {
        // "multipart/form-data; boundary=abc" gives the delimiter "--abc", with any quotes around
        // the boundary removed.
        String delim = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // With Latin-1, each char stands for one byte, so string offsets are byte offsets.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int pos = s.indexOf(delim);
        // Stops at the closing delimiter, which is the delimiter followed by "--".
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            // The CRLF in front of a delimiter belongs to the delimiter, so it is not part of the
            // preceding content.
            int next = s.indexOf("\r\n" + delim, pos + delim.length());
            if (next < 0) break;
            // Adding 2 skips the CRLF that ends the delimiter line.
            String part = s.substring(pos + delim.length() + 2, next);
            // Headers end at the first blank line. A part without one gives -1 here, and the
            // substring then throws, so handle answers 500.
            int split = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                // A part that has a filename goes to files even when its content is empty; text
                // parts are decoded from their raw bytes as UTF-8.
                if (FILE.matcher(headers).find()) p.files.put(name.group(1), content);
                else p.q.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            // Adding 2 moves past the CRLF, so pos points at the next delimiter.
            pos = next + 2;
        }
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... kv) {
        // Arguments come in key and value pairs, so their count must be even. Insertion order is
        // kept, so the JSON fields appear in the order given.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> reply(String code, String msg, Object data) {
        return m("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return reply("200", msg, data);
    }

    /**
     * A null string fails inside trim and also returns def, so null, "" and "abc" all give def.
     */
    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * Both null and unparsable text count as 0.
     */
    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the system locale; 12.5 becomes
     * "12.50".
     */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /**
     * Always an absolute URL that the placeholder branch of handle serves.
     */
    static String img(String name) {
        return host + "/static/" + name + ".png";
    }

    /**
     * Two hex digits per byte, so hex(16) is 32 characters.
     */
    static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    /**
     * Pages hold 10 items. A missing, unparsable or zero page counts as page 1. With 25 items,
     * page "3" gives items 20 to 24 and page "4" gives an empty list. The result is a copy, so
     * later changes to the source list do not reach it.
     */
    static <T> List<T> page(List<T> list, String page) {
        int from = Math.min(list.size(), (Math.max(1, toInt(page, 1)) - 1) * 10);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + 10)));
    }

    static int pages(List<?> list) {
        // Rounds up: 25 items make 3 pages, and 0 items make 0 pages.
        return (list.size() + 9) / 10;
    }

    /**
     * Returns null for a key missing from the seed settings.
     */
    static String setting(String key) {
        return db.settings.get(key);
    }

    static User user(int id) {
        for (User u : db.users) if (u.id == id) return u;
        return null;
    }

    static Cls cls(int id) {
        for (Cls c : db.classes) if (c.id == id) return c;
        return null;
    }

    static Goods goods(int id) {
        for (Goods g : db.goods) if (g.id == id) return g;
        return null;
    }

    static Spec spec(int id) {
        for (Goods g : db.goods) for (Spec s : g.specs) if (s.id == id) return s;
        return null;
    }

    static Tpl tpl(int id) {
        for (Tpl t : db.templates) if (t.id == id) return t;
        return null;
    }

    static Address address(int id) {
        for (Address a : db.addresses) if (a.id == id) return a;
        return null;
    }

    static Order order(String id) {
        // Compares as text, so the raw orderId parameter needs no parsing. Deleted orders and an
        // empty id never match.
        for (Order o : db.orders) if (("" + o.id).equals(id) && !o.deleted) return o;
        return null;
    }

    static Order ownOrder(P p) {
        // Fails with 404 when no undeleted order has this id.
        Order o = order(p.s("orderId"));
        if (o == null) throw fail("404", "订单不存在");
        return o;
    }

    /**
     * Prices are compared as numbers, with unparsable prices counting as 0. The earlier spec wins
     * a tie. The goods must have at least one spec.
     */
    static Spec cheapest(Goods g) {
        Spec best = g.specs.get(0);
        for (Spec s : g.specs) if (num(s.price) < num(best.price)) best = s;
        return best;
    }

    static Map<String, Object> specJson(Spec s) {
        // The goods id and the storage are sent as strings and the spec id as a number, the shape
        // the app's bean reads.
        return m("id", s.id, "goods_id", "" + s.goods, "goods_standards", s.name, "goods_price", s.price,
                "goods_marketprice", s.market, "goods_storage", "" + s.storage);
    }

    static List<Object> specs(Goods g) {
        List<Object> list = new ArrayList<>();
        for (Spec s : g.specs) list.add(specJson(s));
        return list;
    }

    static String areaName(int id) {
        Area a = areas.get(id);
        // Unknown ids give "", so address text built from them simply leaves that part out.
        return a == null ? "" : a.name;
    }

    /**
     * intMoney picks 10 for redpaper over "10.00" for voucherList.
     */
    static Map<String, Object> couponJson(Coupon c, boolean intMoney) {
        Tpl t = tpl(c.tpl);
        return m("id", c.id, "money", intMoney ? t.money : money(t.money), "image", img("coupon" + t.id), "title", t.title,
                "start_time", c.start.toString(), "end_time", c.end.toString(), "limit", t.limit);
    }

    static boolean usable(Coupon c) {
        LocalDate today = LocalDate.now();
        // Both ends are inclusive: a coupon can be used on its first day and on its last.
        return !c.used && !today.isBefore(c.start) && !today.isAfter(c.end);
    }

    /**
     * Stores a new unread message for the user and returns it, so orderMsg can link it to an
     * order.
     */
    static Msg message(User u, int type, String title, String text) {
        Msg m = new Msg();
        m.id = ++seq;
        m.user = u.id;
        m.type = type;
        m.title = title;
        m.message = text;
        m.time = LocalDateTime.now();
        db.messages.add(m);
        return m;
    }

    /**
     * Takes its goods name and picture from the first line, so the order needs at least one priced
     * line.
     */
    static void orderMsg(Msg m, Order o) {
        m.goods_name = o.lines.get(0).name;
        m.goods_image = o.lines.get(0).image;
        m.order_sn = o.sn;
    }

    /** Fills the order's line snapshots and figures: freight is the last line's, as the app reckons it. */
    static void price(Order o, Address a, Coupon c) {
        double sub = 0, market = 0;
        for (Line l : o.lines) {
            // Every line's spec must still exist, because its goods and prices are read from it.
            Spec s = spec(l.spec);
            Goods g = goods(s.goods);
            l.goods = g.id;
            l.name = g.name;
            l.image = img("goods" + g.id);
            l.specName = s.name;
            l.price = s.price;
            l.market = s.market;
            l.score = g.score;
            l.transport = g.transport;
            sub += num(s.price) * l.num;
            market += num(s.market) * l.num;
        }
        double freight = num(o.lines.get(o.lines.size() - 1).transport);
        double off = (c == null ? 0 : tpl(c.tpl).money) + o.point * num(setting("points_rule"));
        o.subtotal = money(sub);
        o.market = money(market);
        o.freight = money(freight);
        o.price = money(Math.max(0, sub + freight - off));
        o.voucher = c == null ? 0 : c.id;
        o.date = o.time.format(TIME);
        // The sn is the order time down to the second, followed by id % 10000 in four digits: id
        // 1007 adds "1007", and id 12 would add "0012".
        o.sn = o.time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", o.id % 10000);
        // A snapshot of the address at the time of pricing; later edits to the address do not
        // reach the order.
        o.addr = m("address_realname", a.name, "address_mob_phone", a.mobile,
                "address_name", areaName(a.area) + areaName(a.city) + areaName(a.district) + a.detail,
                "area_info", areaName(a.area) + " " + areaName(a.city) + " " + areaName(a.district), "address_detail", a.detail,
                "address_is_default", a.def ? "1" : "0", "member_id", o.user, "address_id", a.id,
                "area_id", a.area, "city_id", a.city, "district_id", a.district);
    }

    static List<Object> lines(Order o) {
        List<Object> list = new ArrayList<>();
        for (Line l : o.lines) {
            Spec s = spec(l.spec);
            // Unlike the other fields, goods_storage is read live from the spec rather than from
            // the snapshot.
            list.add(m("goods_name", l.name, "goods_image", l.image, "goods_num", l.num, "goods_price", l.price, "is_score", l.score,
                    "transport", l.transport, "standards", m("id", l.spec, "goods_id", "" + l.goods, "goods_standards", l.specName,
                            "goods_price", l.price, "goods_marketprice", l.market, "goods_storage", "" + s.storage)));
        }
        return list;
    }

    static void checkMobile(String mobile) {
        // The number must be 11 digits starting with 1.
        if (!mobile.matches("1\\d{10}")) throw fail("400", "手机号格式不正确");
    }

    static User byMobile(String mobile) {
        for (User u : db.users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    static User byOpenid(String openid) {
        for (User u : db.users) if (openid.equals(u.openid)) return u;
        return null;
    }

    static void checkCode(String mobile, String type, String code) {
        // Refuses an empty code and any code other than the last one sent for this mobile and
        // type.
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile + "/" + type))) throw fail("400", "验证码错误");
    }

    // ---------------------------------------------------------------- calls

    static {
        // ---- home
        api.put("redpaper", p -> {
            // The first call by a signed-in user gives is_firstlogin 0 and that user's new-user
            // coupons, and it sets seen, so later calls give 1 with an empty list; anonymous calls
            // always get 1.
            User u = p.user();
            List<Object> list = new ArrayList<>();
            int first = 1;
            if (u != null && !u.seen) {
                u.seen = true;
                first = 0;
                // Includes every coupon of the user whose template is for new users, whether it
                // has been used or not.
                for (Coupon c : db.coupons) if (c.user == u.id && tpl(c.tpl).newUser) list.add(couponJson(c, true));
            }
            return ok("成功", m("is_firstlogin", first, "list", list));
        });
        api.put("homeGoodsClass", p -> {
            List<Object> list = new ArrayList<>();
            // Only top-level classes are listed (parent 0).
            for (Cls c : db.classes) if (c.parent == 0) list.add(m("classId", c.id, "name", c.name, "imgUrl", img("class" + c.id)));
            return ok("成功", m("classList", list));
        });
        api.put("flashsale", p -> {
            List<Flash> active = new ArrayList<>();
            // Expired sales drop out, and the rest are sorted so the one ending soonest comes
            // first.
            for (Flash f : db.flash) if (f.end.isAfter(LocalDateTime.now())) active.add(f);
            active.sort(Comparator.comparing((Flash f) -> f.end));
            List<Object> list = new ArrayList<>();
            for (Flash f : page(active, p.s("page"))) {
                Goods g = goods(f.goods);
                list.add(m("goodsId", g.id, "name", g.name, "imgUrl", img("goods" + g.id), "goodsPrice", cheapest(g).price,
                        "flashPrice", f.price, "intro", f.intro, "entime", f.end.format(TIME)));
            }
            return ok("成功", m("totalpage", pages(active), "list", list));
        });
        api.put("adlist", p -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < db.banners.size(); i++) list.add(m("imgUrl", img("banner" + i), "goodsId", db.banners.get(i).goods));
            return ok("成功", m("adList", list));
        });
        api.put("edition", p -> ok("成功", m("edition", setting("edition"), "url", setting("edition_url"))));
        api.put("service_phone", p -> ok("成功", m("phone", setting("service_phone"))));
        api.put("article", p -> {
            // The id is used as text to look up the articles map, and an unknown id gives "".
            String info = db.articles.get(p.s("id"));
            return ok("成功", m("info", info == null ? "" : info));
        });
        api.put("pointsrule", p -> ok("成功", m("rule", setting("points_rule"))));

        // ---- classes and goods
        api.put("nextClassList", p -> {
            // A missing or non-numeric classId reads as -1, finds no class and gets 404.
            Cls top = cls(p.i("classId"));
            if (top == null) throw fail("404", "分类不存在");
            List<Object> list = new ArrayList<>();
            for (Cls c : db.classes) if (c.parent == top.id) list.add(m("id", c.id, "name", c.name));
            return ok("成功", m("image", img("classhead" + top.id), "list", list));
        });
        api.put("getGoodsList", p -> {
            int classId = p.i("classId");
            String keyword = p.s("keyword"), sale = p.s("sale"), price = p.s("price");
            List<Goods> found = new ArrayList<>();
            for (Goods g : db.goods) {
                // A classId of 0 or less lists everything. Otherwise a goods matches when its own
                // class or that class's parent is classId, which reaches two levels down; each
                // goods' class must exist.
                if (classId > 0 && g.cls != classId && cls(g.cls).parent != classId) continue;
                // A case-sensitive substring match on the name or the adv text.
                if (!keyword.isEmpty() && !g.name.contains(keyword) && !g.adv.contains(keyword)) continue;
                found.add(g);
            }
            // sale "2" and price "1" sort upwards, sale "1" and price "2" downwards (the screen's arrows).
            Comparator<Goods> bySale = Comparator.comparingInt((Goods g) -> g.sale);
            Comparator<Goods> byPrice = Comparator.comparingDouble((Goods g) -> num(cheapest(g).price));
            // List.sort is stable and the price sort runs last, so with both given price decides
            // the order and the sale order only breaks ties between equal prices.
            if (sale.equals("2")) found.sort(bySale);
            if (sale.equals("1")) found.sort(bySale.reversed());
            if (price.equals("1")) found.sort(byPrice);
            if (price.equals("2")) found.sort(byPrice.reversed());
            List<Object> list = new ArrayList<>();
            for (Goods g : page(found, p.s("page"))) {
                list.add(m("id", g.id, "name", g.name, "advword", g.adv, "price", cheapest(g).price, "market_price", cheapest(g).market,
                        "image", img("goods" + g.id), "standards", specs(g)));
            }
            return ok("成功", m("totalpage", pages(found), "list", list));
        });
        api.put("getgoodsInfo", p -> {
            Goods g = goods(p.i("goodsId"));
            if (g == null) throw fail("404", "商品不存在");
            User u = p.user();
            boolean collected = false;
            // A signed-out caller never counts as collecting.
            for (Collect c : db.collects) collected |= u != null && c.user == u.id && c.goods == g.id;
            List<Review> reviews = reviews(g);
            int[] counts = new int[4];
            // Review types must lie within 0 to 3; slot 0 is counted but never reported.
            for (Review r : reviews) counts[r.type]++;
            // is_collect is "" when signed out and "1" or "0" otherwise. The evaluation fields
            // describe the newest review.
            Map<String, Object> info = m("goods_name", g.name, "describe", g.name + " " + g.adv, "goods_price", cheapest(g).price,
                    "market_price", cheapest(g).market, "intro", g.intro, "salenum", g.sale, "transport", g.transport, "is_score", g.score,
                    "phone", setting("service_phone"), "is_collect", u == null ? "" : collected ? "1" : "0",
                    "goods_image", Arrays.asList(img("goods" + g.id), img("goods" + g.id + "_2")),
                    "intro_image", Arrays.asList(img("intro" + g.id)), "standards", specs(g),
                    "evaluation_count", reviews.size(), "evaluation_good", counts[3], "evaluation_middle", counts[2],
                    "evaluation_bad", counts[1], "evaluation_image", reviews.isEmpty() ? new ArrayList<>() : reviews.get(0).image);
            if (!reviews.isEmpty()) {
                Review r = reviews.get(0);
                info.putAll(m("evaluation_avatar", r.avatar, "evaluation_username", r.name, "evaluation_time", r.time.format(TIME),
                        "evaluation_content", r.content));
            }
            return ok("成功", m("list", info));
        });
        api.put("evaluate_list", p -> {
            Goods g = goods(p.i("goodsId"));
            if (g == null) throw fail("404", "商品不存在");
            int[] counts = new int[4];
            List<Object> list = new ArrayList<>();
            for (Review r : reviews(g)) {
                counts[r.type]++;
                // An empty type lists every review; a non-numeric type reads as -1 and lists none.
                // The counts always cover all of the goods' reviews.
                if (p.s("type").isEmpty() || p.i("type") == r.type) {
                    list.add(m("avatar", r.avatar, "username", r.name, "content", r.content, "standards", r.spec,
                            "addtime", r.time.format(TIME), "image", r.image));
                }
            }
            return ok("成功", m("evaluation_good", counts[3], "evaluation_middle", counts[2], "evaluation_bad", counts[1], "list", list));
        });
        api.put("addEvaluate", p -> {
            // Only the owner may review, only a received order (40), only goods on that order, and
            // only once per goods and order.
            User u = p.need();
            Order o = ownOrder(p);
            if (o.user != u.id) throw fail("404", "订单不存在");
            if (o.status != 40) throw fail("400", "订单完成后才能评价");
            Line line = null;
            // If the same goods appears on two lines, the last one supplies the spec name.
            for (Line l : o.lines) if (l.goods == p.i("goodsId")) line = l;
            if (line == null) throw fail("400", "该商品不在订单中");
            for (Review r : db.reviews) if (r.order == o.id && r.goods == line.goods) throw fail("400", "该商品已评价");
            if (p.i("type") < 1 || p.i("type") > 3) throw fail("400", "请选择评价等级");
            if (p.s("content").isEmpty()) throw fail("400", "请输入评价内容");
            Review r = new Review();
            r.id = ++seq;
            r.goods = line.goods;
            r.user = u.id;
            r.order = o.id;
            r.type = p.i("type");
            r.name = u.nickname;
            r.avatar = u.avatar;
            r.content = p.s("content");
            r.spec = line.specName;
            r.time = LocalDateTime.now();
            // Pictures are numbered 0, 1, … in the order of files, under .png paths whatever their
            // format.
            for (byte[] file : p.files.values()) {
                String path = "/uploads/review" + r.id + "_" + r.image.size() + ".png";
                uploads.put(path, file);
                r.image.add(host + path);
            }
            db.reviews.add(r);
            return ok("评价成功", m());
        });

        // ---- collections
        api.put("addCollect", p -> {
            User u = p.need();
            Goods g = goods(p.i("goodsId"));
            if (g == null) throw fail("404", "商品不存在");
            // Removing first keeps one row per user and goods. A repeat collect moves the goods to
            // the end of the list, which getCollectList shows first.
            db.collects.removeIf(c -> c.user == u.id && c.goods == g.id);
            Collect c = new Collect();
            c.id = ++seq;
            c.user = u.id;
            c.goods = g.id;
            db.collects.add(c);
            return ok("收藏成功", m());
        });
        api.put("deleteCollect", p -> {
            User u = p.need();
            // Succeeds even when the goods was never collected.
            db.collects.removeIf(c -> c.user == u.id && c.goods == p.i("goodsId"));
            return ok("已取消收藏", m());
        });
        api.put("getCollectList", p -> {
            User u = p.need();
            List<Collect> mine = new ArrayList<>();
            // Inserting at the front lists the newest collections first.
            for (Collect c : db.collects) if (c.user == u.id) mine.add(0, c);
            List<Object> list = new ArrayList<>();
            for (Collect c : page(mine, p.s("page"))) {
                Goods g = goods(c.goods);
                list.add(m("goods_id", "" + g.id, "name", g.name, "advword", g.adv, "price", cheapest(g).price, "image", img("goods" + g.id)));
            }
            return ok("成功", m("list", list));
        });
        // The data is the URL string itself; user 1001 gets code JZ11001.
        api.put("invent", p -> ok("成功", host + "/invite?code=JZ" + (10000 + p.need().id)));

        // ---- cart
        api.put("addCart", p -> {
            User u = p.need();
            Goods g = goods(p.i("goodsId"));
            if (g == null) throw fail("404", "商品不存在");
            // A spec must be chosen and must belong to the goods. The total in the cart after
            // adding may not exceed the stock: with storage 5 and 3 already in the cart, adding 3
            // fails and leaves the row untouched.
            if (p.s("standardsId").isEmpty()) throw fail("400", "请选择规格");
            Spec s = spec(p.i("standardsId"));
            if (s == null || s.goods != g.id) throw fail("400", "请重新选择规格");
            if (p.i("num") < 1) throw fail("400", "请输入正确的数量");
            Cart row = null;
            // One cart row per user and spec; adding again raises its num.
            for (Cart c : db.cart) if (c.user == u.id && c.spec == s.id) row = c;
            int num = p.i("num") + (row == null ? 0 : row.num);
            if (num > s.storage) throw fail("400", "库存不足");
            if (row == null) {
                row = new Cart();
                row.id = ++seq;
                row.user = u.id;
                row.goods = g.id;
                row.spec = s.id;
                db.cart.add(row);
            }
            row.num = num;
            return ok("加入购物车成功", m());
        });
        api.put("getShopCar", p -> {
            // The cart screen replaces its whole list with each reply, so every page is the whole cart.
            User u = p.need();
            List<Object> list = new ArrayList<>();
            for (Cart c : db.cart) {
                if (c.user != u.id) continue;
                Goods g = goods(c.goods);
                // A line whose spec the shop has withdrawn comes without standards.
                Spec s = spec(c.spec);
                // Inserting at the front lists the newest rows first.
                list.add(0, m("cartId", c.id, "goods_name", g.name, "goods_image", img("goods" + g.id), "goods_num", c.num,
                        "goods_price", s == null ? "" : s.price, "is_score", g.score, "transport", g.transport,
                        "standards", s == null ? null : specJson(s)));
            }
            return ok("成功", m("list", list));
        });
        api.put("deleteCart", p -> {
            // cartId is a comma-separated list. Every row whose id is listed is removed, and 404
            // comes only when none matched.
            List<String> ids = Arrays.asList(p.s("cartId").split(","));
            if (!db.cart.removeIf(c -> ids.contains("" + c.id))) throw fail("404", "购物车中没有该商品");
            return ok("删除成功", m());
        });

        // ---- coupons
        api.put("voucherList", p -> {
            User u = p.need();
            LocalDate today = LocalDate.now();
            List<Object> list = new ArrayList<>();
            for (Coupon c : db.coupons) {
                if (c.user != u.id) continue;
                boolean show;
                // type "1" is the checkout list: usable coupons whose limit is within price, so a
                // limit of "99" with price "80" is hidden. status "2" lists used or expired
                // coupons. Otherwise the list holds unused coupons that have not expired,
                // including those not yet started.
                if (p.s("type").equals("1")) show = usable(c) && num(tpl(c.tpl).limit) <= num(p.s("price"));
                else if (p.s("status").equals("2")) show = c.used || today.isAfter(c.end);
                else show = !c.used && !today.isAfter(c.end);
                if (show) list.add(couponJson(c, false));
            }
            return ok("成功", m("list", list));
        });

        // ---- addresses
        api.put("getAddressList", p -> {
            User u = p.need();
            // Newest first, the default address ahead of all: the order screen takes the first one.
            List<Object> list = new ArrayList<>();
            Object first = null;
            for (Address a : db.addresses) {
                if (a.user != u.id) continue;
                Map<String, Object> item = m("addressId", a.id, "name", a.name, "mobile", a.mobile, "is_default", a.def ? "1" : "0",
                        "area_id", a.area, "city_id", a.city, "district_id", a.district, "detail", a.detail,
                        "area_name", areaName(a.area), "city_name", areaName(a.city), "district_name", areaName(a.district));
                // Inserting at the front lists the newest addresses first.
                list.add(0, item);
                if (a.def) first = item;
            }
            if (first != null) {
                list.remove(first);
                list.add(0, first);
            }
            return ok("成功", m("list", list));
        });
        api.put("addAddress", p -> {
            User u = p.need();
            for (String key : new String[]{"name", "mobile", "areaId", "cityId", "districtId", "detail"}) {
                // All six fields are required.
                if (p.s(key).isEmpty()) throw fail("400", "请填写完整的地址信息");
            }
            int area = p.i("areaId"), city = p.i("cityId"), district = p.i("districtId");
            // containsKey runs first, so the unboxing of areaParents.get(area) never meets null.
            // The chain must run province (parent 0), then a city whose parent is that province,
            // then a district whose parent is that city.
            if (!areas.containsKey(area) || areaParents.get(area) != 0 || !Integer.valueOf(area).equals(areaParents.get(city))
                    || !Integer.valueOf(city).equals(areaParents.get(district))) throw fail("400", "所在地区不正确");
            Address a;
            // An empty addressId creates a new address; otherwise the id must name one of this
            // user's addresses.
            if (p.s("addressId").isEmpty()) {
                a = new Address();
                a.id = ++seq;
                a.user = u.id;
                db.addresses.add(a);
            } else {
                a = address(p.i("addressId"));
                if (a == null || a.user != u.id) throw fail("404", "地址不存在");
            }
            a.name = p.s("name");
            a.mobile = p.s("mobile");
            a.area = area;
            a.city = city;
            a.district = district;
            a.detail = p.s("detail");
            // Becomes true when no other address of this user exists, so a user's first or only
            // address is the default whatever isDefault says.
            boolean only = true;
            for (Address b : db.addresses) only &= b == a || b.user != u.id;
            a.def = p.s("isDefault").equals("1") || only;
            // Clears the default flag on this user's other addresses and leaves other users' flags
            // alone.
            if (a.def) for (Address b : db.addresses) b.def = b == a || (b.def && b.user != u.id);
            return ok("保存成功", m());
        });
        api.put("deleteAddress", p -> {
            Address a = address(p.i("addressId"));
            if (a == null) throw fail("404", "地址不存在");
            db.addresses.remove(a);
            // When the default is deleted, the user's address that comes last in the list, the
            // newest, takes over.
            if (a.def) {
                Address newest = null;
                for (Address b : db.addresses) if (b.user == a.user) newest = b;
                if (newest != null) newest.def = true;
            }
            return ok("删除成功", m());
        });
        api.put("areaList", p -> {
            List<Object> list = new ArrayList<>();
            // Three nested levels, with cities under list2 and districts under list3.
            for (Area province : db.areas) {
                List<Object> cities = new ArrayList<>();
                for (Area city : province.list) {
                    List<Object> districts = new ArrayList<>();
                    for (Area d : city.list) districts.add(m("area_id", d.id, "area_name", d.name));
                    cities.add(m("area_id", city.id, "area_name", city.name, "list3", districts));
                }
                list.add(m("area_id", province.id, "area_name", province.name, "list2", cities));
            }
            return ok("成功", m("list", list));
        });

        // ---- orders and payment
        api.put("createOrder", p -> {
            // Everything is checked before anything changes: a refusal leaves points, coupons,
            // stock, the cart and the orders as they were, only seq having moved on when the
            // coupon or points check after pricing fails.
            User u = p.need();
            Address a = address(p.i("addressId"));
            if (a == null || a.user != u.id) throw fail("400", "请选择收货地址");
            Order o = new Order();
            o.lines = new ArrayList<>();
            try {
                // json is an array of items, and field accepts several spellings of each key. An
                // empty json parameter parses to null and ends in the catch below.
                for (JsonElement e : gson.fromJson(p.s("json"), JsonArray.class)) {
                    JsonObject item = e.getAsJsonObject();
                    Goods g = goods(toInt(field(item, "goodsid", "goodsId", "goods_id"), -1));
                    if (g == null) throw fail("404", "商品不存在");
                    Spec s = spec(toInt(field(item, "standards_id", "standardsId", "spec_id"), -1));
                    if (s == null || s.goods != g.id) throw fail("400", "请选择规格");
                    Line l = new Line();
                    l.spec = s.id;
                    l.num = toInt(field(item, "num"), 0);
                    if (l.num < 1) throw fail("400", "请输入正确的数量");
                    if (l.num > s.storage) throw fail("400", g.name + "库存不足");
                    o.lines.add(l);
                }
            } catch (RuntimeException e) {
                if (e instanceof Fail) throw e;
                throw fail("400", "商品信息有误");
            }
            if (o.lines.isEmpty()) throw fail("400", "请选择商品");
            // An empty point means 0, and a non-numeric one reads as -1 and is refused.
            o.point = p.s("point").isEmpty() ? 0 : p.i("point");
            if (o.point < 0) throw fail("400", "请输入正确的积分");
            if (o.point > u.score) throw fail("400", "积分不足");
            Coupon c = null;
            if (!p.s("voucherId").isEmpty()) {
                // The coupon must belong to this user and be usable today.
                for (Coupon x : db.coupons) if (x.id == p.i("voucherId") && x.user == u.id) c = x;
                if (c == null || !usable(c)) throw fail("400", "优惠券不可用");
            }
            o.id = ++seq;
            o.user = u.id;
            o.address = a.id;
            o.time = LocalDateTime.now();
            price(o, a, c);
            // The coupon's limit and the value of the points are each measured against subtotal
            // plus freight, before any discount.
            double gross = num(o.subtotal) + num(o.freight);
            if (c != null && num(tpl(c.tpl).limit) > gross) throw fail("400", "未满足优惠券使用条件");
            if (o.point * num(setting("points_rule")) > gross) throw fail("400", "积分抵扣不能超过订单金额");
            // An order that points and a coupon pay in full needs no payment and awaits delivery.
            o.status = num(o.price) > 0 ? 10 : 20;
            // Points are taken now; cancel_order gives them back.
            u.score -= o.point;
            if (c != null) {
                c.used = true;
                c.order = o.id;
            }
            for (Line l : o.lines) {
                spec(l.spec).storage -= l.num;
                // Sales are counted at once only for orders that need no payment.
                if (o.status == 20) goods(l.goods).sale += l.num;
            }
            // Only this user's rows named in cartId leave the cart; an empty cartId splits to
            // [""], which matches no id.
            List<String> cartIds = Arrays.asList(p.s("cartId").split(","));
            db.cart.removeIf(row -> row.user == u.id && cartIds.contains("" + row.id));
            db.orders.add(o);
            if (o.status == 20) orderMsg(message(u, 1, "订单已支付", "您的订单已由积分和优惠券全额抵扣，等待发货。"), o);
            // paystate "0" means payment is still needed and "1" means the order is already paid.
            return ok("下单成功", m("orderid", "" + o.id, "paystate", o.status == 10 ? "0" : "1", "order_sn", o.sn));
        });
        api.put("orderlist", p -> {
            User u = p.need();
            List<Order> mine = new ArrayList<>();
            for (Order o : db.orders) {
                // Cancelled (0) and deleted orders are left out. A type such as "10" keeps only
                // orders with that status.
                if (o.user == u.id && !o.deleted && o.status != 0 && (p.s("type").isEmpty() || p.s("type").equals("" + o.status))) mine.add(o);
            }
            mine.sort(Comparator.comparing((Order o) -> o.time).reversed());
            List<Object> list = new ArrayList<>();
            for (Order o : page(mine, p.s("page"))) {
                int num = 0;
                // goods_num is the total quantity over all lines.
                for (Line l : o.lines) num += l.num;
                list.add(m("order_id", o.id, "order_sn", o.sn, "date", o.date, "status", o.status, "goods_price", o.price,
                        "goods_marketprice", o.market, "goods_num", num, "goods_name", o.lines.get(0).name,
                        "goods_image", o.lines.get(0).image, "list", lines(o)));
            }
            return ok("成功", m("totalpage", pages(mine), "list", list));
        });
        api.put("orderInfo", p -> {
            Order o = ownOrder(p);
            // goods_price is the subtotal, while order_price is what remains after the coupon and
            // points.
            return ok("成功", m("address", o.addr, "order_sn", o.sn, "date", o.date, "order_status", o.status, "goods_price", o.subtotal,
                    "goods_marketprice", o.market, "transport", o.freight, "order_price", o.price, "transport_sn", "0", "list", lines(o)));
        });
        api.put("cancel_order", p -> {
            Order o = ownOrder(p);
            // Only an unpaid order can be cancelled. Cancelling gives the points back, frees the
            // coupon and returns the stock; status 0 then hides the order from orderlist.
            if (o.status != 10) throw fail("400", "当前订单不能取消");
            o.status = 0;
            user(o.user).score += o.point;
            for (Coupon c : db.coupons) {
                if (c.id == o.voucher) {
                    c.used = false;
                    c.order = 0;
                }
            }
            for (Line l : o.lines) spec(l.spec).storage += l.num;
            return ok("订单已取消", m());
        });
        api.put("delete_order", p -> {
            Order o = ownOrder(p);
            // Only received or cancelled orders may be deleted; the flag hides them from every
            // lookup through order().
            if (o.status != 40 && o.status != 0) throw fail("400", "当前订单不能删除");
            o.deleted = true;
            return ok("删除成功", m());
        });
        api.put("check_order", p -> {
            Order o = ownOrder(p);
            // Moves an order awaiting delivery to received and pays out points. Two lines of 2 ×
            // "12.50" with score "1" and 1 × "8.00" with score "0" earn 25; a fraction is cut off,
            // so 25.9 earns 25.
            if (o.status != 20) throw fail("400", "当前订单不能确认收货");
            o.status = 40;
            // Points earned: 1 per yuan spent on goods that carry points.
            double spent = 0;
            for (Line l : o.lines) if (!"0".equals(l.score)) spent += num(l.price) * l.num;
            User u = user(o.user);
            u.score += (int) spent;
            orderMsg(message(u, 1, "订单已签收", "您的订单已确认收货，获得" + (int) spent + "积分。"), o);
            return ok("确认收货成功", m());
        });
        api.put("pay", p -> {
            Order o = ownOrder(p);
            // Only unpaid orders get payment parameters.
            if (o.status != 10) throw fail("400", "订单状态错误");
            return ok("成功", m("data", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.sn
                    + "&total_amount=" + o.price + "&subject=橘子生鲜订单&sign=stand-in"));
        });
        api.put("wxpay", p -> {
            Order o = ownOrder(p);
            if (o.status != 10) throw fail("400", "订单状态错误");
            // The timestamp is in seconds and the nonce is 32 hex characters.
            return ok("成功", m("appId", setting("wx_app_id"), "partnerId", "stand-in", "prepayId", "wx" + o.sn, "nonceStr", hex(16),
                    "timestamp", "" + System.currentTimeMillis() / 1000, "sign", "stand-in"));
        });

        // ---- user and messages
        api.put("userInfo", p -> {
            User u = p.need();
            return ok("成功", m("avatar", u.avatar, "nickname", u.nickname, "mobile", u.mobile, "score", u.score));
        });
        api.put("changeuserInfo", p -> {
            User u = p.need();
            byte[] avatar = p.files.get("avatar");
            // Either a nickname or an "avatar" file part is required, and both may be sent
            // together.
            if (p.s("nickname").isEmpty() && avatar == null) throw fail("400", "请输入昵称");
            if (!p.s("nickname").isEmpty()) u.nickname = p.s("nickname");
            if (avatar != null) {
                // ++seq gives every upload its own path, so a new avatar gets a new URL.
                String path = "/uploads/avatar" + u.id + "_" + (++seq) + ".png";
                uploads.put(path, avatar);
                u.avatar = host + path;
            }
            return ok("修改成功", m());
        });
        api.put("advice", p -> {
            User u = p.need();
            if (p.s("content").isEmpty()) throw fail("400", "请输入反馈内容");
            db.feedback.add(m("user", u.id, "content", p.s("content"), "time", LocalDateTime.now().format(TIME)));
            return ok("提交成功", m());
        });
        api.put("messageList", p -> {
            User u = p.need();
            Map<String, Object> data = m();
            String[] keys = {"systemList", "transferList", "inventList", "couponList"};
            // For each of the four types this gives the newest message (on equal times the later
            // one in the list) and the unread count. is_read is "0" while any is unread, and
            // nothing is marked read here.
            for (int type = 0; type < 4; type++) {
                Msg newest = null;
                int unread = 0;
                for (Msg m : db.messages) {
                    if (m.user != u.id || m.type != type) continue;
                    if (!m.read) unread++;
                    if (newest == null || !m.time.isBefore(newest.time)) newest = m;
                }
                data.put(keys[type], m("info", newest == null ? "暂无消息" : newest.message, "time", newest == null ? "" : newest.time.format(TIME),
                        "is_read", unread > 0 ? "0" : "1", "count", unread, "type", type));
            }
            return ok("成功", data);
        });
        api.put("messageDetail", p -> {
            User u = p.need();
            List<Msg> mine = new ArrayList<>();
            for (Msg m : db.messages) {
                // Marks every message of the type read, not only those on the requested page.
                if (m.user == u.id && m.type == p.i("type")) {
                    m.read = true;
                    mine.add(m);
                }
            }
            mine.sort(Comparator.comparing((Msg m) -> m.time).reversed());
            List<Object> list = new ArrayList<>();
            for (Msg m : page(mine, p.s("page"))) {
                list.add(m("title", m.title, "message", m.message, "time", m.time.format(TIME), "goods_name", m.goods_name,
                        "goods_image", m.goods_image, "order_sn", m.order_sn));
            }
            return ok("成功", m("list", list));
        });

        // ---- SMS codes, phone change and WeChat sign-in
        api.put("getcode", p -> {
            String mobile = p.s("mobile"), type = p.s("type");
            checkMobile(mobile);
            // Type "4" (a phone change) is refused for a number any user already has.
            if (type.equals("4") && byMobile(mobile) != null) throw fail("400", "该手机号已被使用");
            // Six digits, padded with leading zeros.
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile + "/" + type, code);
            LOG.info("SMS " + mobile + " type " + type + " code " + code);
            return ok("发送成功", m());
        });
        api.put("change_mobile", p -> {
            User u = p.need();
            String mobile = p.s("mobile");
            checkMobile(mobile);
            User other = byMobile(mobile);
            // Re-entering one's own number passes this check; the type "4" code is consumed once
            // it matches.
            if (other != null && other != u) throw fail("400", "该手机号已被使用");
            checkCode(mobile, "4", p.s("code"));
            smsCodes.remove(mobile + "/4");
            u.mobile = mobile;
            return ok("修改成功", m());
        });
        api.put("wxlogin", p -> {
            String openid = p.s("code");
            if (openid.isEmpty()) throw fail("401", "微信授权失败");
            // Each call issues a new access token for the openid.
            String accessToken = "at_" + hex(16);
            wxTokens.put(accessToken, openid);
            User u = byOpenid(openid);
            if (u == null) {
                // An openid bound to no user gets code "400" together with the openid and
                // access_token that wx_register needs.
                return reply("400", "请绑定手机号", m("openid", openid, "access_token", accessToken, "token", "", "mobile", ""));
            }
            return ok("登录成功", m("openid", openid, "access_token", accessToken, "token", u.token, "mobile", u.mobile));
        });
        api.put("wx_register", p -> {
            String openid = p.s("openid"), mobile = p.s("mobile");
            // The access_token must map to this openid, and the code must be the type "5" one sent
            // to this mobile.
            if (openid.isEmpty() || !openid.equals(wxTokens.get(p.s("access_token")))) throw fail("400", "微信授权已失效，请重新登录");
            checkMobile(mobile);
            checkCode(mobile, "5", p.s("code"));
            User u = byMobile(mobile);
            // The mobile's user may have no openid yet, in which case it gets bound, or the same
            // openid; an unknown mobile needs an openid that no other user holds.
            if (u != null && u.openid != null && !u.openid.equals(openid)) throw fail("400", "该手机号已绑定其他微信");
            if (u == null && byOpenid(openid) != null) throw fail("400", "该微信已绑定其他手机号");
            smsCodes.remove(mobile + "/5");
            if (u == null) u = register(openid, mobile);
            u.openid = openid;
            return ok("登录成功", m("token", u.token));
        });
    }

    static String field(JsonObject item, String... keys) {
        // Takes the first key that is present and not null; a number gives its text, and an object
        // or array throws, which createOrder turns into 400.
        for (String k : keys) if (item.has(k) && !item.get(k).isJsonNull()) return item.get(k).getAsString();
        return "";
    }

    static List<Review> reviews(Goods g) {
        List<Review> list = new ArrayList<>();
        for (Review r : db.reviews) if (r.goods == g.id) list.add(r);
        // Newest first; getgoodsInfo takes its sample review from the front.
        list.sort(Comparator.comparing((Review r) -> r.time).reversed());
        return list;
    }

    /** A new shop user for a WeChat identity: new-user coupons and a welcome message. */
    static User register(String openid, String mobile) {
        User u = new User();
        u.id = ++seq;
        u.token = "tk" + hex(16);
        u.mobile = mobile;
        // The default nickname is 用户 followed by the last four digits of the 11-digit mobile; a
        // seed WeChat entry with this openid replaces it.
        u.nickname = "用户" + mobile.substring(7);
        for (Wx w : db.wechat) if (w.openid.equals(openid)) u.nickname = w.nickname;
        u.avatar = img("avatar");
        db.users.add(u);
        // Each new-user template gives one coupon, valid from today through today plus days.
        for (Tpl t : db.templates) {
            if (!t.newUser) continue;
            Coupon c = new Coupon();
            c.id = ++seq;
            c.user = u.id;
            c.tpl = t.id;
            c.start = LocalDate.now();
            c.end = c.start.plusDays(t.days);
            db.coupons.add(c);
        }
        message(u, 0, "欢迎加入橘子生鲜", "注册成功，欢迎选购新鲜水果蔬菜。");
        message(u, 3, "新人优惠券已到账", "新人优惠券已放入您的账户，下单时可直接使用。");
        return u;
    }
}
