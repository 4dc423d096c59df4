/*
 * Lists the products of one category, identified by the "category_id" and "category" intent
 * extras, with a horizontal strip of its child categories above them. onCreate wires two
 * RecyclerViews to their adapters and observes the view model's child-category, product and error
 * LiveData. It then requests page 1 of products, sorted by popularity, and page 1 of child
 * categories. Scroll listeners ask for later pages, and the counters pagination and
 * paginationCategory track the last page requested. initializePage resets product paging and shows
 * the loading state, and the retry text, pull-to-refresh and each sort choice reuse it. Each
 * observer sets the loading, empty, connection and list views so that a single state is shown.
 */
package go.boutique.affiliate.views.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivityCategoryProductsBinding;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.viewmodels.CategoryProductsViewModel;
import go.boutique.affiliate.views.adapters.CategoriesAdapter;
import go.boutique.affiliate.views.adapters.ProductsAdapter;

public class CategoryProductsActivity extends AppCompatActivity {

   ActivityCategoryProductsBinding binding;

   /**
    * Hold the sort of the current listing, so that later pages fetched by the scroll listener use
    * the same order as page 1.
    */
   String order, order_by;

   StaggeredGridLayoutManager gridLayoutManagerProduct;

   LinearLayoutManager linearLayoutManagerSubCategory;

   CategoryProductsViewModel viewModel;

   SharedPreferences sharedPreferences;

   CategoriesAdapter categoriesAdapter;
   ProductsAdapter productsAdapter;

   /**
    * pagination and paginationCategory are the numbers of the last pages requested. The two
    * SPAN_COUNT values are the column counts of row mode and grid mode.
    */
   int pagination = 1, paginationCategory = 1, SPAN_COUNT_ONE = 1, SPAN_COUNT_TWO = 2;


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      binding = DataBindingUtil.setContentView(this, R.layout.activity_category_products);

      viewModel = new ViewModelProvider(this).get(CategoryProductsViewModel.class);
      sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);

      linearLayoutManagerSubCategory = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);

      binding.recyclerViewChildCategories.setHasFixedSize(true);
      binding.recyclerViewChildCategories.setLayoutManager(linearLayoutManagerSubCategory);
      categoriesAdapter = new CategoriesAdapter(this, R.layout.row_child_category_scroll);
      binding.recyclerViewChildCategories.setAdapter(categoriesAdapter);

      binding.recyclerView.setHasFixedSize(true);
      // The list starts as a two-column vertical staggered grid, and displayRow and displayGrid
      // change only its span count.
      gridLayoutManagerProduct = new StaggeredGridLayoutManager(SPAN_COUNT_TWO, StaggeredGridLayoutManager.VERTICAL);
      binding.recyclerView.setLayoutManager(gridLayoutManagerProduct);
      productsAdapter = new ProductsAdapter(this, R.layout.row_product_grid);
      binding.recyclerView.setAdapter(productsAdapter);

      binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // pages hold 25 products; a full last page means more may follow
            if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (pagination * Config.PER_PAGE == productsAdapter.getItemCount())) {
               binding.progressBar.setVisibility(View.VISIBLE);
               // pagination is incremented before the call, which blocks repeat requests while a
               // page is outstanding. For example, after page 1 the adapter holds PER_PAGE items
               // and page 2 is requested with pagination now 2. The count stays at PER_PAGE until
               // page 2 arrives, and PER_PAGE never equals 2 × PER_PAGE. A short last page leaves
               // the count below pagination × PER_PAGE, so no more pages are requested.
               viewModel.getProductsByCategory(getIntent().getExtras().getInt("category_id"), ++pagination, order_by, order);
            }
         }
      });

      binding.recyclerViewChildCategories.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // When the last child category is fully visible, the next page of child categories is
            // requested. This check runs on every scroll event, so it asks only while every page
            // so far came back full (25 each) and none is on its way.
            int last = linearLayoutManagerSubCategory.findLastCompletelyVisibleItemPosition();
            if (last == categoriesAdapter.getItemCount() - 1 && paginationCategory * Config.PER_PAGE == categoriesAdapter.getItemCount()) {
               ++paginationCategory;
               viewModel.getChildCategories(getIntent().getExtras().getInt("category_id"), paginationCategory);
            }
         }
      });

      viewModel.categoryMutableLiveData.observe(this, categories -> {
         // The strip is hidden only when the first page of child categories comes back empty. An
         // empty later page keeps the strip visible and passes the empty list to the adapter.
         if (paginationCategory == 1 && categories.size() == 0) {
            binding.recyclerViewChildCategories.setVisibility(View.GONE);
         } else {
            binding.recyclerViewChildCategories.setVisibility(View.VISIBLE);
            categoriesAdapter.notifyList(categories);
         }
      });

      viewModel.productMutableLiveData.observe(this, products -> {
         // Every result ends the pull-to-refresh spinner, including an empty one.
         binding.swipeRefreshLayout.setRefreshing(false);
         // The empty state applies only to page 1. An empty later page takes the else branch,
         // which just hides the bottom progress bar that the scroll listener turned on.
         if (pagination == 1 && products.size() == 0) {
            binding.layLoadingState.getRoot().setVisibility(View.GONE);
            binding.layEmptyState.getRoot().setVisibility(View.VISIBLE);
            binding.layCheckConnection.getRoot().setVisibility(View.GONE);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
         } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.layLoadingState.getRoot().setVisibility(View.GONE);
            binding.layEmptyState.getRoot().setVisibility(View.GONE);
            binding.layCheckConnection.getRoot().setVisibility(View.GONE);
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            productsAdapter.notifyList(products);
         }
      });

      // Any error hides the list and shows the check-connection layout. SERVER errors toast the
      // message they carry, and every other kind toasts the generic low-connection string.
      viewModel.productErrorMutableLiveData.observe(this, errors -> {
         binding.swipeRefreshLayout.setRefreshing(false);
         binding.layLoadingState.getRoot().setVisibility(View.GONE);
         binding.layCheckConnection.getRoot().setVisibility(View.VISIBLE);
         binding.layEmptyState.getRoot().setVisibility(View.GONE);
         binding.swipeRefreshLayout.setVisibility(View.GONE);
         binding.recyclerView.setVisibility(View.GONE);
         if (errors.getError() == EnumError.SERVER) {
            Toast.makeText(getApplicationContext(), errors.getMessage(), Toast.LENGTH_LONG).show();
         } else {
            Toast.makeText(getApplicationContext(), getString(R.string.low_connection), Toast.LENGTH_LONG).show();
         }
      });

      // Retry reloads page 1 with the sort already chosen.
      binding.layCheckConnection.txtCheck.setOnClickListener(v -> initializePage(order_by, order));
      binding.txtTitleActivity.setText(getIntent().getExtras().getString("category"));

      binding.extendedFloatingActionButton.setOnClickListener(v -> sortBy());

      // The 12-pixel margin keeps small scroll jitter from toggling the button. With oldScrollY at
      // 100, a scrollY of 113 shrinks it, while 110 leaves it unchanged. Reaching the top always
      // extends it.
      binding.recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

         if (scrollY > oldScrollY + 12 && binding.extendedFloatingActionButton.isExtended()) {
            binding.extendedFloatingActionButton.shrink();
         }

         if (scrollY < oldScrollY - 12 && !binding.extendedFloatingActionButton.isExtended()) {
            binding.extendedFloatingActionButton.extend();
         }

         if (scrollY == 0) {
            binding.extendedFloatingActionButton.extend();
         }
      });

      // Pull-to-refresh reloads page 1 of products with the current sort and leaves the
      // child-category strip as it is.
      binding.swipeRefreshLayout.setOnRefreshListener(() -> initializePage(order_by, order));

      initializePage("popularity", "asc");
      // Child categories are requested here only once, outside initializePage, so sorting and
      // refreshing do not reload the strip.
      viewModel.getChildCategories(getIntent().getExtras().getInt("category_id"), 1);
   }

   /**
    * Stores the sort for later pages and sets pagination back to 1 before the request. The product
    * observer therefore treats the next result as page 1 when it decides on the empty state. Only
    * the loading layout is left visible while the result is pending.
    */
   public void initializePage(String order_by, String order) {

      this.order_by = order_by;
      this.order = order;

      pagination = 1;
      productsAdapter.clearList();
      binding.layLoadingState.getRoot().setVisibility(View.VISIBLE);
      binding.layCheckConnection.getRoot().setVisibility(View.GONE);
      binding.layEmptyState.getRoot().setVisibility(View.GONE);
      binding.swipeRefreshLayout.setVisibility(View.GONE);
      binding.recyclerView.setVisibility(View.GONE);
      viewModel.getProductsByCategory(getIntent().getExtras().getInt("category_id"), 1, order_by, order);
   }

   public void displayRow(View view) {
      // Acts only when the list is in two-column mode. The full-range change notification makes
      // every item rebind for the new column width. displayGrid is the reverse.
      if (gridLayoutManagerProduct.getSpanCount() == SPAN_COUNT_TWO) {
         gridLayoutManagerProduct.setSpanCount(SPAN_COUNT_ONE);
         productsAdapter.notifyItemRangeChanged(0, productsAdapter.getItemCount());
      }
   }

   public void displayGrid(View view) {
      if (gridLayoutManagerProduct.getSpanCount() == SPAN_COUNT_ONE) {
         gridLayoutManagerProduct.setSpanCount(SPAN_COUNT_TWO);
         productsAdapter.notifyItemRangeChanged(0, productsAdapter.getItemCount());
      }
   }

   public void sortBy() {

      // A new dialog is built on every call. Forcing the material sheet container into
      // STATE_EXPANDED opens it at full height instead of its collapsed peek height.
      BottomSheetDialog dialog = new BottomSheetDialog(this);
      dialog.setContentView(R.layout.bottom_sheet_sort_by);
      FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
      // The transparent window background leaves the sheet layout as the only thing that draws a
      // background.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

      LinearLayout layoutOrderByDate = dialog.findViewById(R.id.lay_order_by_date);
      LinearLayout layoutOrderByTitle = dialog.findViewById(R.id.lay_order_by_title);
      LinearLayout layoutOrderByPrice = dialog.findViewById(R.id.lay_order_by_price);
      LinearLayout layoutOrderBySlug = dialog.findViewById(R.id.lay_order_by_slug);
      LinearLayout layoutOrderByPopularity = dialog.findViewById(R.id.lay_order_by_popularity);
      LinearLayout layoutOrderByRating = dialog.findViewById(R.id.lay_order_by_rating);

      // Each option reloads the first page with a sort field and direction and then closes the
      // sheet. Date and rating sort descending, and the other fields sort ascending.
      layoutOrderByDate.setOnClickListener(v -> {
         initializePage("date", "desc");
         dialog.dismiss();
      });

      layoutOrderByTitle.setOnClickListener(v -> {
         initializePage("title", "asc");
         dialog.dismiss();
      });

      layoutOrderByPrice.setOnClickListener(v -> {
         initializePage("price", "asc");
         dialog.dismiss();
      });

      layoutOrderBySlug.setOnClickListener(v -> {
         initializePage("slug", "asc");
         dialog.dismiss();
      });

      layoutOrderByPopularity.setOnClickListener(v -> {
         initializePage("popularity", "asc");
         dialog.dismiss();
      });

      layoutOrderByRating.setOnClickListener(v -> {
         initializePage("rating", "desc");
         dialog.dismiss();
      });

      dialog.show();
   }

   public void onBack(View view) {
      onBackPressed();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // A recreated screen (after a rotation) loads afresh, so it must not get these results replayed.
      getViewModelStore().clear();
   }
}
