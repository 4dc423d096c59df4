/*
 * Exercises the home fragment hosted alone in a plain AppCompatActivity against the test backend.
 * It covers the wallet panel with its balances, copy and refresh, and the payment request flow
 * with its refusals and dialog validation. It also covers the banner, category, trending, wishlist
 * and latest-product sections with paging, the connection-error view, the shortcuts and adding
 * products to the cart. setUp starts the backend and writes a signed-in customer into shared
 * preferences. Each test then calls open, which attaches the fragment and waits for the backend
 * answers and for delayed main-thread work. tearDown stops the banner timer, and helpers read data
 * straight from the APIs to compare with what the screen shows.
 */
package go.boutique.affiliate.views.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Payment;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.views.ui.CategoryProductsActivity;
import go.boutique.affiliate.views.ui.ProductActivity;
import go.boutique.affiliate.views.ui.TrendingProductsActivity;
import go.boutique.affiliate.views.ui.WishlistActivity;
import go.boutique.affiliate.views.ui.affiliate.FormationActivity;
import go.boutique.affiliate.views.ui.affiliate.NotificationsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * A single instance per test object; it is the one open attaches, and tearDown reaches the
     * carousel timer through it.
     */
    private final HomeFragment home = new HomeFragment();
    /**
     * Kept so a test can recreate or destroy the host activity after open.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    /**
     * The app's private preferences file, where the session and customer fields are written before
     * open so that the fragment reads them on its first load.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestBackend.start();
        // The file is taken from the application context under the app's own key, the same
        // preferences the fragment reads, and every write uses commit so it is on disk before any
        // activity is built.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Config.KEY_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Karim (customer 9): 2400 approved, 1200 paid, no payment pending
        prefs.edit().putBoolean("SESSION", true).putString("uui", "uid-karim").putInt("customer_id", 9)
                .putString("full_name", "Karim Saidi").putFloat("min_requested_amount", 1000).commit();
    }

    @After
    public void tearDown() {
        // The null check matters because the timer field is cleared once the fragment's view is
        // detached, as the recreated-view test asserts.
        if (home.timer != null) home.timer.cancel(); // the banner carousel's timer thread
    }

    /** The fragment as MainActivity adds it (it needs nothing of MainActivity), with every answer in and animated. */
    private void open() {
        // The controller is kept unstarted for one step so the app theme can be set before setup
        // inflates any layout.
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        // commitNow attaches the fragment synchronously, so its view exists and its first requests
        // are out before settle waits for them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        TestBackend.settle();
        // Two seconds of main-looper time run the posted and delayed work, such as animations,
        // that follows the answers, so the views are in their final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Callers pass only TextViews; any other view would fail the cast.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Consumes the next intent the host activity started, so repeated calls see successive
     * intents, and returns null when there are none left.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads an affiliate's payments straight from the backend with a blocking call, asking for the
     * first page of 25. Tests can then check what the app posted without going through the UI.
     */
    private List<Payment> payments(int affId) throws Exception {
        Auth auth = new Auth();
        auth.setAff_id(affId);
        auth.setPage(1);
        auth.setPer_page(25);
        return ApiLaravel.getInstance().getPayments(auth).execute().body();
    }

    /**
     * Fetches each product from the shop API and saves the list as the locally stored wishlist. It
     * must run before open so that the wishlist row sees the products on its first load.
     */
    private static void storeWishlist(int... productIds) throws Exception {
        List<Product> wishlist = new ArrayList<>();
        for (int id : productIds) wishlist.add(ApiWoocommerce.getInstance().getProduct(id).execute().body());
        new ListManagement(RuntimeEnvironment.getApplication()).saveDataWishlist(wishlist);
    }

    /**
     * Counts payments whose status is exactly "pending"; with the constant on the left, a null
     * status counts as not pending instead of throwing.
     */
    private static long pending(List<Payment> payments) {
        return payments.stream().filter(p -> "pending".equals(p.getPay_status())).count();
    }

    @Test
    public void j11_walletShowsBalancesAndCopiesId() {
        open();
        // Wallet and approved commission both show the approved amount, pending commission is
        // zero, and the total-commission field shows the amount already paid.
        assertEquals("2400DZD", text(home.binding.layWalletDetails.txtWallet));
        assertEquals("2400DZD", text(home.binding.layWalletDetails.txtApprovedCommission));
        assertEquals("0DZD", text(home.binding.layWalletDetails.txtPendingCommission));
        assertEquals("1200DZD", text(home.binding.layWalletDetails.txtTotalCommission));
        assertEquals("3", text(home.binding.layWalletDetails.txtCountNotifications));
        assertEquals("Hello Karim Saidi", text(home.binding.layWalletDetails.txtCustomerName));
        assertEquals("@GOID9", text(home.binding.layWalletDetails.txtId));

        // The copy tap puts the displayed id on the clipboard and confirms with a toast.
        home.binding.layWalletDetails.layCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("@GOID9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast());

        // Refresh restarts MainActivity rather than reloading the fragment in place.
        home.binding.layWalletDetails.imgRefresh.performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void j12_requestBelowMinimumOrWithOnePendingIsRefused() {
        // A minimum of 5000 is above customer 9's approved 2400, so the tap is refused with a
        // toast and no dialog opens.
        prefs.edit().putFloat("min_requested_amount", 5000).commit();
        open();
        home.binding.layWalletDetails.imgPaymentRequest.performClick();
        assertEquals(activity.getString(R.string.insufficient_credit), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Amina (customer 7) has 1720 approved and a request still pending
        prefs.edit().putFloat("min_requested_amount", 1000).putString("uui", "uid-amina").putInt("customer_id", 7).commit();
        // onResume is called directly so the fragment reloads with the new customer's preferences,
        // and settle lets that customer's wallet answers arrive before the tap.
        home.onResume();
        TestBackend.settle();
        home.binding.layWalletDetails.imgPaymentRequest.performClick();
        // Because a request is already pending, the tap only shows the sent toast instead of
        // opening a new request dialog.
        assertEquals(activity.getString(R.string.payment_request_has_been_sent_successfully), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void j12_requestWithBlankAccountNumberIsRefusedWithFieldError() throws Exception {
        open();
        home.binding.layWalletDetails.imgPaymentRequest.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The amount field is prefilled with the approved balance written as a float, so 2400
        // shows as 2400.0.
        assertEquals("2400.0", ((EditText) dialog.findViewById(R.id.edit_amount)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_account_name)).setText("Karim Saidi");
        ((EditText) dialog.findViewById(R.id.edit_account_number)).setText("   ");
        // An account number of spaces only counts as blank, so that field alone gets an error
        // while the filled name stays clear.
        dialog.findViewById(R.id.btn).performClick();
        TestBackend.settle();

        assertNull(((EditText) dialog.findViewById(R.id.edit_account_name)).getError());
        assertEquals(activity.getString(R.string.this_field_is_required),
                ((EditText) dialog.findViewById(R.id.edit_account_number)).getError().toString());
        assertEquals(activity.getString(R.string.some_fields_is_required), ShadowToast.getTextOfLatestToast());
        // Nothing reached the backend: customer 9 still has no pending payment.
        assertEquals(0, pending(payments(9)));
    }

    @Test
    public void j12_validRequestPostsPendingPaymentAndSecondIsRefused() throws Exception {
        // Storing a wishlist makes the on-sale row visible, so its item count can show that the
        // page reloaded only once after the request.
        storeWishlist(101, 110);
        open();
        home.binding.layWalletDetails.imgPaymentRequest.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_account_name)).setText("Karim Saidi");
        ((EditText) dialog.findViewById(R.id.edit_account_number)).setText("00799999009876543210");
        dialog.findViewById(R.id.btn).performClick();
        TestBackend.settle();
        // The dialog closes once the backend accepts the request.
        assertTrue(!dialog.isShowing());
        assertEquals(activity.getString(R.string.payment_request_has_been_sent_successfully), ShadowToast.getTextOfLatestToast());
        // the page reloads: each section once
        assertEquals(2, home.binding.recyclerViewOnSale.getAdapter().getItemCount());
        assertEquals(25, home.binding.recyclerViewLatestProducts.getAdapter().getItemCount());

        // the request is pending now: a second tap opens no dialog
        int shown = ShadowDialog.getShownDialogs().size();
        home.binding.layWalletDetails.imgPaymentRequest.performClick();
        // The shown-dialog count is the same before and after the tap, so the second tap opened no
        // dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // a rotation: the new screen does not take the sent request for a new answer
        controller.recreate();
        TestBackend.settle();
        // The activity is taken through to destroy before the backend is read, so the check sees
        // only the requests that were sent while it lived.
        controller.pause().stop().destroy();
        List<Payment> payments = payments(9);
        // Exactly one pending payment means neither the second tap nor the recreation posted the
        // request again.
        assertEquals(1, pending(payments));
        Payment posted = payments.stream().filter(p -> "pending".equals(p.getPay_status())).findFirst().get();
        // The posted amount is the full 2400 prefilled in the dialog, compared with a delta of
        // zero.
        assertEquals(2400, posted.getAmount(), 0);
        assertEquals("00799999009876543210", posted.getAccount_number());
    }

    @Test
    public void j13_j14_j16_j17_sectionsFillFromTheServer() throws Exception {
        open();
        RecyclerView banners = home.binding.recyclerViewBanners;
        // Three banners come from the server, and the shimmer placeholder is gone once they
        // arrive.
        assertEquals(3, banners.getAdapter().getItemCount());
        assertEquals(View.GONE, home.binding.shimmerFrameLayoutBanner.getVisibility());
        // on this 320dp-wide screen a banner is seen whole, so the carousel knows where it is
        assertEquals(0, ((LinearLayoutManager) banners.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        // A banner tap opens its link in a viewer, and the pattern accepts any port on the local
        // test server.
        banners.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent url = next();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertTrue(url.getDataString(), url.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/.*summer_sale"));

        RecyclerView categories = home.binding.recyclerViewCategories;
        assertEquals(4, categories.getAdapter().getItemCount()); // the top-level ones
        // A sideways scroll of the category row runs its paging check.
        categories.scrollBy(40, 0);
        TestBackend.settle();
        assertEquals(1, home.pageCategoryHorizontal); // its one page was short: nothing more is asked for
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent category = next();
        assertEquals(CategoryProductsActivity.class.getName(), category.getComponent().getClassName());
        // The first top-level category passes its name as the category extra.
        assertEquals("Beauty", category.getStringExtra("category"));

        RecyclerView trending = home.binding.recyclerViewTrendingProducts;
        // Trending holds one page of 25 products.
        assertEquals(25, trending.getAdapter().getItemCount());
        assertEquals("Phone Case", text(trending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_product_name)));
        home.binding.txtMoreTrendingProducts.performClick();
        assertEquals(TrendingProductsActivity.class.getName(), next().getComponent().getClassName());

        // no wishlist stored: the row is hidden
        assertEquals(View.GONE, home.binding.layOnSale.getVisibility());

        RecyclerView latest = home.binding.recyclerViewLatestProducts;
        // Page 2 is fetched directly beforehand so that its size and its first name can be
        // compared once the screen has loaded it.
        List<Product> page2 = ApiWoocommerce.getInstance().getLatestProducts(2).execute().body();
        assertEquals(25, latest.getAdapter().getItemCount());
        assertEquals(ApiWoocommerce.getInstance().getLatestProducts(1).execute().body().get(0).getName(),
                text(latest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_product_name)));
        // a full page scrolled to rest asks for page 2
        latest.smoothScrollBy(0, 50);
        // One second of looper time lets the smooth scroll finish and come to rest, which is when
        // the list asks for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.settle();
        // Page 2 is appended after the first 25 items, so its first product lands at position 25.
        assertEquals(25 + page2.size(), latest.getAdapter().getItemCount());
        assertEquals(page2.get(0).getName(), text(latest.findViewHolderForAdapterPosition(25).itemView.findViewById(R.id.txt_product_name)));
        // The loading bar is hidden again once the page arrives.
        assertEquals(View.GONE, home.binding.progressBar.getVisibility());
    }

    @Test
    public void j17_allSectionsFailingShowCheckConnectionWhoseTapReloads() {
        // With the shop server stopped before open, every section fails, so the content is hidden
        // and the check-connection view is shown.
        ShopServer.stop();
        open();
        assertEquals(View.GONE, home.binding.coordinatorLayout.getVisibility());
        assertEquals(View.VISIBLE, home.binding.layCheckConnection.getRoot().getVisibility());

        TestBackend.start();
        // Once the backend is running again, a tap on the check-connection view reloads every
        // section.
        home.binding.layCheckConnection.getRoot().performClick();
        TestBackend.settle();
        assertEquals(View.VISIBLE, home.binding.coordinatorLayout.getVisibility());
        assertEquals(View.GONE, home.binding.layCheckConnection.getRoot().getVisibility());
        assertEquals(25, home.binding.recyclerViewLatestProducts.getAdapter().getItemCount());
    }

    @Test
    public void j15_wishlistRowListsStoredProducts() throws Exception {
        storeWishlist(101, 110);
        open();

        RecyclerView onSale = home.binding.recyclerViewOnSale;
        assertEquals(View.VISIBLE, home.binding.layOnSale.getVisibility());
        assertEquals(2, onSale.getAdapter().getItemCount());
        // Position 1 holds the second stored product, id 110, so the row keeps the order in which
        // the wishlist was saved.
        assertEquals("Phone Case", text(onSale.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_product_name)));
        home.binding.txtMoreOnSale.performClick();
        assertEquals(WishlistActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void j18_shortcutsOpenNotificationsAndFormation() {
        open();
        // Each shortcut in the wallet panel starts its own screen.
        home.binding.layWalletDetails.layNotification.performClick();
        assertEquals(NotificationsActivity.class.getName(), next().getComponent().getClassName());
        home.binding.layWalletDetails.layFormation.performClick();
        assertEquals(FormationActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void productRowAddsASimpleProductOnceAndOpensAVariableOne() {
        open();
        RecyclerView trending = home.binding.recyclerViewTrendingProducts;
        View phoneCase = trending.findViewHolderForAdapterPosition(0).itemView;
        // Two taps on add for a simple product leave one cart line with quantity 1, so a repeated
        // add neither duplicates the line nor raises the quantity.
        phoneCase.findViewById(R.id.lay_add).performClick();
        phoneCase.findViewById(R.id.lay_add).performClick();
        List<Cart> cart = new ListManagement(activity).loadDataCart();
        assertEquals(1, cart.size());
        assertEquals(110, cart.get(0).getProduct().getId());
        assertEquals(1, cart.get(0).getQuantity());

        // Summer Dress is variable: its options are chosen on the product page
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) trending.getAdapter();
        // A holder is created and bound to position 8 by hand, so the test does not depend on that
        // row being laid out on screen.
        RecyclerView.ViewHolder dress = adapter.createViewHolder(trending, 0);
        adapter.bindViewHolder(dress, 8);
        dress.itemView.findViewById(R.id.lay_add).performClick();
        Intent product = next();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // The variable product opens the product page with its id, and the cart still holds only
        // the one earlier line.
        assertEquals(104, product.getIntExtra("product_id", 0));
        assertEquals(1, new ListManagement(activity).loadDataCart().size());
    }

    @Test
    public void j17_aFailedLaterPageIsAskedForAgain() throws Exception {
        open();
        RecyclerView latest = home.binding.recyclerViewLatestProducts;
        // The server stops after the first page, so the page-2 request fails, yet the progress bar
        // must still end up hidden.
        ShopServer.stop();
        latest.smoothScrollBy(0, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.settle();
        assertEquals(View.GONE, home.binding.progressBar.getVisibility());

        TestBackend.start();
        // The same scroll, made after the server restarts, loads page 2, so the earlier failure
        // did not stop further paging.
        latest.smoothScrollBy(0, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.settle();
        assertEquals(25 + ApiWoocommerce.getInstance().getLatestProducts(2).execute().body().size(), latest.getAdapter().getItemCount());
    }

    @Test
    public void j17_aRecreatedViewFillsEachSectionOnceAndStopsTheCarousel() {
        open();
        // Detaching destroys the fragment's view, and the timer field must then be cleared.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        assertNull(home.timer);
        // Reattaching builds a new view, and each section then holds a single set of items, not
        // the old set plus a new one.
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        TestBackend.settle();
        assertEquals(4, home.binding.recyclerViewCategories.getAdapter().getItemCount());
        assertEquals(25, home.binding.recyclerViewTrendingProducts.getAdapter().getItemCount());
        assertEquals(25, home.binding.recyclerViewLatestProducts.getAdapter().getItemCount());
    }
}
