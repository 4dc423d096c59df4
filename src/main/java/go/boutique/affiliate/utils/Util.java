/*
 * Static helpers for the shop screens: price parsing and formatting, cart totals and commission
 * sums, reading error text from JSON response bodies, date reformatting, and analytics events sent
 * to Facebook App Events and Firebase Analytics. Prices arrive as strings from the product models
 * and go through checkValue, which turns an empty string into 0 before any arithmetic.
 * formatPrice, the cart totals and the analytics methods therefore all share that rule. Each
 * logging method builds fresh Bundles per call and keeps no state between calls, with the currency
 * fixed at DZD.
 */
package go.boutique.affiliate.utils;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.woocommerce.LineItem;
import go.boutique.affiliate.models.woocommerce.MetaData;
import go.boutique.affiliate.models.woocommerce.Product;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

    /**
     * Set by the public constructor; because it is static, every instance shares the last Context
     * passed in.
     */
    static Context context;

    private Util() {
    }

    public Util(Context context) {
        Util.context = context;
    }

    /**
     * Accepts a price string from the models or a boxed Double; any other type, such as an
     * Integer, fails the cast with ClassCastException. The pattern groups thousands and rounds
     * half-even, so 1234.567 becomes 1,234.57 in an English locale. Separators follow the device's
     * default locale, and the minimum fraction digits come from Config.
     */
    public static String formatPrice(Object priceOrSalePrice) {

        double priceValue;
        if (priceOrSalePrice instanceof String) {
            priceValue = checkValue((String) priceOrSalePrice);
        } else {
            priceValue = (Double) priceOrSalePrice;
        }

        DecimalFormat mDecimalformat = new DecimalFormat("#,###.##");

        mDecimalformat.setMinimumFractionDigits(Config.MINIMUM_FRACTION_DIGITS);
        return mDecimalformat.format(priceValue);
    }

    /**
     * An empty string counts as 0, so a blank price adds nothing to totals. Other non-numeric text
     * throws NumberFormatException, and null throws NullPointerException from isEmpty.
     */
    public static double checkValue(String value) {
        if (value.isEmpty()) {
            return 0;
        } else {
            return Double.parseDouble(value);
        }
    }

    /**
     * Records a Firebase sign_up event whose only parameter is the sign-up method.
     */
    public static void logEventSignUp(Context context, String registrationMethod) {

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, registrationMethod);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    /**
     * Sends the same add-to-cart action to both services. Facebook gets the parsed price as the
     * event's value to sum. Firebase gets the raw price string as VALUE plus a nested item bundle
     * with quantity fixed at 1. The product must have at least one category, since the first
     * category's name fills the content type and item category.
     */
    public static void logEventAddedToCart(Context context, Product product) {

        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        Bundle param = new Bundle();
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, product.getCategories().get(0).getName());
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.getSku());// reference
        param.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, product.getName());// product name
        param.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "DZD");
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                checkValue(product.getPrice()),
                param
        );

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle addCartBundle = new Bundle();
        addCartBundle.putString(FirebaseAnalytics.Param.CURRENCY, "DZD");
        addCartBundle.putString(FirebaseAnalytics.Param.VALUE, product.getPrice());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.getSku());// reference
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getName());// product name
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.getCategories().get(0).getName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "GO-AFFILIATE");
        bundle.putInt(FirebaseAnalytics.Param.QUANTITY, 1);
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, checkValue(product.getPrice()));
        addCartBundle.putBundle(FirebaseAnalytics.Param.ITEMS, bundle);
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, addCartBundle);

    }

    /**
     * Logs the search text under each service's own search key, Facebook first, then Firebase.
     */
    public static void logEventSearch(Context context, String searchText) {

        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        Bundle param = new Bundle();
        param.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchText);
        logger.logEvent(
                AppEventsConstants.EVENT_NAME_SEARCHED, param
        );

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchText);
        analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
    }

    /**
     * Reports a completed order as a Facebook purchase; no Firebase event is sent here. The cart
     * list is serialized with Gson into the description. The item count is the number of cart
     * rows, not the summed quantities. The total is wrapped in a BigDecimal for logPurchase in
     * Algerian dinars.
     */
    public static void logEventCheckout(Context context, String id, List<Cart> cartList, double totalCheckout) {

        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        Bundle param = new Bundle();
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
        param.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, new Gson().toJson(cartList));//productlist
        param.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, cartList.size());
        param.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 0);
        param.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "DZD");

        logger.logPurchase(
                BigDecimal.valueOf(totalCheckout),
                Currency.getInstance("DZD"),
                param
        );
    }

    /**
     * Facebook receives a viewed-content event, while Firebase gets select_content. Its item
     * bundle matches the add-to-cart one but has no quantity and no top-level currency or value.
     * The first category is read, so at least one category is required.
     */
    public static void logEventViewedContent(Context context, Product product) {

        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        Bundle param = new Bundle();
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, product.getCategories().get(0).getName());
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.getSku());// reference
        param.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, product.getName());// product name
        param.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "DZD");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
                checkValue(product.getPrice()),
                param
        );

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle viewedBundle = new Bundle();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.getSku());// reference
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getName());// product name
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.getCategories().get(0).getName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "GO-AFFILIATE");
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, checkValue(product.getPrice()));
        viewedBundle.putBundle(FirebaseAnalytics.Param.ITEMS, bundle);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, viewedBundle);
    }

    /**
     * Mirrors logEventAddedToCart with the wishlist event names. The Firebase item bundle carries
     * no quantity, and the product needs at least one category.
     */
    public static void logEventWishlist(Context context, Product product) {

        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        Bundle param = new Bundle();
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.getSku());// reference
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, product.getCategories().get(0).getName());
        param.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, product.getName());// product name
        param.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "DZD");
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, checkValue(product.getPrice()), param);

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle wishlistBundle = new Bundle();
        wishlistBundle.putString(FirebaseAnalytics.Param.CURRENCY, "DZD");
        wishlistBundle.putString(FirebaseAnalytics.Param.VALUE, product.getPrice());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.getSku());// reference
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getName());// product name
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.getCategories().get(0).getName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "GO-AFFILIATE");
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, checkValue(product.getPrice()));
        wishlistBundle.putBundle(FirebaseAnalytics.Param.ITEMS, bundle);
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, wishlistBundle);
    }

    /**
     * Returns the body's "message" field. A body that is not a JSON object, or has no message,
     * yields the fixed French fallback text.
     */
    public static String getMessageError(String responseBody) {
        try {
            JSONObject errorObj = new JSONObject(responseBody);
            return errorObj.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
            return "une erreur s'est produite";
        }
    }

    /**
     * Sums price times quantity per cart row, taking the variation's price when the row has a
     * variation and the product's price otherwise. For example, a product row priced 1500 with
     * quantity 2 plus a variation row priced 2000 with quantity 1 gives 1500*2 + 2000*1 = 5000. An
     * empty list returns 0.
     */
    public static double calcCheckOutPrice(List<Cart> cartList) {

        double totalPrice = 0;
        double price;
        int qte;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getVariation() == null) {
                price = checkValue(cartList.get(i).getProduct().getPrice());
                qte = cartList.get(i).getQuantity();
            } else {
                price = checkValue(cartList.get(i).getVariation().getPrice());
                qte = cartList.get(i).getQuantity();
            }
            totalPrice += (price * qte);
        }
        return totalPrice;
    }

    /**
     * Multiplies each product's fixed-commission meta value by the row quantity, ignoring any
     * variation. A commission of 100 in a row of quantity 3 adds 300. A product without that meta
     * entry adds 0, because getValueOfKey returns "0".
     */
    public static double calcCommissionTotal(List<Cart> cartList) {

        double commissionPrice = 0;
        for (int i = 0; i < cartList.size(); i++) {
            commissionPrice += (checkValue(getValueOfKey(cartList.get(i).getProduct().getMeta_data(), "rtwwwap_fixed_commission_box")) * cartList.get(i).getQuantity());
        }
        return commissionPrice;
    }

    /**
     * Keys match ignoring case, and the first matching entry wins. The "0" default is a numeric
     * string, so callers can pass the result straight to checkValue.
     */
    public static String getValueOfKey(List<MetaData> metaDataList, String key) {

        for (int i = 0; i < metaDataList.size(); i++) {
            if (metaDataList.get(i).getKey().equalsIgnoreCase(key))
                return metaDataList.get(i).getValue();

        }
        return "0";
    }

    /**
     * Maps the SIM's ISO country code to a calling code using the CountryCodes string array, read
     * as "callingCode,ISO" pairs split on the comma. The first pair whose second field equals the
     * upper-cased SIM country wins. When nothing matches, the default stays.
     */
    public static String getCountryZipCode(Context context) {
        String CountryID = "";
        // Algeria's calling code when the SIM country is not listed
        String CountryZipCode = "213";

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CountryID = manager.getSimCountryIso().toUpperCase();
        String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(CountryID.trim())) {
                CountryZipCode = g[0];
                break;
            }
        }
        return CountryZipCode;

    }

    /**
     * inputDateStr is the SimpleDateFormat pattern that dateStr follows. The output spells the
     * month out in the device's default locale, followed by the year and a 24-hour time.
     */
    public static String formatDate(String dateStr, String inputDateStr) {

        DateFormat originalFormat = new SimpleDateFormat(inputDateStr);
        DateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy, HH:mm");
        Date date = null;
        String formattedDate = dateStr;
        try {
            date = originalFormat.parse(dateStr);
            formattedDate = targetFormat.format(date);
        } catch (ParseException e) {
            // an unparsable date is returned unchanged
        }
        return formattedDate;
    }

    /**
     * Builds text that starts with a newline and puts each item on its own line. Two items, A with
     * quantity 2 and B with quantity 1, give "\n[A/Qté:2]\n[B/Qté:1]\n"; an empty list gives just
     * "\n".
     */
    public static String getLineItemsList(List<LineItem> lineItemsList) {

        String itemsList = "\n";
        for (int i = 0; i < lineItemsList.size(); i++) {
            itemsList += "[" + lineItemsList.get(i).getName() + "/Qté:" + lineItemsList.get(i).getQuantity() + "]" + "\n";
        }
        return itemsList;
    }

    /**
     * Adds up quantities across cart rows, unlike cartList.size(), which counts rows; rows of 2
     * and 3 give 5.
     */
    public static int getTotalQuantityOfCart(List<Cart> cartList) {
        int quantity = 0;
        for (int i = 0; i < cartList.size(); i++) {
            quantity += cartList.get(i).getQuantity();
        }
        return quantity;
    }

    /**
     * Same quantity sum, applied to an order's line items.
     */
    public static int getTotalQuantityOfItemsList(List<LineItem> lineItemsList) {
        int quantity = 0;
        for (int i = 0; i < lineItemsList.size(); i++) {
            quantity += lineItemsList.get(i).getQuantity();
        }
        return quantity;
    }


}
