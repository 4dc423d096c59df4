/*
 * Follows first launch through the onboarding pager and the language choice on its last page, then
 * confirms that the authentication screen built afterwards uses the chosen language. The test
 * reads the pager, the dot strip and the next button, and checks the preferences the choice writes
 * and the activity it starts.
 */
package go.boutique.affiliate.views.ui;

import static go.boutique.affiliate.views.Rows.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void j2_nextWalksFivePagesAndTheLastPageStoresTheLanguage() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View next = activity.findViewById(R.id.btn_next);
        assertEquals(5, ((LinearLayout) activity.findViewById(R.id.layout_dots)).getChildCount());
        // Five pages need four clicks to reach the last one, index 4, where the next button is
        // made invisible.
        for (int i = 0; i < 4; i++) next.performClick();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, next.getVisibility());

        // Choosing French stores it as both the language and the country code, and clears the
        // first-launch flag so onboarding is not shown again.
        activity.findViewById(R.id.lay_fr).performClick();
        assertEquals("fr", prefs().getString("LANGUAGE", ""));
        assertEquals("fr", prefs().getString("COUNTRY_CODE", ""));
        assertFalse(prefs().getBoolean("ONBOARDING_IS_LAUNCH", true));
        assertTrue(activity.isFinishing());
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the authentication screen then reads French
        AuthenticationActivity authentication = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        TextView google = (TextView) ((ViewGroup) authentication.findViewById(R.id.lay_google)).getChildAt(0);
        assertEquals("Se connecter avec Google", google.getText().toString());
    }
}
