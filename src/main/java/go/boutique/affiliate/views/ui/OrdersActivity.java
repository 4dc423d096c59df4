/*
 * Lists the signed-in affiliate's orders and reacts to three view-model results: the order list
 * fills the adapter, a deleted order is removed from it, and parcel statuses open in a dialog.
 * OrdersAdapter receives the same view model, preferences and progress dialog, so requests started
 * from its rows come back through the observers registered here. The delete and tracking observers
 * and showError dismiss that shared dialog, while the order-list observer leaves it alone. The
 * first load is asked for at the end of onCreate, after every observer is in place.
 */
package go.boutique.affiliate.views.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.viewmodels.OrdersViewModel;
import go.boutique.affiliate.views.adapters.OrdersAdapter;
import go.boutique.affiliate.views.adapters.TrackingAdapter;

/**
 * The affiliate's orders. A deleted order leaves the list; a tapped tracking number shows its
 * parcel statuses in a dialog.
 */
public class OrdersActivity extends AppCompatActivity {

    OrdersViewModel viewModel;
    SharedPreferences sharedPreferences;
    /**
     * Public and handed to OrdersAdapter; the user can close it because it is cancelable.
     */
    public ProgressDialog progressDialog;

    OrdersAdapter ordersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        viewModel = new ViewModelProvider(this).get(OrdersViewModel.class);
        // Holds the session values read at the end of onCreate to build the Auth for the order
        // request.
        sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.response));
        progressDialog.setTitle(getString(R.string.in_progress));
        progressDialog.setCancelable(true);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // One span, so the grid lays the orders out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        ordersAdapter = new OrdersAdapter(this, viewModel, sharedPreferences, progressDialog);
        recyclerView.setAdapter(ordersAdapter);

        viewModel.getOrdersMutableLiveData.observe(this, orders -> {
            // The empty-state layout shows only when the list has no orders, and hides again once
            // a later list has some.
            findViewById(R.id.lay_empty_state).setVisibility(orders.size() == 0 ? View.VISIBLE : View.GONE);
            ordersAdapter.notifyList(orders);
        });

        viewModel.deleteOrderMutableLiveData.observe(this, order -> {
            progressDialog.dismiss();
            // Removal is by the id of the order the delete result carries.
            ordersAdapter.removeItem(order.getId());
        });

        viewModel.getParcelsStatusMutableLiveData.observe(this, parcelsStatuses -> {
            progressDialog.dismiss();
            // A fresh list view and adapter are built for each result, so each dialog shows only
            // the statuses of that one request.
            RecyclerView trackingView = new RecyclerView(this);
            trackingView.setLayoutManager(new GridLayoutManager(this, 1));
            TrackingAdapter trackingAdapter = new TrackingAdapter(this);
            trackingView.setAdapter(trackingAdapter);
            trackingAdapter.notifyList(parcelsStatuses);
            new AlertDialog.Builder(this).setView(trackingView).show();
        });

        // All three failures share one handler.
        viewModel.errorGetOrdersMutableLiveData.observe(this, this::showError);
        viewModel.errorDeleteOrderMutableLiveData.observe(this, this::showError);
        viewModel.errorGetParcelsStatusMutableLiveData.observe(this, this::showError);

        Auth auth = new Auth();
        // Missing session values fall back to an empty uid and affiliate id 0, which are then sent
        // as they are.
        auth.setUid(sharedPreferences.getString("uui", ""));
        auth.setAff_id(sharedPreferences.getInt("customer_id", 0));
        viewModel.getOrders(auth);
    }

    private void showError(Errors errors) {
        progressDialog.dismiss();
        // A server error shows the server's own message; any other kind of error shows the generic
        // low-connection text.
        if (errors.getError() == EnumError.SERVER) {
            Toast.makeText(this, errors.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(R.string.low_connection), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen (after a rotation) loads afresh, so it must not get these results replayed.
        getViewModelStore().clear();
    }
}
