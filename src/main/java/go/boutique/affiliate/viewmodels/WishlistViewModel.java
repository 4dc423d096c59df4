/*
 * Exposes the stored wishlist as LiveData. getWishlist reads the products from ListManagement
 * synchronously and posts them with setValue, so it must run on the main thread, and each call
 * replaces the previous list.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.utils.ListManagement;

import java.util.List;

public class WishlistViewModel extends ViewModel {
    public MutableLiveData<List<Product>> wishlistMutableLiveData = new MutableLiveData<>();
    ListManagement listManagement = null;

    public WishlistViewModel(ListManagement listManagement)
    {
        this.listManagement = listManagement;
    }

    public void getWishlist() {
        wishlistMutableLiveData.setValue(listManagement.loadDataWishlist());
    }
}
