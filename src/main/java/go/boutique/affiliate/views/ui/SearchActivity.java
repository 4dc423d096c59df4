/*
 * Searches products by the text in editSearch and shows the results in a two-column staggered grid
 * that loads further pages on scroll. Opening with extras fills the field from "SEARCH" and
 * searches at once; otherwise the keyboard opens on the empty field. initializePage starts page 1
 * and is triggered by the keyboard search action, retry or pull-to-refresh. LiveData observers
 * switch between the search-prompt, loading, empty, connection and result layouts.
 */
package go.boutique.affiliate.views.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivitySearchBinding;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.viewmodels.SearchViewModel;
import go.boutique.affiliate.views.adapters.ProductsAdapter;

public class SearchActivity extends AppCompatActivity {
    ActivitySearchBinding binding;
    SearchViewModel viewModel;
    ProductsAdapter productsAdapter;
    StaggeredGridLayoutManager gridLayoutManagerProductSearch;
    /**
     * Last page requested. It starts at 1 and is incremented before each further page request.
     */
    int pagination = 1;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences=getSharedPreferences("SHARED_PREFERENCES",MODE_PRIVATE);
        // Without a stored true "SESSION" flag, the screen closes and opens
        // AuthenticationActivity. finish() only marks the activity to close, so the rest of
        // onCreate still runs.
        if (!sharedPreferences.getBoolean("SESSION",false)){
            finish();
            startActivity(new Intent(getApplicationContext(),AuthenticationActivity.class));
        }
        binding= DataBindingUtil.setContentView(this,R.layout.activity_search);
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        binding.recyclerView.setHasFixedSize(true);
        gridLayoutManagerProductSearch=new StaggeredGridLayoutManager(2,
                RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(gridLayoutManagerProductSearch);
        productsAdapter = new ProductsAdapter(this,R.layout.row_product_grid);
        binding.recyclerView.setAdapter(productsAdapter);
        // Any extras bundle counts as a query here, and the search starts immediately.
        if (getIntent().getExtras()!=null){
            binding.editSearch.setText(getIntent().getExtras().getString("SEARCH"));
            initializePage();
        }else {
            binding.editSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.editSearch, InputMethodManager.SHOW_IMPLICIT);
        }
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    // pages hold 25 products; a full last page means more may follow
                    if (pagination*Config.PER_PAGE==productsAdapter.getItemCount()){
                        binding.progressBar.setVisibility(View.VISIBLE);
                        // The next page uses the field's current text. For example, after
                        // 2×PER_PAGE results on page 2, page 3 is requested with whatever the
                        // field now holds.
                        viewModel.searchProducts(binding.editSearch.getText().toString(),++pagination);
                    }
                }
            }
        });
        viewModel.searchProductsMutableLiveData.observe(this, productList -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            // An empty first page shows the empty state. An empty later page only hides the footer
            // progress bar.
            if (pagination==1&&productList.size()==0){
                binding.layStateSearch.getRoot().setVisibility(View.GONE);
                binding.layLoadingState.getRoot().setVisibility(View.GONE);
                binding.layEmptyState.getRoot().setVisibility(View.VISIBLE);
                binding.layCheckConnection.getRoot().setVisibility(View.GONE);
                binding.swipeRefreshLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }else {
                binding.progressBar.setVisibility(View.GONE);
                binding.layStateSearch.getRoot().setVisibility(View.GONE);
                binding.layLoadingState.getRoot().setVisibility(View.GONE);
                binding.layEmptyState.getRoot().setVisibility(View.GONE);
                binding.layCheckConnection.getRoot().setVisibility(View.GONE);
                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                productsAdapter.notifyList(productList);
            }
        });

        // Load errors replace every other layout with the connection layout. Server errors show
        // their own message, and any other kind shows the low-connection text.
        viewModel.errorSearchProductsMutableLiveData.observe(this, error -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.layStateSearch.getRoot().setVisibility(View.GONE);
            binding.layLoadingState.getRoot().setVisibility(View.GONE);
            binding.layCheckConnection.getRoot().setVisibility(View.VISIBLE);
            binding.layEmptyState.getRoot().setVisibility(View.GONE);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            if (error.getError()==EnumError.SERVER)
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getApplicationContext(),getString(R.string.low_connection), Toast.LENGTH_LONG).show();
        });

        binding.layCheckConnection.txtCheck.setOnClickListener(v->
        {

            // Retry needs a non-blank query, checked after trimming.
            if (binding.editSearch.getText().toString().trim().isEmpty())
                Toast.makeText(getApplicationContext(),getString(R.string.this_field_is_required),Toast.LENGTH_LONG).show();
            else
                initializePage();
        });

        // Returning true consumes the keyboard's search action. Any other action returns false so
        // the default handling runs.
        binding.editSearch.setOnEditorActionListener((v,actionId,event)->{
            if (actionId==EditorInfo.IME_ACTION_SEARCH) {
                if (binding.editSearch.getText().toString().trim().isEmpty())
                    Toast.makeText(getApplicationContext(),getString(R.string.this_field_is_required),Toast.LENGTH_LONG).show();
                else {
                    initializePage();
                    InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only after a non-blank query has started a search.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            initializePage();
        });

    }

    /**
     * Resets the paging state and clears the list before asking for page 1, so the scroll check
     * starts from a matching count. The untrimmed query is both sent and passed to
     * Util.logEventSearch.
     */
    private void initializePage()
    {
        pagination = 1;
        productsAdapter.clearList();
        binding.layStateSearch.getRoot().setVisibility(View.GONE);
        binding.layLoadingState.getRoot().setVisibility(View.VISIBLE);
        binding.layCheckConnection.getRoot().setVisibility(View.GONE);
        binding.layEmptyState.getRoot().setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        viewModel.searchProducts(binding.editSearch.getText().toString(),1);

        Util.logEventSearch(this,binding.editSearch.getText().toString());
    }

    public void onBack(View view){
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen (after a rotation) loads afresh, so it must not get these results replayed.
        getViewModelStore().clear();
    }
}
