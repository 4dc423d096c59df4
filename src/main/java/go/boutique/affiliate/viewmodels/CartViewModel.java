/*
 * Holds cart items for a screen. getCart() reads them synchronously from ListManagement and
 * publishes the list through cartMutableLiveData. Observers see no value until getCart() is first
 * called, and each call replaces the whole list.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.utils.ListManagement;

import java.util.List;

public class CartViewModel extends ViewModel {
    public MutableLiveData<List<Cart>> cartMutableLiveData;
    ListManagement listManagement;

    public CartViewModel(ListManagement listManagement) {
        cartMutableLiveData = new MutableLiveData<List<Cart>>();
        this.listManagement = listManagement;
    }


    public void getCart() {
        cartMutableLiveData.setValue(listManagement.loadDataCart());
    }
}
