/*
 * Drives the sign-in screen by handing it the results the Google and Facebook sign-in flows
 * return, then checks what it stores in preferences and which screen it opens. setUp starts the
 * test backend and builds the activity; jwt builds identity tokens, googleSignInResult plants a
 * Google account and delivers it, and started reads the class of the next launched activity. Each
 * sign-in test calls TestBackend.settle after onActivityResult so the backend calls have answered
 * before preferences are read. One test stops the shop server first to reach the
 * connection-failure path.
 */
package go.boutique.affiliate.views.ui;

import static go.boutique.affiliate.views.Rows.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.internal.Storage;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.ui.main.MainActivity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    private AuthenticationActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    }

    /** A token shaped as a JWT with the claims the sign-in providers give (subject, e-mail, name). */
    private static String jwt(String sub, String email, String name) {
        // Arguments are pasted into the JSON unescaped, so they must contain no quotes or
        // backslashes.
        String claims = "{\"sub\":\"" + sub + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        // Each JWT segment uses URL-safe Base64 with the trailing padding dropped; the header
        // names RS256 and the third segment is the fixed text sig, so only the claims vary between
        // callers.
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
    }

    /**
     * What Google's sign-in activity leaves behind: the account saved in play-services-auth's own storage (read back by
     * GoogleSignIn.getLastSignedInAccount) and returned in the result intent under "googleSignInAccount".
     */
    private void googleSignInResult(String sub, String email, String name) {
        String account = "{\"id\":\"" + sub + "\",\"tokenId\":\"" + jwt(sub, email, name) + "\",\"email\":\"" + email
                + "\",\"displayName\":\"" + name + "\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"" + sub + "\",\"grantedScopes\":[\"email\"]}";
        // Written to the preferences file that play-services-auth reads, under both the
        // default-account key and the per-account key, so Storage can parse it back into an
        // account object for the intent.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
                .putString("defaultGoogleSignInAccount", sub).putString("googleSignInAccount:" + sub, account).commit();
        Intent data = new Intent().putExtra("googleSignInAccount", Storage.getInstance(activity).getSavedDefaultGoogleSignInAccount());
        // Delivered straight to onActivityResult with request code 1234 and RESULT_OK, as if the
        // Google activity had returned.
        activity.onActivityResult(1234, Activity.RESULT_OK, data);
        TestBackend.settle();
    }

    private String started() {
        // getNextStartedActivity returns null when nothing was started, so a test expecting
        // navigation fails here with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void j3_googleSignInRegistersAnUnknownCustomerAndStoresTheSession() {
        // The subject is unknown to the seeded backend, so this sign-in goes down the registration
        // path.
        googleSignInResult("g-nadia", "nadia@shop.test", "Nadia Khelifi");
        assertTrue(prefs().getBoolean("SESSION", false));
        assertEquals("g-nadia", prefs().getString("uui", ""));
        assertEquals("nadia@shop.test", prefs().getString("user_email", ""));
        assertEquals("nadia", prefs().getString("username", ""));
        // Only a positive id above 10 is required; the exact id depends on what the backend
        // assigns.
        assertTrue(prefs().getInt("customer_id", 0) > 10);
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void googleSignInWithoutTheServerShowsLowConnection() {
        // With the shop server down, the sign-in request fails; the screen must show the
        // low-connection toast and leave SESSION unset.
        ShopServer.stop();
        googleSignInResult("g-nadia", "nadia@shop.test", "Nadia Khelifi");
        assertEquals(activity.getString(R.string.low_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(false, prefs().getBoolean("SESSION", false));
    }

    @Test
    public void j4_facebookSignInTakesTheExistingCustomerByEmail() {
        // The request and token must carry the app id from resources, or the Facebook result would
        // not match this app.
        String appId = activity.getString(R.string.facebook_app_id);
        LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, Collections.singleton("email"),
                DefaultAudience.FRIENDS, "rerequest", appId, "auth-id");
        AccessToken token = new AccessToken(jwt("fb-karim", "karim@shop.test", "Karim Saidi"), appId, "fb-karim",
                Collections.singleton("email"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // The result travels under the key the Facebook login fragment uses, and the request code
        // comes from the Login offset so the activity routes it to Facebook's callback.
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
        activity.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, data);
        TestBackend.settle();
        // Id 9 and the stored phone come from the seeded customer sharing the token's e-mail, so
        // no new customer is registered.
        assertEquals(9, prefs().getInt("customer_id", 0));
        assertEquals("0777123456", prefs().getString("aff_phone", ""));
        assertEquals("fb-karim", prefs().getString("uui", ""));
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void j5_termsLinkOpensTheWebPage() {
        // The terms link is read from preferences at click time, so it is stored before the click.
        prefs().edit().putString("terms_conditions", "http://127.0.0.1/public/api/page/terms_conditions").commit();
        activity.findViewById(R.id.txt_terms_conditions).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/public/api/page/terms_conditions", web.getStringExtra("LINK"));
        assertEquals(activity.getString(R.string.terms_and_conditions), web.getStringExtra("PAGE_TITLE"));
    }
}
