/*
 * Shows the reviews of one product, taken from the "product_id" int extra, as a paged list, and
 * lets the user post a new review from a bottom sheet. initializePage resets to page 1 and asks
 * ReviewsViewModel for reviews. The idle-scroll listener asks for further pages, and LiveData
 * observers switch between the loading, empty, connection-error and list layouts as results or
 * errors arrive. The page counter and the adapter's item count together decide whether another
 * page is requested. A successful post closes the dialogs and reloads from page 1.
 */
package go.boutique.affiliate.views.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivityReviewsBinding;
import go.boutique.affiliate.models.woocommerce.Review;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.viewmodels.ReviewsViewModel;
import go.boutique.affiliate.views.adapters.ReviewsAdapter;

public class ReviewsActivity extends AppCompatActivity {
    ActivityReviewsBinding binding;
    ReviewsViewModel viewModel;
    ReviewsAdapter reviewsAdapter;
    GridLayoutManager gridLayoutManagerReview;
    SharedPreferences sharedPreferences;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Number of the last page requested: initializePage sets it to 1, and the scroll listener
     * increments it before each further request.
     */
    int page;
    /**
     * Created only in postReview; the post-result observers dismiss it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_reviews);
        viewModel = new ViewModelProvider(this).get(ReviewsViewModel.class);
        sharedPreferences =getSharedPreferences("SHARED_PREFERENCES",MODE_PRIVATE);
        binding.recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single-column list.
        gridLayoutManagerReview=new GridLayoutManager(getApplicationContext(),
                1);
        binding.recyclerView.setLayoutManager(gridLayoutManagerReview);
        reviewsAdapter = new ReviewsAdapter(this);
        binding.recyclerView.setAdapter(reviewsAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only once scrolling has stopped avoids a new check on every scroll
                // step.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    // pages hold 25 reviews; a full last page means more may follow
                    if (page*Config.PER_PAGE==reviewsAdapter.getItemCount()){
                        binding.progressBar.setVisibility(View.VISIBLE);
                        // The pre-increment sends the next page number. For example, with page 2
                        // and 2×PER_PAGE items loaded, page 3 is requested; after a short page the
                        // count no longer equals page×PER_PAGE, so no request is made.
                        viewModel.getReviews(getIntent().getExtras().getInt("product_id"),++page);
                    }
                }
            }
        });
       viewModel.getReviewsMutableLiveData.observe(this, reviews -> {
           binding.swipeRefreshLayout.setRefreshing(false);
           // An empty first page means the product has no reviews, so the empty-state layout
           // replaces the list. An empty later page falls to the else branch, which hides the
           // footer progress bar.
           if (page==1&&reviews.size()==0){
               binding.layLoadingState.getRoot().setVisibility(View.GONE);
               binding.layEmptyState.getRoot().setVisibility(View.VISIBLE);
               binding.layCheckConnection.getRoot().setVisibility(View.GONE);
               binding.swipeRefreshLayout.setVisibility(View.GONE);
               binding.recyclerView.setVisibility(View.GONE);
           }else {
               binding.progressBar.setVisibility(View.GONE);
               binding.layLoadingState.getRoot().setVisibility(View.GONE);
               binding.layEmptyState.getRoot().setVisibility(View.GONE);
               binding.layCheckConnection.getRoot().setVisibility(View.GONE);
               binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
               binding.recyclerView.setVisibility(View.VISIBLE);
               reviewsAdapter.notifyList(reviews);
           }
        });

        // On a successful post, both dialogs are closed and the list is reloaded from page 1.
        viewModel.postReviewMutableLiveData.observe(this, review -> {
            progressDialog.dismiss();
            bottomSheetDialog.dismiss();
            Toast.makeText(getApplicationContext(),getString(R.string.thank_you_for_your_interest),Toast.LENGTH_SHORT).show();
            initializePage();
        });
        // A failed load hides the list and shows the connection layout, whose retry text calls
        // initializePage. Server errors show the server's own message; any other kind shows the
        // generic low-connection text.
        viewModel.errorGetReviewsMutableLiveData.observe(this, error -> {
            binding.swipeRefreshLayout.setRefreshing(false);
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
        // A failed post closes only the progress dialog; the bottom sheet stays open with the
        // entered text so the user can send again.
        viewModel.errorPostReviewMutableLiveData.observe(this, error -> {
            progressDialog.dismiss();
            if (error.getError()==EnumError.SERVER)
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getApplicationContext(),getString(R.string.low_connection), Toast.LENGTH_LONG).show();
        });
        viewModel.errorGetReviewsMutableLiveData.observe(this, error -> {
            if (progressDialog != null)
                progressDialog.dismiss();
            if (error.getError()==EnumError.SERVER)
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getApplicationContext(),getString(R.string.low_connection), Toast.LENGTH_LONG).show();
        });

        binding.layCheckConnection.txtCheck.setOnClickListener(v->
        {
            initializePage();
        });

        binding.extendedFloatingActionButton.setOnClickListener(this::postReview);

        // The 12-pixel margin keeps small scroll jitters from toggling the button. Scrolling down
        // by more than 12 shrinks it, scrolling up by more than 12 extends it, and reaching the
        // top always extends it.
        binding.recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (scrollY>oldScrollY+12&&binding.extendedFloatingActionButton.isExtended()){
                    binding.extendedFloatingActionButton.shrink();
                }

                if (scrollY<oldScrollY-12&&!binding.extendedFloatingActionButton.isExtended()){
                    binding.extendedFloatingActionButton.extend();
                }

                if (scrollY==0)
                    binding.extendedFloatingActionButton.extend();

            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(() -> initializePage());

        // First load when the screen opens.
        initializePage();
    }

    /**
     * Clearing the adapter together with resetting page keeps page×PER_PAGE in step with the item
     * count that the scroll listener compares. It is shared by the first load, pull-to-refresh,
     * the retry text and a successful post.
     */
    private void initializePage()
    {
        page=1;
        reviewsAdapter.clearList();
        binding.layLoadingState.getRoot().setVisibility(View.VISIBLE);
        binding.layCheckConnection.getRoot().setVisibility(View.GONE);
        binding.layEmptyState.getRoot().setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        // Bundle.getInt returns 0 when "product_id" is absent. getExtras() must be non-null here.
        viewModel.getReviews(getIntent().getExtras().getInt("product_id"),page);
    }

    /**
     * A new sheet and a new progress dialog are built on every tap, replacing the ones held in the
     * fields.
     */
    private void postReview(View view) {
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_post_review);

        // A transparent window background leaves only the sheet layout's own background drawn.
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // On API 28 and later the window resizes for the keyboard so the fields stay visible. On
        // older versions the keyboard starts hidden when the sheet opens.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }else {
            bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        // design_bottom_sheet is the Material dialog's sheet container. Expanding it at once shows
        // the whole form rather than the peek height.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.response));
        progressDialog.setTitle(getString(R.string.in_progress));
        // Cancelable lets the user dismiss the waiting dialog with back while the request is
        // running.
        progressDialog.setCancelable(true);

        EditText editReviewProduct = bottomSheetDialog.findViewById(R.id.edit_review);
        EditText editEmail = bottomSheetDialog.findViewById(R.id.edit_email);
        EditText editName = bottomSheetDialog.findViewById(R.id.edit_user_name);
        Button btnSend = bottomSheetDialog.findViewById(R.id.btn_send);
        RatingBar ratingBarReview = bottomSheetDialog.findViewById(R.id.rating_bar_review);

        // Name and email are prefilled from the stored profile, or left empty when they are not
        // stored.
        editName.setText(sharedPreferences.getString("username",""));
        editEmail.setText(sharedPreferences.getString("user_email",""));
        btnSend.setOnClickListener(v->{
            // All three text fields are required after trimming; the rating is not checked here.
            if (editReviewProduct.getText().toString().trim().isEmpty()||editEmail.getText().toString().trim().isEmpty()||editName.getText().toString().trim().isEmpty()){
                Toast.makeText(getApplicationContext(),getString(R.string.this_field_is_required),Toast.LENGTH_SHORT).show();
            }else {
                progressDialog.show();
                Review review = new Review();
                review.setReview(editReviewProduct.getText().toString().trim());
                review.setReviewer(editName.getText().toString().trim());
                review.setReviewer_email(editEmail.getText().toString().trim());
                review.setProduct_id(getIntent().getExtras().getInt("product_id"));
                // The cast truncates fractional stars; for example, 3.5 becomes 3.
                review.setRating((int)ratingBarReview.getRating());
                viewModel.postReview(review);
            }
        });
        bottomSheetDialog.show();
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
