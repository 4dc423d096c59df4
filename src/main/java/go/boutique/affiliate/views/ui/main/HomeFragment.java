/*
 * Builds the home screen: a banner carousel, a category strip, on-sale, trending and paged
 * latest-product lists, and a wallet panel with a payment-request dialog. onCreateView wires each
 * list to its adapter, subscribes to the view model's LiveData and calls initializePage, which
 * resets paging and requests every section. Results and errors come back through the observers,
 * which replace shimmer placeholders with lists or hide empty sections. Four error flags are
 * shared between the observers, so the retry layout appears only when banners, categories,
 * trending and latest products have all failed. Wallet figures are fetched in onResume and set the
 * amount and pending flag that the payment dialog checks. A Timer advances the banner carousel
 * from a background thread; it starts when the banner list goes idle and stops on drag and in
 * onDestroyView.
 */
package go.boutique.affiliate.views.ui.main;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.FragmentHomeBinding;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Payment;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.viewmodels.FragmentHomeViewFactoryModel;
import go.boutique.affiliate.viewmodels.FragmentHomeViewModel;
import go.boutique.affiliate.views.adapters.BannersAdapter;
import go.boutique.affiliate.views.adapters.CategoriesAdapter;
import go.boutique.affiliate.views.adapters.ProductsAdapter;
import go.boutique.affiliate.views.ui.TrendingProductsActivity;
import go.boutique.affiliate.views.ui.WishlistActivity;
import go.boutique.affiliate.views.ui.affiliate.FormationActivity;
import go.boutique.affiliate.views.ui.affiliate.NotificationsActivity;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends Fragment {
    FragmentHomeBinding binding;
    FragmentHomeViewModel viewModel;
    StaggeredGridLayoutManager linearLayoutManagerTrendingProducts, gridLayoutManagerLatestProducts;
    LinearLayoutManager linearLayoutManagerCategoryScroll, linearLayoutManagerOnSaleProducts;
    LinearLayoutManager linearLayoutManagerBanner;
    ProductsAdapter latestProductsAdapter, onSaleProductsAdapter, trendingProductsAdapter;
    CategoriesAdapter categoriesAdapter;
    BannersAdapter bannersAdapter;
    /**
     * page counts latest-product pages and pageCategoryHorizontal counts category pages, each
     * incremented right after a request; initializePage sets both back to 1.
     */
    int page = 1, pageCategoryHorizontal = 1;
    TimerTask timerTask;
    Timer timer;
    /**
     * Index of the banner the carousel treats as current. The idle scroll callback and
     * stopAutoScrollBanner read it from the layout manager, and the timer task increments it.
     */
    int positionBanner;
    Dialog dialogRequestPayment;
    ProgressDialog progressDialog;
    ListManagement listManagement;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    SnapHelper snapHelper;
    /**
     * One failure flag per section. An error observer sets its flag and a success observer clears
     * it, so checkNoDataGetIt sees only the latest outcome of each section.
     */
    boolean errorBanners = false;
    boolean errorCategories = false;
    boolean errorTrendingProducts = false;
    boolean errorLatestProducts = false;
    /**
     * Holds the approved commission from the last affiliate result; it is both the lower-bound
     * check and the amount sent in a payment request.
     */
    double rtw_user_wallet;
    /**
     * Set from the affiliate result and forced to true after a successful post, so a second
     * request is refused until the affiliate data says otherwise.
     */
    boolean has_payment_request;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        final View root = binding.getRoot();
        listManagement = new ListManagement(getActivity());
        // The view model is scoped to this fragment and built through the factory, which receives
        // the ListManagement instance.
        viewModel = new ViewModelProvider(this, new FragmentHomeViewFactoryModel(listManagement)).get(FragmentHomeViewModel.class);
        // The same preferences file supplies full_name, customer_id, uui, SESSION and
        // min_requested_amount below.
        sharedPreferences = getActivity().getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The snap helper makes the horizontal banner list settle on a single item, which keeps
        // the first-completely-visible position meaningful for auto-scroll.
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerViewBanners);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.response));
        progressDialog.setTitle(getString(R.string.in_progress));
        progressDialog.setCancelable(true);

        linearLayoutManagerBanner = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerViewBanners.setLayoutManager(linearLayoutManagerBanner);
        binding.recyclerViewBanners.setHasFixedSize(true);
        bannersAdapter = new BannersAdapter(getActivity());
        binding.recyclerViewBanners.setAdapter(bannersAdapter);

        linearLayoutManagerCategoryScroll = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerViewCategories.setLayoutManager(linearLayoutManagerCategoryScroll);
        binding.recyclerViewCategories.setHasFixedSize(false);
        categoriesAdapter = new CategoriesAdapter(getActivity(), R.layout.row_category_scroll);
        binding.recyclerViewCategories.setAdapter(categoriesAdapter);

        linearLayoutManagerOnSaleProducts = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerViewOnSale.setLayoutManager(linearLayoutManagerOnSaleProducts);
        binding.recyclerViewOnSale.setHasFixedSize(false);
        onSaleProductsAdapter = new ProductsAdapter(getActivity(), R.layout.row_product_scroll);
        binding.recyclerViewOnSale.setAdapter(onSaleProductsAdapter);

        // A one-row horizontal staggered grid lays trending products out as a single scrolling
        // row.
        linearLayoutManagerTrendingProducts = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        binding.recyclerViewTrendingProducts.setLayoutManager(linearLayoutManagerTrendingProducts);
        binding.recyclerViewTrendingProducts.setHasFixedSize(false);
        trendingProductsAdapter = new ProductsAdapter(getActivity(), R.layout.row_product_scroll);
        binding.recyclerViewTrendingProducts.setAdapter(trendingProductsAdapter);

        // Two vertical columns for latest products; this list's scroll listener drives paging.
        gridLayoutManagerLatestProducts = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerViewLatestProducts.setLayoutManager(gridLayoutManagerLatestProducts);
        binding.recyclerViewLatestProducts.setHasFixedSize(false);
        latestProductsAdapter = new ProductsAdapter(getActivity(), R.layout.row_product_grid);
        binding.recyclerViewLatestProducts.setAdapter(latestProductsAdapter);

        binding.recyclerViewCategories.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The counter moves after the request, so the call asks for the page after the
                // last one requested. For example, with page 1 loaded and the last item visible,
                // page 2 is requested and the counter becomes 2. Only while every page so far came
                // back full (25 each) and none is on its way.
                if (linearLayoutManagerCategoryScroll.findLastCompletelyVisibleItemPosition() == (categoriesAdapter.getItemCount() - 1)
                        && pageCategoryHorizontal * Config.PER_PAGE == categoriesAdapter.getItemCount()) {
                    viewModel.getCategoryScroll(pageCategoryHorizontal + 1);
                    pageCategoryHorizontal++;
                }
            }
        });

        binding.recyclerViewLatestProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page only once every loaded page is full (25 items per page)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (page * Config.PER_PAGE) == latestProductsAdapter.getItemCount()) {
                    // The progress bar stays visible until the latest-products observer or its
                    // error observer hides it.
                    binding.progressBar.setVisibility(View.VISIBLE);
                    viewModel.getLatestProducts(page + 1);
                    page++;
                }
            }

        });

        // Refresh starts MainActivity again instead of calling initializePage.
        binding.layWalletDetails.imgRefresh.setOnClickListener(view -> {
            Intent main = new Intent(getActivity(), MainActivity.class);
            startActivity(main);
        });

        binding.layWalletDetails.imgPaymentRequest.setOnClickListener(view -> {
            // The threshold is read as a float, with 2000 when the key is absent. For example, a
            // wallet of 1500 with no stored value gets the insufficient-credit toast and no
            // dialog.
            if (rtw_user_wallet < sharedPreferences.getFloat("min_requested_amount", 2000)) {
                Toast.makeText(getActivity(), getString(R.string.insufficient_credit), Toast.LENGTH_SHORT).show();
            } else if (has_payment_request) {
                Toast.makeText(getActivity(), getString(R.string.payment_request_has_been_sent_successfully), Toast.LENGTH_SHORT).show();

            } else {
                // A new dialog is built on each accepted click, and the field keeps the latest one
                // so the success observer can dismiss it.
                dialogRequestPayment = new Dialog(getActivity(), R.style.AppTheme_Light);
                dialogRequestPayment.setContentView(R.layout.dialog_request_payment);
                dialogRequestPayment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogRequestPayment.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialogRequestPayment.setCancelable(true);
                dialogRequestPayment.setCanceledOnTouchOutside(true);
                dialogRequestPayment.show();
                EditText editAccountName = dialogRequestPayment.findViewById(R.id.edit_account_name);
                EditText editAccountNumber = dialogRequestPayment.findViewById(R.id.edit_account_number);
                EditText editAmount = dialogRequestPayment.findViewById(R.id.edit_amount);
                // The amount field is only prefilled; the posted amount is read from
                // rtw_user_wallet, not from this field's text.
                editAmount.setText(String.valueOf(rtw_user_wallet));
                Button btnRequest = dialogRequestPayment.findViewById(R.id.btn);
                btnRequest.setOnClickListener(view1 -> {
                    // Both fields must contain something other than whitespace. The untrimmed text
                    // is what gets stored on the payment.
                    if (!(editAccountName.getText().toString().trim().isEmpty()) &&
                            !(editAccountNumber.getText().toString().trim().isEmpty())) {
                        Payment payment = new Payment();
                        // Missing preferences fall back to an empty uid and affiliate id 0.
                        payment.setUid(sharedPreferences.getString("uui", ""));
                        payment.setAff_id(sharedPreferences.getInt("customer_id", 0));
                        payment.setAmount(rtw_user_wallet);
                        // Timestamp.toString gives the JDBC form yyyy-mm-dd hh:mm:ss.fffffffff,
                        // taken from the device clock.
                        payment.setRequest_date(new Timestamp(new Date().getTime()).toString());
                        payment.setPay_status("pending");
                        payment.setBatch_id("");
                        payment.setAccount_name(editAccountName.getText().toString());
                        payment.setAccount_number(editAccountNumber.getText().toString());
                        viewModel.postPayment(payment);
                        // The progress dialog is closed by the success observer or by the payment
                        // error observer.
                        progressDialog.show();

                    } else {
                        // Each empty field gets its own inline error, and a single toast follows
                        // for both.
                        if ((editAccountName.getText().toString().trim().isEmpty())) {
                            editAccountName.setError(getString(R.string.this_field_is_required));
                        }
                        if ((editAccountNumber.getText().toString().trim().isEmpty())) {
                            editAccountNumber.setError(getString(R.string.this_field_is_required));
                        }
                        Toast.makeText(getActivity(), getString(R.string.some_fields_is_required), Toast.LENGTH_SHORT).show();

                    }

                });

            }

        });
        // Each value animates from 0 to its whole-number part. The wallet text shows getWallet,
        // while the request amount uses the approved commission.
        viewModel.getAffiliateMutableLiveData.observe(getViewLifecycleOwner(), affiliate -> {
            has_payment_request = affiliate.isHas_payment_request();
            setAnimation(binding.layWalletDetails.txtWallet, affiliate.getWallet(), getString(R.string.currency_symbol));
            setAnimation(binding.layWalletDetails.txtApprovedCommission, affiliate.getApproved_commission(), getString(R.string.currency_symbol));
            setAnimation(binding.layWalletDetails.txtPendingCommission, affiliate.getPending_commission(), getString(R.string.currency_symbol));
            setAnimation(binding.layWalletDetails.txtTotalCommission, affiliate.getPaid_commission(), getString(R.string.currency_symbol));
            setAnimation(binding.layWalletDetails.txtCountNotifications, affiliate.getCount_notifications(), "");
            rtw_user_wallet = affiliate.getApproved_commission();

        });
        // An empty banner list hides the carousel. Otherwise the adapter gets the list, and a
        // 2-pixel scroll ends in an IDLE state that the listener added next catches to start the
        // timer.
        viewModel.getBannersMutableLiveData.observe(getViewLifecycleOwner(), banners -> {
            errorBanners = false;
            if (banners.size() == 0) {
                binding.shimmerFrameLayoutBanner.setVisibility(View.GONE);
                binding.recyclerViewBanners.setVisibility(View.GONE);
            } else {
                binding.shimmerFrameLayoutBanner.setVisibility(View.GONE);
                binding.recyclerViewBanners.setVisibility(View.VISIBLE);
                bannersAdapter.notifyList(banners);
                binding.recyclerViewBanners.smoothScrollBy(2, 0);
                binding.recyclerViewBanners.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // A drag cancels the timer so it does not fight the user. The following
                        // IDLE state rereads the visible position and starts a new timer, which
                        // runAutoScrollBanner creates only when none exists.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            stopAutoScrollBanner();
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            positionBanner = linearLayoutManagerBanner.findFirstCompletelyVisibleItemPosition();
                            runAutoScrollBanner();

                        }
                    }
                });

            }
        });
        viewModel.getCategoryScrollMutableLiveData.observe(getViewLifecycleOwner(), categories -> {
            errorCategories = false;
            // The category section is hidden when the result holds exactly one entry and shown for
            // any other size.
            if (categories.size() == 1) {
                binding.shimmerFrameLayoutCategories.setVisibility(View.GONE);
                binding.recyclerViewCategories.setVisibility(View.GONE);
            } else {
                binding.shimmerFrameLayoutCategories.setVisibility(View.GONE);
                binding.recyclerViewCategories.setVisibility(View.VISIBLE);
                categoriesAdapter.notifyList(categories);
            }
        });
        // This result feeds the on-sale section. It has no error flag, so it takes no part in the
        // no-connection check.
        viewModel.wishlistMutableLiveData.observe(getViewLifecycleOwner(), products -> {
            if (products.size() == 0) {
                binding.shimmerFrameLayoutOnSale.setVisibility(View.GONE);
                binding.recyclerViewOnSale.setVisibility(View.GONE);
                binding.layOnSale.setVisibility(View.GONE);
            } else {
                binding.shimmerFrameLayoutOnSale.setVisibility(View.GONE);
                binding.recyclerViewOnSale.setVisibility(View.VISIBLE);
                binding.layOnSale.setVisibility(View.VISIBLE);
                onSaleProductsAdapter.notifyList(products);
            }
        });
        viewModel.getTrendingProductsMutableLiveData.observe(getViewLifecycleOwner(), products -> {
            errorTrendingProducts = false;
            if (products.size() == 0) {
                binding.shimmerFrameLayoutTrendingProducts.setVisibility(View.GONE);
                binding.recyclerViewTrendingProducts.setVisibility(View.GONE);
                binding.layTrendingProducts.setVisibility(View.GONE);
            } else {
                binding.shimmerFrameLayoutTrendingProducts.setVisibility(View.GONE);
                binding.recyclerViewTrendingProducts.setVisibility(View.VISIBLE);
                binding.layTrendingProducts.setVisibility(View.VISIBLE);
                trendingProductsAdapter.notifyList(products);
            }
        });
        // An empty result hides the section only while page is 1. An empty later page goes to the
        // else branch, which hides the paging progress bar.
        viewModel.getLatestProductsMutableLiveData.observe(getViewLifecycleOwner(), products -> {
            errorLatestProducts = false;
            if (page == 1 && (products.size() == 0)) {
                binding.shimmerFrameLayoutLatestProducts.setVisibility(View.GONE);
                binding.latestProducts.setVisibility(View.GONE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                binding.shimmerFrameLayoutLatestProducts.setVisibility(View.GONE);
                binding.latestProducts.setVisibility(View.VISIBLE);
                latestProductsAdapter.notifyList(products);
            }
        });
        // Every section error runs the same check, so whichever of the four flagged sections fails
        // last reveals the retry layout.
        viewModel.errorGetBannersMutableLiveData.observe(getViewLifecycleOwner(), errors -> {
            errorBanners = true;
            checkNoDataGetIt();
        });
        viewModel.errorGetCategoryScrollMutableLiveData.observe(getViewLifecycleOwner(), errors -> {
            errorCategories = true;
            checkNoDataGetIt();
        });
        viewModel.errorGetTrendingProductsMutableLiveData.observe(getViewLifecycleOwner(), errors -> {
            errorTrendingProducts = true;
            checkNoDataGetIt();
        });
        viewModel.errorGetLatestProductsMutableLiveData.observe(getViewLifecycleOwner(), errors -> {
            errorLatestProducts = true;
            checkNoDataGetIt();
            // A later page that failed is asked for again on the next idle stop.
            if (page > 1) page--;
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getString(R.string.low_connection), Toast.LENGTH_SHORT).show();
        });
        // The affiliate data is not requested again here, which is why has_payment_request is set
        // locally.
        viewModel.postPaymentMutableLiveData.observe(getViewLifecycleOwner(), payment -> {
            progressDialog.dismiss();
            // A successful post closes both dialogs, marks the request as pending and reloads every
            // section.
            dialogRequestPayment.dismiss();
            has_payment_request = true;
            initializePage();
            Toast.makeText(getActivity(), getString(R.string.payment_request_has_been_sent_successfully), Toast.LENGTH_SHORT).show();

        });
        // This error only closes the progress dialog and asks the user to try again; the payment
        // dialog stays open.
        viewModel.errorPostWalletTransactionMutableLiveData.observe(getViewLifecycleOwner(), errors -> {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        });
        viewModel.errorPostPaymentMutableLiveData.observe(getViewLifecycleOwner(), errors -> {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        });

        // The two "more" links and the notification and formation tiles each start their own
        // activity with no extras.
        binding.txtMoreTrendingProducts.setOnClickListener(view -> {
            Intent intentTrendingProducts = new Intent(getActivity(), TrendingProductsActivity.class);
            startActivity(intentTrendingProducts);
        });
        binding.txtMoreOnSale.setOnClickListener(view -> {
            Intent intentMoreOnSale = new Intent(getActivity(), WishlistActivity.class);
            startActivity(intentMoreOnSale);
        });
        binding.layWalletDetails.layNotification.setOnClickListener(view -> {
            Intent intentNotifications = new Intent(getActivity(), NotificationsActivity.class);
            startActivity(intentNotifications);
        });
        binding.layWalletDetails.layFormation.setOnClickListener(view -> {
            Intent intentFormation = new Intent(getActivity(), FormationActivity.class);
            startActivity(intentFormation);
        });

        // A space separates the greeting from the stored full name.
        binding.layWalletDetails.txtCustomerName.setText(getString(R.string.coucou) + " " + sharedPreferences.getString("full_name", ""));
        // The label and the copied text are built the same way; with no stored id both read
        // @GOID0.
        binding.layWalletDetails.txtId.setText("@GOID" + sharedPreferences.getInt("customer_id", 0));
        binding.layWalletDetails.layCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText(getString(R.string.app_name), "@GOID" + sharedPreferences.getInt("customer_id", 0));
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getActivity(), getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
            }
        });
        // Retry shows the main content again before reloading, so a renewed total failure can hide
        // it once more.
        binding.layCheckConnection.getRoot().setOnClickListener(view -> {
            binding.coordinatorLayout.setVisibility(View.VISIBLE);
            binding.layCheckConnection.getRoot().setVisibility(View.GONE);
            initializePage();
        });

        initializePage();

        return root;
    }

    /**
     * Shows the retry layout and hides the content only when all four section flags are true. One
     * success among them is enough to keep the content visible.
     */
    private void checkNoDataGetIt() {
        if (errorBanners && errorCategories && errorTrendingProducts && errorLatestProducts) {
            binding.coordinatorLayout.setVisibility(View.GONE);
            binding.layCheckConnection.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paging is reset and the list-based adapters are cleared before page 1 is requested again.
     * The banner adapter is not cleared here; its notifyList replaces the list.
     */
    private void initializePage() {
        pageCategoryHorizontal = 1;
        page = 1;
        // Clearing before the requests stops a reload from mixing old items with the new page 1,
        // and it brings the paging checks back to a zero item count.
        categoriesAdapter.clearList();
        onSaleProductsAdapter.clearList();
        trendingProductsAdapter.clearList();
        latestProductsAdapter.clearList();
        viewModel.getBanners();
        viewModel.getCategoryScroll(pageCategoryHorizontal);
        // The wishlist and trending requests take no page number, so those lists are loaded once
        // per initializePage.
        viewModel.getWishlist();
        viewModel.getTrendingProducts();
        viewModel.getLatestProducts(page);

    }

    /**
     * Does nothing unless a timer is running. Both references are nulled so that the next
     * runAutoScrollBanner call can create a new timer.
     */
    private void stopAutoScrollBanner() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
            // The position is saved at the moment of stopping, so a restart continues from the
            // banner currently shown.
            positionBanner = linearLayoutManagerBanner.findFirstCompletelyVisibleItemPosition();
        }
    }

    /**
     * Starts at most one timer at a time. Repeated IDLE callbacks while a timer runs change
     * nothing, because both references are already set.
     */
    private void runAutoScrollBanner() {

        if (binding.recyclerViewBanners == null) {
            return;
        } else if (timer == null && timerTask == null) {

            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // From the last banner the carousel scrolls back to the first, otherwise
                        // it advances by one. positionBanner is not reset here, because the IDLE
                        // callback after the scroll reads it back from the layout manager. The
                        // scroll runs on the UI thread, posted to the banner list.
                        RecyclerView recyclerViewBanners = binding.recyclerViewBanners;
                        recyclerViewBanners.post(() -> {
                            // If no banner is fully visible, the layout manager gives -1, and the
                            // increment makes the next target 0. With 3 banners and positionBanner
                            // 2, the scroll goes back to 0.
                            if (positionBanner == (bannersAdapter.getItemCount() - 1)) {
                                recyclerViewBanners.smoothScrollToPosition(0);
                            } else {
                                positionBanner++;
                                recyclerViewBanners.smoothScrollToPosition(positionBanner);
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        viewModel.getBanners();

                    }
                }
            };
            // The first tick runs after 2 s and then every 3.5 s, on the Timer's own background
            // thread, which posts the scroll.
            timer.schedule(timerTask, 2000, 3500);
        }

    }

    /**
     * The value is cast to int, so 1234.75 animates from 0 to 1234 over one second. Each frame
     * shows the number followed by the suffix, which is empty for the notification count.
     */
    public void setAnimation(TextView txt, double value, String currency) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0, (int) value);
        animator.addUpdateListener(animation -> txt.setText(animation.getAnimatedValue() + currency));
        animator.setDuration(1000);
        animator.start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer stops with the view; the observers stop with it too, as they use its lifecycle.
        stopAutoScrollBanner();
        // A new view loads every section afresh, so it must not get these results replayed.
        getViewModelStore().clear();
        // After this line any binding access throws, which the timer task catches.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Affiliate data is fetched only for a stored session, using the same uid and customer id
        // keys as the payment request. It runs on every resume, so returning from another screen
        // refreshes the wallet.
        if (sharedPreferences.getBoolean("SESSION", false)) {
            Auth auth = new Auth();
            auth.setUid(sharedPreferences.getString("uui", ""));
            auth.setAff_id(sharedPreferences.getInt("customer_id", 0));
            viewModel.getAffiliate(auth);
        }
    }


}
