/*
 * Supplies ViewModelProvider with a CartViewModel built from the ListManagement given to the
 * constructor. modelClass is ignored, so every request yields a CartViewModel.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import go.boutique.affiliate.utils.ListManagement;

public class CartViewFactoryModel implements ViewModelProvider.Factory {
    /**
     * Passed unchanged to each CartViewModel this factory creates, so they all share one instance.
     */
    private ListManagement listManagement;

    public CartViewFactoryModel(ListManagement listManagement) {
        this.listManagement = listManagement;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new CartViewModel(listManagement);
    }
}
