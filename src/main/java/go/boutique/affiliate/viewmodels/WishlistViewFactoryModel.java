/*
 * Supplies ViewModelProvider with a WishlistViewModel built around the given ListManagement,
 * because the default factory can't build a ViewModel whose constructor takes arguments.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import go.boutique.affiliate.utils.ListManagement;

public class WishlistViewFactoryModel implements ViewModelProvider.Factory {
    ListManagement listManagement;

    public WishlistViewFactoryModel(ListManagement listManagement) {
        this.listManagement = listManagement;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new WishlistViewModel(listManagement);
    }
}
