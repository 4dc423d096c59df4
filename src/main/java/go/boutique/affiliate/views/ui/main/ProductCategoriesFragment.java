/*
 * Shows product categories as a single-column list that loads one page at a time through a view
 * model. The first page is requested when the view is created, and later pages are requested when
 * scrolling stops at a full page of items. Results and errors come back through two LiveData
 * streams, and each switches which of the loading, retry, empty and list layouts is visible. The
 * retry action resets the list and starts over from the first page.
 */
package go.boutique.affiliate.views.ui.main;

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
import go.boutique.affiliate.databinding.FragmentProductCategoriesBinding;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.viewmodels.FragmentProductCategoriesViewModel;
import go.boutique.affiliate.views.adapters.CategoriesAdapter;

public class ProductCategoriesFragment extends Fragment {

    FragmentProductCategoriesBinding binding;
    FragmentProductCategoriesViewModel viewModel;
    CategoriesAdapter categoriesAdapter;

    /**
     * Number of the last page requested, starting from 1; both the scroll check and the
     * empty-state check depend on it.
     */
    int page = 1;

    GridLayoutManager gridLayoutManagerCategoryVertical;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProductCategoriesBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(FragmentProductCategoriesViewModel.class);
        View view = binding.getRoot();
        binding.recyclerViewCategories.setHasFixedSize(true);
        // A span count of 1 makes the grid behave as a vertical list.
        gridLayoutManagerCategoryVertical = new GridLayoutManager(getActivity(), 1);
        binding.recyclerViewCategories.setLayoutManager(gridLayoutManagerCategoryVertical);
        categoriesAdapter = new CategoriesAdapter(getActivity(), R.layout.row_category_list);
        binding.recyclerViewCategories.setAdapter(categoriesAdapter);
        binding.recyclerViewCategories.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // More pages are fetched only when the item count equals a whole number of
                    // full pages. For example, with PER_PAGE at 10 and page 2, 20 items request
                    // page 3. A short last page breaks the equality and stops paging. The
                    // increment comes before the request, so further idle events while it loads
                    // compare 30 against 20 and do not ask again.
                    if ((page * Config.PER_PAGE) == categoriesAdapter.getItemCount()) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        page++;
                        viewModel.getCategories(page);
                    }
                }
            }
        });

        viewModel.getCategoriesMutableLiveData.observe(getViewLifecycleOwner(), categories -> {
            binding.progressBar.setVisibility(View.GONE);
            // The empty state appears only when the very first page is empty; an empty later page
            // is handed to the adapter and the list stays on screen.
            if (page == 1 && categories.size() == 0) {
                binding.layLoadingState.getRoot().setVisibility(View.GONE);
                binding.layCheckConnection.getRoot().setVisibility(View.GONE);
                binding.layEmptyState.getRoot().setVisibility(View.VISIBLE);
                binding.recyclerViewCategories.setVisibility(View.GONE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                binding.layLoadingState.getRoot().setVisibility(View.GONE);
                binding.layCheckConnection.getRoot().setVisibility(View.GONE);
                binding.layEmptyState.getRoot().setVisibility(View.GONE);
                binding.recyclerViewCategories.setVisibility(View.VISIBLE);
                categoriesAdapter.notifyList(categories);
            }
        });

        // Any failure, on the first page or a later one, hides the list and shows the retry
        // layout.
        viewModel.errorGetCategoriesMutableLiveData.observe(getViewLifecycleOwner(), errors -> {
            binding.layLoadingState.getRoot().setVisibility(View.GONE);
            binding.layCheckConnection.getRoot().setVisibility(View.VISIBLE);
            binding.layEmptyState.getRoot().setVisibility(View.GONE);
            binding.recyclerViewCategories.setVisibility(View.GONE);
            // Server errors show the message they carry, while every other kind shows the generic
            // low-connection text.
            if (errors.getError() == EnumError.SERVER) {
                Toast.makeText(getActivity(), errors.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.low_connection), Toast.LENGTH_LONG).show();
            }
        });

        binding.layCheckConnection.txtCheck.setOnClickListener(view1 -> {
            initializePage();
        });

        initializePage();

        return view;
    }

    /**
     * Resets page to 1 and empties the adapter before loading, so the page counter and item count
     * agree for the scroll check.
     */
    private void initializePage() {
        page = 1;
        categoriesAdapter.clearList();
        binding.layLoadingState.getRoot().setVisibility(View.VISIBLE);
        binding.layCheckConnection.getRoot().setVisibility(View.GONE);
        binding.layEmptyState.getRoot().setVisibility(View.GONE);
        binding.recyclerViewCategories.setVisibility(View.GONE);
        viewModel.getCategories(page);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads page 1 afresh, so it must not get these results replayed.
        getViewModelStore().clear();
        // Drops the binding so the fragment does not keep the destroyed views alive.
        binding = null;
    }

}
