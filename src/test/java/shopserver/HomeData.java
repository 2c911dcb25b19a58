package shopserver;

/** Lets the home tests change the server stand-in's data after ShopServer.load(). */
public class HomeData {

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
