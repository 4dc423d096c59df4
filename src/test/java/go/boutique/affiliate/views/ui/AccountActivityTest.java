/*
 * Checks, under Robolectric, that the account screen's logout control wipes the app's preferences,
 * ends the Firebase session and starts the authentication screen. The test starts the local
 * backend, signs in through Rows, stores a language so the preferences are not empty, and signs in
 * to Firebase before building the activity, so each assertion can pass only if logout undid that
 * state.
 */
package go.boutique.affiliate.views.ui;

import static go.boutique.affiliate.views.Rows.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Test
    public void j35_logoutClearsPreferencesSignsOutAndOpensAuthentication() {
        TestBackend.start();
        Rows.signIn();
        prefs().edit().putString("LANGUAGE", "fr").commit();
        // {"sub":"uid-amina"} as a JWT payload
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("e30.eyJzdWIiOiJ1aWQtYW1pbmEifQ.sig", null));
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();

        activity.findViewById(R.id.lay_logout).performClick();
        // Emptiness is checked on the whole preference map, so the stored language must be cleared
        // along with the session keys.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
