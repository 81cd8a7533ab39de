/*
 * Holds the shop id and the URLs built from it: BASE_URL and SAVE_BILL_URL follow the configurable
 * SERVER root, while the public page and share URLs keep a fixed host.
 */
package com.calvalin.rosaryshouse.network;

public class Urls {

    public static final int  SHOP_ID  = 11391;
    /**
     * The server's root, taken from the system property "shop.server" where one is set.
     */
    static final String SERVER = System.getProperty("shop.server", "https://shop.example/");
    /**
     * Retrofit requires a base URL ending in a slash; with shop id 11391 the base ends in
     * mobile/api/v1/11391/.
     */
    static final String BASE_URL     = SERVER + "mobile/api/v1/" + SHOP_ID + "/";
    static final String SAVE_BILL_URL = SERVER + "c-admin/tools/";
    public static final String MEDIA_URL    = "";
    public static final String ABOUT_US_URL = "https://shop.example/mobile/api/v1/" + SHOP_ID + "/about-us";
    public static final String TERMS_URL    = "https://shop.example/mobile/api/v1/" + SHOP_ID + "/terms-of-use";
    public static final String SHARE_URL    = "https://shop.example/" + SHOP_ID + "/item/";


}
