/*
 * Stores the cart and wishlist as Gson JSON strings in a private SharedPreferences file and offers
 * lookups over lists held in memory. The constructor opens the file and one editor that every save
 * reuses; each save replaces the whole stored list and applies it. Loading returns an empty list
 * when nothing is stored. The remaining methods search lists passed in: by product and variation
 * id, by product id, by option name, or by a set of selected options.
 */
package go.boutique.affiliate.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.local.Option;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.models.woocommerce.Variation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListManagement {

    Context context;
    Gson gson;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public ListManagement(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(Config.KEY_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        gson = new Gson();
    }

    public void saveDataCart(List<Cart> list) {
        String json = gson.toJson(list);
        editor.putString(Config.LIST_CART, json);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a load right after sees the new list.
        editor.apply();
    }

    public List<Cart> loadDataCart() {
        // With no stored value Gson returns null, which becomes an empty list below.
        String json = sharedPreferences.getString(Config.LIST_CART, null);
        Type type = new TypeToken<ArrayList<Cart>>() {
        }.getType();
        List<Cart> list = gson.fromJson(json, type);
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    /**
     * A cart line without a variation counts as variation 0, so product 7 with no variation
     * matches (7, 0) but not (7, 12).
     */
    public boolean isExistInCart(List<Cart> list, int id_product, int id_variation) {
        boolean exist = false;

        for (int i = 0; i < list.size(); i++) {
            if (id_product == list.get(i).getProduct().getId()) {
                int variation = 0;
                if (list.get(i).getVariation() != null)
                    variation = list.get(i).getVariation().getId().intValue();

                if (id_variation == variation) {
                    exist = true;
                }
            }
        }
        return exist;
    }

    /**
     * Scans the whole list, so a duplicate match gives the last index; -1 means absent.
     */
    public int getPositionInCart(List<Cart> list, int id_product, int id_variation) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (id_product == list.get(i).getProduct().getId()) {
                int variation = 0;
                if (list.get(i).getVariation() != null)
                    variation = list.get(i).getVariation().getId().intValue();

                if (id_variation == variation) {
                    position = i;
                }
            }
        }
        return position;
    }

    public void saveDataWishlist(List<Product> list) {
        String json = gson.toJson(list);
        editor.putString(Config.LIST_WISHLIST, json);
        editor.apply();
    }

    public List<Product> loadDataWishlist() {
        String json = sharedPreferences.getString(Config.LIST_WISHLIST, null);
        Type type = new TypeToken<ArrayList<Product>>() {
        }.getType();
        List<Product> list = gson.fromJson(json, type);
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    /**
     * Returns -1 when absent, and the last match if the id appears twice.
     */
    public int getPositionInWishlist(List<Product> list, int id_product) {
        int position = -1;

        for (int i = 0; i < list.size(); i++) {
            if (id_product == list.get(i).getId()) {
                position = i;
            }
        }
        return position;
    }


    /**
     * Sets the given option on every entry whose name matches ignoring case, so the caller's list
     * changes; returns whether any matched.
     */
    public boolean isExistInOption(List<Option> list, String name, String option) {
        boolean exist = false;

        for (int i = 0; i < list.size(); i++) {
            if (name.equalsIgnoreCase(list.get(i).getName())) {
                list.get(i).setOption(option);
                exist = true;
            }
        }
        return exist;
    }


    /**
     * Returns the first variation in list order whose count of matched selected options equals the
     * selection size; names and options compare ignoring case. E.g. selecting Color Red and Size M
     * matches a variation with only Color Red; an empty selection returns the first variation, and
     * no match returns null.
     */
    public Variation getVariation(List<Variation> listVariation, List<Option> listSelected) {

        for (int i = 0; i < listVariation.size(); i++) {
            int c = 0;
            for (int y = 0; y < listSelected.size(); y++) {

                boolean isExistName = false;
                boolean isExistOption = false;

                for (int z = 0; z < listVariation.get(i).getAttributes().size(); z++) {
                    if (listVariation.get(i).getAttributes().get(z).getName().equalsIgnoreCase(listSelected.get(y).getName())) {
                        isExistName = true;
                        if (listVariation.get(i).getAttributes().get(z).getOption().equalsIgnoreCase(listSelected.get(y).getOption())) {
                            isExistOption = true;
                        }
                    }
                }

                // a selected option counts as matched when the variation lacks that attribute or has the same value
                if (!isExistName || (isExistName && isExistOption)) {
                    c++;
                }

            }
            if (c == listSelected.size()) {
                return listVariation.get(i);
            }
        }

        return null;
    }

}
