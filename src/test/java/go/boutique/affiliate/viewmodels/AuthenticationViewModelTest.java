/*
 * Drives AuthenticationViewModel against the local shop server that TestBackend.start() resets
 * before each test. A sign-in either resolves to an existing customer or registers a new affiliate
 * customer, and the result is read from authenticationMutableLiveData only after
 * TestBackend.settle() has waited for the requests and their callbacks.
 */
package go.boutique.affiliate.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.Customer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationViewModelTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void knownCustomerIsTakenAndUnknownOneIsRegisteredAsAffiliate() {
        AuthenticationViewModel viewModel = new AuthenticationViewModel();
        // This e-mail belongs to seeded customer 7, so the existing customer is taken as it is.
        viewModel.authentication(auth("uid-amina", "amina@shop.test"), user("amina@shop.test", "Amina Benali"));
        TestBackend.settle();
        assertEquals(7, viewModel.authenticationMutableLiveData.getValue().getId());

        // An unknown e-mail makes the view model create a customer; the test expects its id above
        // 10.
        viewModel.authentication(auth("uid-new", "nour@shop.test"), user("nour@shop.test", "Nour El Houda Ziani"));
        TestBackend.settle();
        Customer registered = viewModel.authenticationMutableLiveData.getValue();
        assertTrue(registered.getId() > 10);
        // The display name is split at its last space: every word but the last becomes the first
        // name, the last word the last name.
        assertEquals("Nour El Houda", registered.getFirst_name());
        assertEquals("Ziani", registered.getLast_name());
        JsonArray meta = new Gson().toJsonTree(registered).getAsJsonObject().getAsJsonArray("meta_data");
        // The new customer is expected to carry six meta entries, the first keyed
        // rtwwwap_affiliate.
        assertEquals(6, meta.size());
        assertEquals("rtwwwap_affiliate", meta.get(0).getAsJsonObject().get("key").getAsString());

        // Signing in again with the now known e-mail must give back the same id rather than
        // register a second customer.
        viewModel.authentication(auth("uid-new", "nour@shop.test"), user("nour@shop.test", "Nour El Houda Ziani"));
        TestBackend.settle();
        assertEquals(registered.getId(), viewModel.authenticationMutableLiveData.getValue().getId());

        // a profile with no display name (an e-mail sign-in) registers with empty names
        viewModel.authentication(auth("uid-mail", "mail@shop.test"), user("mail@shop.test", null));
        // A null display name still registers a customer, keyed by the e-mail.
        TestBackend.settle();
        assertEquals("mail@shop.test", viewModel.authenticationMutableLiveData.getValue().getEmail());
        // With no display name the first name is empty rather than null.
        assertEquals("", viewModel.authenticationMutableLiveData.getValue().getFirst_name());
    }

    /**
     * Only uid and e-mail are set; they are all that these sign-ins vary.
     */
    private static Auth auth(String uid, String email) {
        Auth auth = new Auth();
        auth.setUid(uid);
        auth.setEmail(email);
        return auth;
    }

    /**
     * Supplies just an e-mail and a display name, which may be null.
     */
    private static UserInfo user(String email, String displayName) {
        return new UserInfo() {
            @Override
            public String getEmail() {
                return email;
            }

            @Override
            public String getDisplayName() {
                return displayName;
            }
        };
    }
}
