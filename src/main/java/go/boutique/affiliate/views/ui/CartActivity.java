/*
 * Shows the stored cart to a signed-in user and leads on to checkout. onCreate first checks the
 * SESSION flag in shared preferences and starts AuthenticationActivity when it is false. It then
 * builds one ListManagement and hands it both to the view model, through CartViewFactoryModel, and
 * to the adapter. The observer on the view model's cart LiveData switches between the empty-state
 * and cart layouts and writes both totals. initializePage empties the adapter and asks the view
 * model for the cart, and the result arrives through that observer.
 */
package go.boutique.affiliate.views.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivityCartBinding;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.viewmodels.CartViewFactoryModel;
import go.boutique.affiliate.viewmodels.CartViewModel;
import go.boutique.affiliate.views.adapters.CartAdapter;

public class CartActivity extends AppCompatActivity {

   ActivityCartBinding binding;
   GridLayoutManager gridLayoutManagerCart;
   CartViewModel viewModel;
   CartAdapter cartAdapter;
   ListManagement listManagement;
   SharedPreferences sharedPreferences;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);

      if (!sharedPreferences.getBoolean("SESSION", false)) {
         // finish() only marks the activity to close, so onCreate keeps running past this block
         // and still binds the layout and registers the observer.
         finish();
         startActivity(new Intent(getApplicationContext(), AuthenticationActivity.class));
      }

      binding = DataBindingUtil.setContentView(this, R.layout.activity_cart);

      listManagement = new ListManagement(getApplicationContext());

      // The factory gives the view model the same ListManagement instance that the adapter
      // receives below.
      viewModel = new ViewModelProvider(this, new CartViewFactoryModel(listManagement)).get(CartViewModel.class);

      binding.recyclerView.setHasFixedSize(true);
      // A span count of 1 makes the grid a single-column list.
      gridLayoutManagerCart = new GridLayoutManager(getApplicationContext(), 1);
      binding.recyclerView.setLayoutManager(gridLayoutManagerCart);

      cartAdapter = new CartAdapter(this, listManagement);
      binding.recyclerView.setAdapter(cartAdapter);

      // An empty list shows only the empty-state layout. Otherwise the adapter gets the list, the
      // checkout price is computed from the emitted list, and the commission is computed from
      // listManagement.loadDataCart().
      viewModel.cartMutableLiveData.observe(this, cartList -> {

         if (cartList.size() == 0) {
            binding.layEmptyState.getRoot().setVisibility(View.VISIBLE);
            binding.layCart.setVisibility(View.GONE);
         } else {
            binding.layEmptyState.getRoot().setVisibility(View.GONE);
            binding.layCart.setVisibility(View.VISIBLE);
            cartAdapter.notifyList(cartList);
            // The formatted amount comes first and the currency symbol string is appended after
            // it.
            binding.txtCheckOutPrice.setText(Util.formatPrice(Util.calcCheckOutPrice(cartList)) + getString(R.string.currency_symbol));
            binding.txtTotalCommission.setText(Util.formatPrice(Util.calcCommissionTotal(listManagement.loadDataCart())) + getString(R.string.currency_symbol));
         }
      });

      initializePage();
   }

   private void initializePage() {
      // The adapter is cleared before the request, so only the result delivered to the observer
      // fills it.
      cartAdapter.clearList();
      viewModel.getCart();
   }

   /**
    * Works from the adapter's current item count instead of the LiveData. For a non-empty cart it
    * recomputes both totals from the stored cart through listManagement.loadDataCart().
    */
   public void setState() {
      if (cartAdapter.getItemCount() == 0) {
         binding.layEmptyState.getRoot().setVisibility(View.VISIBLE);
         binding.layCart.setVisibility(View.GONE);
      } else {
         binding.txtCheckOutPrice.setText(Util.formatPrice(Util.calcCheckOutPrice(listManagement.loadDataCart())) + getString(R.string.currency_symbol));
         binding.txtTotalCommission.setText(Util.formatPrice(Util.calcCommissionTotal(listManagement.loadDataCart())) + getString(R.string.currency_symbol));
      }
   }

   /**
    * Takes a View only so that it fits the click-handler signature, and opens CheckoutActivity
    * without finishing this screen.
    */
   public void checkout(View view) {
      startActivity(new Intent(getApplicationContext(), CheckoutActivity.class));
   }

   public void onBack(View view) {
      onBackPressed();
   }

}
