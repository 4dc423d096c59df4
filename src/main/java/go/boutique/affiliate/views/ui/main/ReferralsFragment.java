/*
 * Shows the affiliate's referrals as a paged single-column list inside a pull-to-refresh layout.
 * Each request sends an Auth object built from the stored user id, the stored customer id, the
 * page number and the page size, and the view model reports back through a result stream and an
 * error stream. The first page loads when the view is created. A pull-to-refresh or a retry tap
 * clears the list and starts again from page 1, and scrolling to the end of a full page fetches
 * the next one.
 */
package go.boutique.affiliate.views.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.FragmentReferralsBinding;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.viewmodels.ReferralsViewModel;
import go.boutique.affiliate.views.adapters.ReferralsAdapter;

public class ReferralsFragment extends Fragment {

    FragmentReferralsBinding binding;

    /**
     * Number of the last page requested, starting from 1; it is reset by initializePage and
     * advanced by the scroll listener.
     */
    int page = 1;

    ReferralsViewModel viewModel;
    /**
     * Source of the stored user id and customer id sent with every referral request.
     */
    SharedPreferences sharedPreferences;

    ReferralsAdapter referralsAdapter;
    GridLayoutManager gridLayoutManager;


    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReferralsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        sharedPreferences = getActivity().getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(this).get(ReferralsViewModel.class);

        binding.recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid behave as a vertical list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        referralsAdapter = new ReferralsAdapter(getActivity());
        binding.recyclerView.setAdapter(referralsAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The next page is requested only when the list holds exactly page times
                    // PER_PAGE items. For example, with PER_PAGE at 10, 10 items on page 1 request
                    // page 2, and a short page stops further requests.
                    if ((page * Config.PER_PAGE) == referralsAdapter.getItemCount()) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        Auth auth = new Auth();
                        auth.setUid(sharedPreferences.getString("uui", ""));
                        // A missing customer id is sent as 0 and a missing user id as an empty
                        // string.
                        auth.setAff_id(sharedPreferences.getInt("customer_id", 0));
                        // The pre-increment stores the new page number in the field before the
                        // request is sent, so the next idle check compares against the larger
                        // count and does not request the same page twice.
                        auth.setPage(++page);
                        auth.setPer_page(Config.PER_PAGE);
                        viewModel.getReferrals(auth);
                    }
                }
            }
        });

        viewModel.getReferralsMutableLiveData.observe(getViewLifecycleOwner(), referrals -> {
            // Ends the pull-to-refresh spinner whichever way the result turns out.
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            // Only an empty first page shows the empty state; an empty later page is handed to the
            // adapter while the list stays visible.
            if (page == 1 && referrals.size() == 0) {
                binding.layLoadingState.getRoot().setVisibility(View.GONE);
                binding.layCheckConnection.getRoot().setVisibility(View.GONE);
                binding.layEmptyState.getRoot().setVisibility(View.VISIBLE);
                // Visibility is switched on the refresh layout, which hides the list inside it as
                // well.
                binding.swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                binding.layLoadingState.getRoot().setVisibility(View.GONE);
                binding.layCheckConnection.getRoot().setVisibility(View.GONE);
                binding.layEmptyState.getRoot().setVisibility(View.GONE);
                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                referralsAdapter.notifyList(referrals);
            }
        });

        viewModel.errorGetReferralsMutableLiveData.observe(getViewLifecycleOwner(), errors -> {
            // The spinner is stopped here too, so a failed refresh does not keep spinning.
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.layLoadingState.getRoot().setVisibility(View.GONE);
            binding.layCheckConnection.getRoot().setVisibility(View.VISIBLE);
            binding.layEmptyState.getRoot().setVisibility(View.GONE);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            // Server errors show their own message, while every other kind shows the generic
            // low-connection text.
            if (errors.getError() == EnumError.SERVER) {
                Toast.makeText(getActivity(), errors.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.low_connection), Toast.LENGTH_LONG).show();
            }
        });

        // Pull-to-refresh runs the same full reset as the retry tap.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            initializePage();
        });

        binding.layCheckConnection.txtCheck.setOnClickListener(view1 -> {
            initializePage();
        });

        initializePage();

        return view;
    }

    /**
     * Clears the adapter and resets page to 1 before the request, so the scroll check starts from
     * an empty list.
     */
    private void initializePage() {
        page = 1;
        referralsAdapter.clearList();
        binding.layLoadingState.getRoot().setVisibility(View.VISIBLE);
        binding.layCheckConnection.getRoot().setVisibility(View.GONE);
        binding.layEmptyState.getRoot().setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(View.GONE);
        Auth auth = new Auth();
        auth.setUid(sharedPreferences.getString("uui", ""));
        auth.setAff_id(sharedPreferences.getInt("customer_id", 0));
        auth.setPage(page);
        auth.setPer_page(Config.PER_PAGE);
        // This builds the same request as the scroll listener, but always for page 1.
        viewModel.getReferrals(auth);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads page 1 afresh, so it must not get these results replayed.
        getViewModelStore().clear();
        // Drops the binding so the fragment does not keep the destroyed views alive.
        binding = null;
    }
}
