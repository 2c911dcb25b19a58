package shopserver;

/** Lets the tests change the server stand-in's data after ShopServer.load(). */
public class ServerData {

    public static void setting(String key, String value) {
        ShopServer.db.settings.put(key, value);
    }

    /** The next redpaper call of this user answers as a first login. */
    public static void firstLogin(String token) {
        for (ShopServer.User u : ShopServer.db.users) if (token.equals(u.token)) u.seen = false;
    }

    /** Puts goods on flash sale ending in 100 hours, after the seeded ones. */
    public static void flashSale(int... goods) {
        for (int id : goods) {
            ShopServer.Flash f = new ShopServer.Flash();
            f.goods = id;
            f.price = "9.90";
            f.end = java.time.LocalDateTime.now().plusHours(100);
            ShopServer.db.flash.add(f);
        }
    }

    /** The shop withdraws a spec: it leaves its goods, and cart lines keep it without standards. */
    public static void withdrawSpec(int spec) {
        for (ShopServer.Goods g : ShopServer.db.goods) g.specs.removeIf(s -> s.id == spec);
    }

    /** Moves every good into the category, so that its list runs to more than one page. */
    public static void allGoodsIn(int cls) {
        for (ShopServer.Goods g : ShopServer.db.goods) g.cls = cls;
    }

    /** Puts a good on flash sale, without an intro, ending the given seconds after this whole second. */
    public static void flashSaleEndingIn(int good, long seconds) {
        ShopServer.Flash f = new ShopServer.Flash();
        f.goods = good;
        f.price = "9.90";
        f.end = java.time.LocalDateTime.now().withNano(0).plusSeconds(seconds);
        ShopServer.db.flash.add(f);
    }

    /** Gives the user n more system messages, older than the seeded ones. */
    public static void systemMessages(String token, int n) {
        for (ShopServer.User u : ShopServer.db.users) {
            for (int i = 1; token.equals(u.token) && i <= n; i++) {
                ShopServer.Msg m = new ShopServer.Msg();
                m.user = u.id;
                m.title = "通知" + i;
                m.message = "第" + i + "条通知";
                m.time = java.time.LocalDateTime.now().minusDays(40 + i);
                ShopServer.db.messages.add(m);
            }
        }
    }

    /** The server ends this token's session, so its calls answer 401 from now on. */
    public static void endSession(String token) {
        for (ShopServer.User u : ShopServer.db.users) if (token.equals(u.token)) u.token = "ended-" + token;
    }

    /** Adds a city without districts to the province, after its seeded cities. */
    public static void cityWithoutDistricts(int province, int id, String name) {
        ShopServer.Area city = new ShopServer.Area();
        city.id = id;
        city.name = name;
        for (ShopServer.Area p : ShopServer.db.areas) if (p.id == province) p.list.add(city);
        ShopServer.index(city, province);
    }

    /** Gives the user a coupon of the template, valid from today. */
    public static void coupon(int user, int template) {
        ShopServer.Coupon c = new ShopServer.Coupon();
        c.id = ++ShopServer.seq;
        c.user = user;
        c.tpl = template;
        c.start = java.time.LocalDate.now();
        c.end = c.start.plusDays(30);
        ShopServer.db.coupons.add(c);
    }

    /** Adds the goods to the user's collections, each newer than the last. */
    public static void collect(int user, int... goods) {
        for (int id : goods) {
            ShopServer.Collect c = new ShopServer.Collect();
            c.id = ++ShopServer.seq;
            c.user = user;
            c.goods = id;
            ShopServer.db.collects.add(c);
        }
    }
}
