/*
 * Hosts the menu fragment through Rows.host and checks that each row starts the right thing. Rows
 * open their own screen, a share intent, a web page whose link and title come from preferences, or
 * the rate dialog that leads to the store listing. The session and page links are written before
 * hosting, since the fragment reads them when it is built. The second test hosts it with no
 * session and checks that the account row is hidden.
 */
package go.boutique.affiliate.views.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;
import go.boutique.affiliate.views.ui.AccountActivity;
import go.boutique.affiliate.views.ui.OrdersActivity;
import go.boutique.affiliate.views.ui.SettingActivity;
import go.boutique.affiliate.views.ui.WebViewActivity;
import go.boutique.affiliate.views.ui.affiliate.FormationActivity;
import go.boutique.affiliate.views.ui.affiliate.NotificationsActivity;
import go.boutique.affiliate.views.ui.affiliate.PaymentsActivity;
import go.boutique.affiliate.views.ui.affiliate.ShippingZonesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    /**
     * Set by each test from Rows.host before tap or the assert helpers use it.
     */
    AppCompatActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Clicks the view and returns the intent it started, consuming it so that the next tap is
     * checked on its own.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(int id, Class<?> screen) {
        assertEquals(screen.getName(), tap(id).getComponent().getClassName());
    }

    /**
     * Each web row must send its stored link and its localized page title to WebViewActivity.
     */
    private void assertWebPage(int id, String key, int title) {
        Intent intent = tap(id);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://pages.test/" + key, intent.getStringExtra("LINK"));
        assertEquals(activity.getString(title), intent.getStringExtra("PAGE_TITLE"));
    }

    @Test
    public void j34_everyRowStartsItsScreenOrIntent() {
        Rows.signIn();
        Rows.prefs().edit().putString("invitation_message", "Join us").commit();
        // Each link is stored under the same key as its page, which lets assertWebPage rebuild the
        // expected link from the key.
        for (String key : new String[]{"privacy_policy", "terms_conditions", "about_us", "faq", "news_announcements", "marketing_advice_ideas"})
            Rows.prefs().edit().putString(key, "http://pages.test/" + key).commit();
        activity = Rows.host(new MenuFragment());

        assertOpens(R.id.lay_account, AccountActivity.class);
        assertOpens(R.id.lay_setting, SettingActivity.class);
        assertOpens(R.id.lay_my_orders, OrdersActivity.class);
        assertOpens(R.id.lay_payments, PaymentsActivity.class);
        assertOpens(R.id.lay_notification, NotificationsActivity.class);
        assertOpens(R.id.lay_delivery_fee, ShippingZonesActivity.class);
        assertOpens(R.id.lay_formation, FormationActivity.class);

        // The invite row shares the stored invitation message as the intent's text.
        Intent invite = tap(R.id.lay_invite);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals("Join us", invite.getStringExtra(Intent.EXTRA_TEXT));

        assertWebPage(R.id.lay_privacy_policy, "privacy_policy", R.string.privacy_policy);
        assertWebPage(R.id.lay_terms_and_conditions, "terms_conditions", R.string.terms_and_conditions);
        assertWebPage(R.id.lay_about_us, "about_us", R.string.about_us);
        assertWebPage(R.id.lay_faq, "faq", R.string.faq);
        assertWebPage(R.id.lay_news_announcements, "news_announcements", R.string.news_announcements);
        assertWebPage(R.id.lay_marketing_advice_ideas, "marketing_advice_ideas", R.string.marketing_advice_ideas);

        // no store here: the rate dialog, whose button opens the store listing
        activity.findViewById(R.id.lay_play_store).performClick();
        TestBackend.settle();
        // The rate dialog's positive button opens the store listing for the app's own package.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.settle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=go.boutique.affiliate", store.getDataString());
    }

    @Test
    public void j34_accountRowOnlyWithSession() {
        activity = Rows.host(new MenuFragment());
        // Without Rows.signIn there is no session, so the account row is taken out of the layout.
        assertEquals(View.GONE, activity.findViewById(R.id.lay_account).getVisibility());
    }
}
