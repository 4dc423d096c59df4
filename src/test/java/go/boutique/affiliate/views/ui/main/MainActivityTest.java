/*
 * Covers the main screen against the test backend. The tests check tab switching in the bottom
 * navigation, the cart badge, the exit prompt on back, the blocked-account dialog, the phone
 * verification dialog and search. They also check the support contact intents and the update
 * check. setUp starts the backend and grants the notification permission. open builds the activity
 * and settles the backend, and openAs first writes a session for a given customer so the screen
 * loads that customer's account.
 */
package go.boutique.affiliate.views.ui.main;

import static go.boutique.affiliate.views.Rows.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.woocommerce.Product;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.views.ui.CartActivity;
import go.boutique.affiliate.views.ui.SearchActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        return activity;
    }

    private MainActivity openAs(int customerId, String uid) {
        // Written with commit before the build, so MainActivity finds the session when it is
        // created.
        prefs().edit().putBoolean("SESSION", true).putInt("customer_id", customerId).putString("uui", uid).commit();
        return open();
    }

    private static String started(Activity activity) {
        // Consumes the next started intent and returns its target class name, throwing a
        // NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void j6_tabsAreShownAndHiddenCartTabOpensCartAndBackTwiceAsksToExit() {
        // Two stored cart lines with quantities 1 and 3 give a badge of 2, so the badge counts
        // lines, not units.
        new ListManagement(RuntimeEnvironment.getApplication()).saveDataCart(Arrays.asList(
                new Cart(new Product(), null, 1), new Cart(new Product(), null, 3)));
        MainActivity activity = open();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        FragmentManager fm = activity.getSupportFragmentManager();
        assertEquals(2, nav.getBadge(R.id.navigation_cart).getNumber());
        assertFalse(fm.findFragmentByTag("home").isHidden());

        // Items and tags are paired by index, and home comes last so the loop ends back on the
        // home tab.
        int[] items = {R.id.navigation_categories, R.id.navigation_referrals, R.id.navigation_menu, R.id.navigation_home};
        String[] tags = {"categories", "referral", "menu", "home"};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            TestBackend.settle();
            for (String tag : tags) {
                // Tabs not opened yet have no fragment under their tag and are skipped; every
                // other fragment must be hidden unless it is the selected tab's.
                if (fm.findFragmentByTag(tag) != null) assertEquals(tag, !tag.equals(tags[i]), fm.findFragmentByTag(tag).isHidden());
            }
        }
        // The cart item starts CartActivity instead of showing a fragment.
        nav.setSelectedItemId(R.id.navigation_cart);
        assertEquals(CartActivity.class.getName(), started(activity));

        // The first back press shows no dialog; only the second asks to confirm the exit.
        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void j7_blockedCustomerGetsTheBlockingDialog() {
        // The backend marks customer 8 as blocked, so the blocking dialog shows on open, and the
        // full name is still saved to preferences.
        openAs(8, "uid-yacine");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.your_account_has_been_reported_by_the_administrator),
                shadowOf(dialog).getTitle());
        assertEquals("Yacine Haddad", prefs().getString("full_name", ""));
    }

    @Test
    public void j7_shortPhoneOpensThePhoneDialogWhichRefusesABadNumberAndStoresAGoodOne() {
        MainActivity activity = openAs(10, "uid-lina");
        Dialog dialog = activity.dialogVerificationPhoneNumber;
        assertTrue(dialog.isShowing());
        EditText phone = dialog.findViewById(R.id.edit_phone);
        // A number beginning with 01 is refused with a toast and a field error.
        phone.setText("0112345678");
        dialog.findViewById(R.id.btn).performClick();
        assertEquals(activity.getString(R.string.fui_invalid_phone_number), ShadowToast.getTextOfLatestToast());
        assertNotNull(phone.getError());

        // Spaces, dashes and parentheses are stripped, and the remaining ten digits are stored
        // under aff_phone.
        phone.setText("06 12-34 (56) 78");
        dialog.findViewById(R.id.btn).performClick();
        TestBackend.settle();
        assertEquals("0612345678", prefs().getString("aff_phone", ""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneUpdateErrorRestartsMain() {
        MainActivity activity = openAs(10, "uid-lina");
        ((EditText) activity.dialogVerificationPhoneNumber.findViewById(R.id.edit_phone)).setText("0712345678");
        // With the server stopped the phone update fails, and the screen restarts MainActivity and
        // shows a try-again toast.
        ShopServer.stop();
        activity.dialogVerificationPhoneNumber.findViewById(R.id.btn).performClick();
        TestBackend.settle();
        assertEquals(MainActivity.class.getName(), started(activity));
        assertEquals(activity.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j8_searchRefusesABlankQueryAndOpensSearchWithTheQuery() {
        MainActivity activity = open();
        EditText search = activity.findViewById(R.id.edit_search);
        // A query of spaces only counts as blank, so nothing is started.
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.this_field_is_required), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        search.setText("robe");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("robe", intent.getStringExtra("SEARCH"));
    }

    @Test
    public void j9_supportDialogBuildsEachContactIntentAndToastsWhenNothingHandlesIt() {
        // Each contact channel is read from preferences, so all of them are written before open.
        prefs().edit().putString("shop_whatsapp", "213555000111").putString("shop_phone", "0555000111")
                .putString("shop_facebook_group", "facebook.com/groups/shop").putString("shop_messenger", "100000000000001")
                .putString("shop_email", "support@shop.test").commit();
        MainActivity activity = open();
        activity.findViewById(R.id.img_support).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.lay_whatsapp).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The chat intent targets the messaging app's package directly and carries the number in
        // its jid extra.
        assertEquals("com.whatsapp", intent.getPackage());
        assertTrue(intent.getStringExtra("jid").endsWith("@s.whatsapp.net"));
        dialog.findViewById(R.id.lay_phone).performClick();
        assertEquals("tel:0555000111", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.lay_fb_group).performClick();
        assertEquals("http://facebook.com/groups/shop", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.lay_messenger).performClick();
        assertEquals("fb://messaging/100000000000001", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.lay_ticket).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The ticket action is wrapped in a chooser, and the inner intent's data holds the support
        // address.
        assertEquals("support@shop.test", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getSchemeSpecificPart());

        // From here the shadow application starts only activities that something resolves. Each
        // intent then finds no handler, and the screen answers with a toast instead of throwing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.lay_phone).performClick();
        assertEquals(activity.getString(R.string.application_not_found), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.lay_fb_group).performClick();
        assertEquals(activity.getString(R.string.url_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j10_updateCheckOnStartLeavesTheScreenRunning() {
        MainActivity activity = open();
        shadowOf(Looper.getMainLooper()).idle();
        // The update manager exists once the screen has started, and no activity was launched for
        // a result.
        assertNotNull(activity.appUpdateManager);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // A cancelled result for that request code leaves the activity running.
        activity.onActivityResult(2020, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
    }
}
