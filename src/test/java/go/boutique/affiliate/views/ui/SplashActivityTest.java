/*
 * Robolectric tests for the splash screen's routing. launch builds the splash, settles the
 * backend, advances the main looper by the splash display length, and returns the screen the
 * splash started. A fresh install routes to onboarding. With onboarding done and a session, the
 * splash routes to the main screen, applies the stored theme and language, and saves the shop
 * settings it fetched into preferences. With onboarding done and no session, it routes to
 * authentication in light mode. setUp and tearDown both reset the night mode through nightMode.
 */
package go.boutique.affiliate.views.ui;

import static go.boutique.affiliate.views.Rows.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.views.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        nightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @After
    public void tearDown() {
        nightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Sets the night mode with no activity to recreate: activities of earlier tests in this JVM are never destroyed,
     * and AppCompat would recreate each on a change of the default night mode.
     */
    static void nightMode(int mode) {
        try {
            // The private static delegate list is read by reflection and cleared before the night
            // mode is set.
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of skipping the reset.
            throw new AssertionError(e);
        }
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /**
     * The last splash built by launch, kept so tests can read its resources afterwards.
     */
    private Activity splash;

    /** Runs the splash until it routes; returns the class name of the screen it opened. */
    private String launch() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.settle();
        // Backend calls are settled first. The looper is then advanced by the full display delay
        // so the delayed routing runs, and isFinishing confirms that it did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_DISPLAY_LENGTH));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void j1_freshStartOpensOnboarding() {
        // With no stored preferences, the splash opens onboarding.
        assertEquals(OnBoardingActivity.class.getName(), launch());
    }

    @Test
    public void j1_returningWithSessionOpensMainWithThemeLanguageAndSettings() {
        // commit writes synchronously, so the values are stored before the splash reads them.
        prefs().edit().putBoolean("ONBOARDING_IS_LAUNCH", false).putBoolean("SESSION", true)
                .putString("MODE_NIGHT", "DARK").putString("LANGUAGE", "fr").putString("COUNTRY_CODE", "fr").commit();
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("fr", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The backend's settings are saved by the splash: a minimum requested amount of 1000, the
        // terms link and the shop phone.
        assertEquals(1000f, prefs().getFloat("min_requested_amount", 0), 0);
        assertEquals(Config.WEB + "page/terms_conditions", prefs().getString("terms_conditions", ""));
        assertEquals("0555000111", prefs().getString("shop_phone", ""));
    }

    @Test
    public void onboardedWithoutSessionOpensAuthenticationInLightMode() {
        // Without the SESSION key, the splash opens authentication and applies the stored light
        // mode.
        prefs().edit().putBoolean("ONBOARDING_IS_LAUNCH", false).putString("MODE_NIGHT", "LIGHT").commit();
        assertEquals(AuthenticationActivity.class.getName(), launch());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
