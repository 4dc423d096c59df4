/*
 * Robolectric tests for the settings screen. The theme toggle and the language sheet each store a
 * preference, finish the screen and start SplashActivity. A fresh splash then applies the stored
 * values. tearDown restores the follow-system night mode through SplashActivityTest.nightMode,
 * which also stops lingering activities from being recreated by that change.
 */
package go.boutique.affiliate.views.ui;

import static go.boutique.affiliate.views.Rows.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;
import go.boutique.affiliate.views.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Set by each test. started reads the next activity this screen launched.
     */
    private SettingActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        SplashActivityTest.nightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Takes the next started intent from the shadow's queue, so each call returns the following
     * launch.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void j36_themeToggleStoresModeNightAndRestartsAtSplashWhichAppliesIt() {
        // Starting in light mode makes the toggle write DARK.
        SplashActivityTest.nightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = setting.get();
        activity.findViewById(R.id.lay_theme).performClick();
        assertEquals("DARK", prefs().getString("MODE_NIGHT", ""));
        // The toggle finishes the settings screen and restarts the app at the splash.
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), started());
        setting.pause().stop().destroy();
        // A fresh splash reads the stored DARK and sets the default night mode to MODE_NIGHT_YES.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A second toggle from dark mode writes LIGHT back.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.lay_theme).performClick();
        assertEquals("LIGHT", prefs().getString("MODE_NIGHT", ""));
    }

    @Test
    public void j36_languageSheetStoresTheLanguageAndRestarts() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.lay_language).performClick();
        // Choosing Arabic stores language "ar" with country code "sa", then restarts at the
        // splash.
        activity.bottomSheetDialog.findViewById(R.id.lay_ar).performClick();
        assertEquals("ar", prefs().getString("LANGUAGE", ""));
        assertEquals("sa", prefs().getString("COUNTRY_CODE", ""));
        assertEquals(SplashActivity.class.getName(), started());

        // Splash applies it: the main screen's tabs and the menu's rows read Arabic
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Signing in lets the main screen open, and settle lets its requests finish.
        Rows.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        assertEquals("الرئيسية", tabs.getMenu().findItem(R.id.navigation_home).getTitle().toString());
        tabs.setSelectedItemId(R.id.navigation_menu);
        // Idling the main looper lets the menu tab's content attach before its account row is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("الحساب", ((TextView) main.findViewById(R.id.lay_account)).getText().toString());
    }
}
