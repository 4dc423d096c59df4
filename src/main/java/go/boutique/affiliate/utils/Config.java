/*
 * Collects app-wide constants: the brand and WooCommerce defaults, service and link URLs, string
 * keys for request fields, statuses, sort orders and shared preferences, numeric settings, date
 * formats and an email pattern. Most are final, but the URLs, the default image and the page slugs
 * are plain static fields that can be reassigned at runtime.
 */
package go.boutique.affiliate.utils;

import java.util.regex.Pattern;

public class Config {

    public static final String DEFAULT_BRAND = "SHOP-AFFILIATE";

    // WOOCOMMERCE
    public static final String DEFAULT_COUNTRY = "Algeria";
    public static final String DEFAULT_CURRENCY_CODE = "DZD";
    public static final String DEFAULT_ORDER_STATUS = "on-hold";
    public static final String DEFAULT_PRODUCT_STATUS = "publish";
    public static final int PER_PAGE = 25;

    // connection string
    public static String WEB               = "https://api.store.example/public/api/";
    public static String DEEP_LINK         = "https://links.store.example";
    /**
     * PRODUCT is computed once when the class initializes, as DEEP_LINK followed by /product/, so
     * reassigning DEEP_LINK later leaves PRODUCT on the old value.
     */
    public static String PRODUCT           = DEEP_LINK+"/product/";

    // Keys
    public static final String username = "username";
    /**
     * Several names differ from their values, such as email holding user_email; callers see the
     * value, not the name.
     */
    public static final String email    = "user_email";
    public static final String pending  = "pending";
    public static final String refused  = "refused";
    public static final String all      = "all";
    public static final String rating   = "rating";
    public static final String category = "category";
    public static final String category_id = "category_id";
    public static final String slug     = "slug";
    public static final String variable = "variable";
    public static final String cart_count = "cart_count";
    public static final String is_obligated  = "is_obligated";
    /**
     * _null holds the four-letter text null, not a null reference, so it compares equal only to
     * that text.
     */
    public static final String _null  = "null";
    public static final String local_pickup  = "local_pickup";
    public static final String title    = "title";
    public static final String black    = "black";

    // sort
    public static final String asc        = "asc";
    public static final String desc        = "desc";
    public static final String price      = "price";
    public static final String popularity      = "popularity";
    public static final String date      = "date";

    // woocommerce keys
    public static final String cod            = "cod";
    public static final String processing     = "processing";
    public static final String cancelled      = "cancelled";
    public static final String completed      = "completed";
    public static final String failed         = "failed";
    public static final String outofstock     = "outofstock";
    public static final String refunded       = "refunded";
    public static final String paid           = "paid";
    public static final String trash           = "trash";
    /**
     * on_hold and DEFAULT_ORDER_STATUS share the value on-hold.
     */
    public static final String on_hold        = "on-hold";
    public static final String customer_id        = "customer_id";
    public static final String product_id        = "product_id";
    public static final String order_id        = "order_id";
    /**
     * The order_ prefix is only in the constant names; the keys themselves are plain first_name,
     * last_name and so on.
     */
    public static final String order_first_name        = "first_name";
    public static final String order_last_name        = "last_name";
    public static final String order_notes        = "notes";
    public static final String order_phone        = "phone";
    public static final String order_town        = "town";

    public static final String aff_code        = "@GOID";
    public static final String aff_id        = "aff_id";
    public static final String aff_phone        = "aff_phone";
    public static final String aff_email        = "aff_email";
    public static final String shop_email        = "shop_email";
    public static final String shop_phone        = "shop_phone";
    public static final String shop_messenger        = "shop_messenger";
    public static final String shop_whatsapp        = "shop_whatsapp";
    public static final String shop_facebook_group        = "shop_facebook_group";
    public static final String rtwwwap_fixed_commission_box  = "rtwwwap_fixed_commission_box";
    public static final String commission        = "commission";
    public static final String min_requested_amount        = "min_requested_amount";
    public static final String invitation_message        = "invitation_message";
    public static final String affiliate        = "affiliate";
    public static final String full_name        = "full_name";
    public static final String version_code        = "version_code";
    public static String DEFAULT_IMAGE        = "https://store.example/wp-content/uploads/woocommerce-placeholder.png";
    public static final String PAGE_TITLE        = "PAGE_TITLE";
    public static String privacy_policy  = "privacy_policy";
    public static String terms_conditions        = "terms_conditions";
    public static String faq        = "faq";
    public static String news_announcements        = "news_announcements";
    public static String marketing_advice_ideas        = "marketing_advice_ideas";
    public static String delivery_fee_document        = "delivery_fee_document";
    public static String about_us        = "about_us";

    // Shared preferences
    public static final String KEY_SHARED_PREFERENCES = "SHARED_PREFERENCES";
    public static final String LIST_WISHLIST = "LIST_WISHLIST";
    public static final String LIST_CART = "LIST_CART";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String KEY_SEARCH = "SEARCH";
    public static final String SESSION = "SESSION";

    public static final String TAG = "TAG";
    /**
     * code names the key _shipping_tracking_number, despite its short name.
     */
    public static final String code = "_shipping_tracking_number";
    public static final String Facebook = "Facebook";
    public static final String Google = "Google";
    public static final String DEFAULT = "DEFAULT";

    //Dark Mode
    public static final String MODE_NIGHT = "MODE_NIGHT";
    public static final String DARK       = "DARK";
    public static final String LIGHT      = "LIGHT";

    public static final String ONBOARDING_IS_LAUNCH      = "ONBOARDING_IS_LAUNCH";

    public static final String LINK     = "LINK";
    public static final String COUNTRY_CODE       = "COUNTRY_CODE";
    // numbers
    public static final int RATING_MIN_COUNT_TO_SHOW = 0;
    public static final int SPLASH_DISPLAY_LENGTH = 1000;
    public static final int IN_APP_UPDATE = 2020;
    /**
     * In DecimalFormat syntax PATTERN groups thousands and keeps at most two decimals, with no
     * forced zeros: 1234.5 gives 1,234.5 and 1200 gives 1,200.
     */
    public static final int MINIMUM_FRACTION_DIGITS = 0;
    public static final String PATTERN = "#,###.##";
    /**
     * The URL ends in id=, so an application id is appended to form a full link.
     */
    public static final String URL_APP_PLAY_STORE = "https://play.google.com/store/apps/details?id=";

    public static final String uui                    = "uui";
    public static final String count =   "count";

    /**
     * The shop's times are 24-hour: HH, 00 to 23.
     */
    public static final String dateFormat_1       = "yyyy-MM-dd HH:mm:ss";
    /**
     * The quoted T is matched as a literal character between the date and time parts.
     */
    public static final String dateFormat_2       = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * The quoted Z is a literal letter, not a zone, so a parser using this pattern reads the time
     * in its own zone unless that zone is set to UTC.
     */
    public static final String dateFormat_3 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Accepts one or more local-part characters, an @, then letters, digits, dots or hyphens; a
     * space anywhere, a second @ or an empty side fails, while a domain without a dot still
     * matches.
     */
    public final static Pattern pattern  = Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$");
}
