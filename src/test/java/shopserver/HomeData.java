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

    /** The server forgets the user's login, as when it expires. */
    public static void expire(String token) {
        for (ShopServer.User u : ShopServer.db.users) if (token.equals(u.token)) u.token = "expired";
    }
}
