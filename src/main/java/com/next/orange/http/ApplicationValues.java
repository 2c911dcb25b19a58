package com.next.orange.http;

/**
 * Session state and settings shared by the whole app.
 */
public class ApplicationValues {

    /**
     * Login token sent with the user's requests; "" while logged out.
     */
    public static String token = "";

    /**
     * Set once the new-user coupon popup has been shown in this process.
     */
    public static boolean couponPopupShown;

    /**
     * WeChat app id and secret (placeholders). The app id is the same one WXPayEntryActivity returns.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_SECRET = "YOUR_WX_SECRET";

    /**
     * Server address, ending with "/". It points at this machine; set it before the first request.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";
}
