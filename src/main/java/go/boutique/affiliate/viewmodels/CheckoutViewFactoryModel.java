/*
 * Supplies ViewModelProvider with a CheckoutViewModel bound to the given ListManagement.
 * modelClass is ignored, so any requested class receives a CheckoutViewModel instance.
 */
package go.boutique.affiliate.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import go.boutique.affiliate.utils.ListManagement;

public class CheckoutViewFactoryModel implements ViewModelProvider.Factory {
    private ListManagement listManagement;

    public CheckoutViewFactoryModel(ListManagement listManagement) {
        this.listManagement = listManagement;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new CheckoutViewModel(listManagement);
    }
}
