/*
 * Lists shipping zones fetched through ShippingZonesViewModel and, when a zone's methods arrive,
 * shows them in a bottom sheet. onCreate wires the layout, the zones adapter and four LiveData
 * observers, then calls initializePage, which shows the loading layout and asks the view model for
 * zones; the swipe-to-refresh gesture and the retry text call it again. Each observer decides
 * which of the loading, empty, check-connection and list layouts is visible, and the two error
 * observers choose a toast text by error type. deliveryFee opens an address kept in shared
 * preferences in whatever app handles it.
 */
package go.boutique.affiliate.views.ui.affiliate;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivityShippingZonesBinding;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.viewmodels.ShippingZonesViewModel;
import go.boutique.affiliate.views.adapters.ShippingZoneMethodsAdapter;
import go.boutique.affiliate.views.adapters.ShippingZonesAdapter;

public class ShippingZonesActivity extends AppCompatActivity implements ShippingZoneMethodsAdapter.OnItemClickListener {

    ActivityShippingZonesBinding binding;
    ShippingZonesViewModel viewModel;
    SharedPreferences sharedPreferences;
    /**
     * Public so other code can show it; the methods observer dismisses it once the methods arrive.
     */
    public ProgressDialog progressDialog;

    ShippingZonesAdapter shippingZonesAdapter;
    GridLayoutManager gridLayoutManager;
    /**
     * The last methods sheet built, kept so the methods error observer can dismiss it; null until
     * the first methods result.
     */
    BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shipping_zones);
        // Scoped to this activity's ViewModelStore, which onDestroy clears.
        viewModel = new ViewModelProvider(this).get(ShippingZonesViewModel.class);
        sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.response));
        progressDialog.setTitle(getString(R.string.in_progress));
        progressDialog.setCancelable(true);

        binding.recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single-column list.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the view model as well as the context.
        shippingZonesAdapter = new ShippingZonesAdapter(this, viewModel);
        binding.recyclerView.setAdapter(shippingZonesAdapter);

        viewModel.getShippingZonesMutableLiveData.observe(this, zones -> {
            // The refresh spinner stops in both branches. Example: three zones arrive, the first
            // is removed below and the adapter shows two rows; with one zone the empty layout
            // shows.
            binding.swipeRefreshLayout.setRefreshing(false);
            // The first entry is removed below, so a list of only that one is empty too.
            if (zones.size() <= 1){
                binding.layLoadingState.getRoot().setVisibility(View.GONE);
                binding.layEmptyState.getRoot().setVisibility(View.VISIBLE);
                binding.layCheckConnection.getRoot().setVisibility(View.GONE);
                binding.swipeRefreshLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }else{
                binding.layLoadingState.getRoot().setVisibility(View.GONE);
                binding.layEmptyState.getRoot().setVisibility(View.GONE);
                binding.layCheckConnection.getRoot().setVisibility(View.GONE);
                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // The first zone is not listed.
                zones.remove(0);
                // The list handed on is the same object the LiveData delivered, now without its
                // first entry.
                shippingZonesAdapter.notifyList(zones);
            }
        });

        // Any zones error swaps the list for the check-connection layout, whose text calls
        // initializePage to retry.
        viewModel.errorShippingZonesMutableLiveData.observe(this, errors -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.layLoadingState.getRoot().setVisibility(View.GONE);
            binding.layCheckConnection.getRoot().setVisibility(View.VISIBLE);
            binding.layEmptyState.getRoot().setVisibility(View.GONE);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            // SERVER errors show the message carried by the error; every other error type shows
            // the generic low-connection text.
            if (errors.getError() == EnumError.SERVER){
                Toast.makeText(getApplicationContext(), errors.getMessage(), Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(getApplicationContext(), getString(R.string.low_connection), Toast.LENGTH_LONG).show();
            }
        });

        binding.layCheckConnection.txtCheck.setOnClickListener(v -> {
            initializePage();
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> initializePage());

        viewModel.getShippingZoneMethodsMutableLiveData.observe(this, methods -> {
            progressDialog.dismiss();
            // A new sheet is built for each methods result, and the field is pointed at it.
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(R.layout.bottom_sheet_shipping_zone_methods);
            // A transparent window background lets the sheet layout's own background show through.
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // design_bottom_sheet is the Material library's container id for the sheet; setting
            // STATE_EXPANDED opens it fully instead of at its peek height.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            View layLoadingState = bottomSheetDialog.findViewById(R.id.lay_loading_state);
            View layCheckConnection = bottomSheetDialog.findViewById(R.id.lay_check_connection);
            View layEmptyState = bottomSheetDialog.findViewById(R.id.lay_empty_state);
            RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager( this, 1));
            // The activity is passed as the row click listener.
            ShippingZoneMethodsAdapter methodsAdapter = new ShippingZoneMethodsAdapter(this, R.layout.row_shipping_zone_methods, this);
            recyclerView.setAdapter(methodsAdapter);

            // With no methods the sheet still opens, showing its empty layout instead of the list.
            if (methods.size() == 0){
                layLoadingState.setVisibility(View.GONE);
                layEmptyState.setVisibility(View.VISIBLE);
                layCheckConnection.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }else{
                layLoadingState.setVisibility(View.GONE);
                layEmptyState.setVisibility(View.GONE);
                layCheckConnection.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                methodsAdapter.notifyList(methods);
            }

            // Reached in both branches, so every methods result opens a sheet.
            bottomSheetDialog.show();

        });

        viewModel.errorShippingZoneMethodsMutableLiveData.observe(this, errors -> {
            // An error can arrive before any sheet has been built, leaving the field null.
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
            if (errors.getError() == EnumError.SERVER){
                Toast.makeText(getApplicationContext(), errors.getMessage(), Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(getApplicationContext(), getString(R.string.low_connection), Toast.LENGTH_LONG).show();
            }
        });

        initializePage();
    }

    public void initializePage(){
        // Old rows are cleared first so they are not shown while a reload is pending.
        shippingZonesAdapter.clearList();
        binding.layLoadingState.getRoot().setVisibility(View.VISIBLE);
        binding.layCheckConnection.getRoot().setVisibility(View.GONE);
        binding.layEmptyState.getRoot().setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);

        // The result comes back only through the zones observers set up in onCreate.
        viewModel.getShippingZones();
    }

    /**
     * Takes a View so a layout can name it as a click handler.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    public void deliveryFee(View view) {
        try {
            // Falls back to an empty string when the preference is unset.
            String url = sharedPreferences.getString(Config.delivery_fee_document, "");

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            // ACTION_VIEW lets the system pick an app for the URI; if none can handle it,
            // ActivityNotFoundException is caught and a toast reports the address as invalid.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), getString(R.string.url_invalid), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen (after a rotation) loads afresh, so it must not get these results replayed.
        getViewModelStore().clear();
    }
}
