/*
 * Builds two vertical lists, observes the OrderViewModel, and then requests the order using an
 * Auth built from stored preferences. Loading is chained: the line-items result fills the first
 * list and, when a tracking number is present, starts the parcel-status request that fills the
 * second. Errors from both requests go through one handler, which shows the server's message or a
 * connection notice.
 */
package go.boutique.affiliate.views.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.models.woocommerce.error.Errors;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.viewmodels.OrderViewModel;
import go.boutique.affiliate.views.adapters.LineItemsAdapter;
import go.boutique.affiliate.views.adapters.TrackingAdapter;

/**
 * One order, opened with the int extra "order_id": its line items, then the parcel statuses of
 * its tracking number when it has one.
 */
public class OrderActivity extends AppCompatActivity {

    OrderViewModel viewModel;
    SharedPreferences sharedPreferences;

    LineItemsAdapter lineItemsAdapter;
    TrackingAdapter trackingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        // The "uui" and "customer_id" values read below come from this private preferences file.
        // Missing keys fall back to an empty string and 0.
        sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);
        // Without the extra, orderId is 0, which is still shown and sent in the request.
        int orderId = getIntent().getIntExtra("order_id", 0);
        ((TextView) findViewById(R.id.txt_id)).setText("#" + orderId);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A one-column grid lays items out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        lineItemsAdapter = new LineItemsAdapter(this);
        recyclerView.setAdapter(lineItemsAdapter);

        RecyclerView recyclerViewTracking = findViewById(R.id.recycler_view_tracking);
        recyclerViewTracking.setLayoutManager(new GridLayoutManager(this, 1));
        trackingAdapter = new TrackingAdapter(this);
        recyclerViewTracking.setAdapter(trackingAdapter);

        // The parcel request starts only from here, so tracking is fetched after the line items
        // arrive and for the order just loaded.
        viewModel.getLineItemsMutableLiveData.observe(this, order -> {
            lineItemsAdapter.notifyList(order.getLine_items());
            // "0" means the order has no tracking number yet.
            String tracking = Util.getValueOfKey(order.getMeta_data(), "_shipping_tracking_number");
            if (!tracking.equalsIgnoreCase("0")) {
                viewModel.getParcelsStatus(tracking);
            }
        });
        viewModel.getParcelsStatusMutableLiveData.observe(this, parcelsStatuses -> trackingAdapter.notifyList(parcelsStatuses));

        // Both error streams share showError, and the toast text depends only on the error kind,
        // not on which request failed.
        viewModel.errorGetLineItemsMutableLiveData.observe(this, this::showError);
        viewModel.errorGetParcelsStatusMutableLiveData.observe(this, this::showError);

        // The Auth carries the stored identity plus this order's id and is sent with the
        // line-items request.
        Auth auth = new Auth();
        auth.setUid(sharedPreferences.getString("uui", ""));
        auth.setAff_id(sharedPreferences.getInt("customer_id", 0));
        auth.setOrder_id(orderId);
        viewModel.getLineItems(auth);
    }

    private void showError(Errors errors) {
        // SERVER errors show the server's own message. Every other kind, such as NETWORK, shows
        // the low_connection string.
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
