/*
 * Signs the user in with Google or Facebook through Firebase, registers them with the backend, and
 * stores the session. A Google sign-in result reaches onActivityResult. A Facebook login reaches
 * the button callback. Both paths trade their token for a Firebase credential, store the Firebase
 * uid under "uui", and pass the first profile that has an email to the view model. When the view
 * model returns a customer, the observer saves the customer fields and a session flag. It then
 * posts the FCM token with the device name and opens MainActivity. A view model error dismisses
 * the dialog, signs out of Google and shows a message.
 */
package go.boutique.affiliate.views.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.messaging.FirebaseMessaging;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivityAuthenticationBinding;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.laravel.Fcms;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.viewmodels.AuthenticationViewModel;
import go.boutique.affiliate.views.ui.main.MainActivity;

import java.util.Arrays;
import java.util.Locale;

public class AuthenticationActivity extends AppCompatActivity {

    ActivityAuthenticationBinding binding;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AuthenticationViewModel viewModel;
    ProgressDialog progressDialog;
    /**
     * FCM registration token; it stays null until the fetch started by printFcm succeeds.
     */
    String token;
    GoogleSignInOptions gso;
    GoogleSignInAccount signInAccount;
    /**
     * Request code that onActivityResult uses to recognise the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 1234;
    GoogleSignInClient mGoogleSignInClient;
    FirebaseAuth firebaseAuth;
    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authentication);

        sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Applies the saved language before the dialog and other strings are read below, so they
        // resolve in that locale; without saved values, the device language is used.
        setLocale(sharedPreferences.getString("LANGUAGE", Locale.getDefault().getLanguage()),
                sharedPreferences.getString("COUNTRY_CODE", Locale.getDefault().getLanguage()));

        viewModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.authentication));
        progressDialog.setTitle(getString(R.string.in_progress));
        progressDialog.setCancelable(false);

        // Asks for an ID token and the email, because the Firebase exchange needs the token and
        // the backend request needs an email.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        firebaseAuth = FirebaseAuth.getInstance();

        callbackManager = CallbackManager.Factory.create();

        // Builds HTML so the terms label appears bold in red after the plain sentence.
        binding.txtTermsConditions.setText(Html.fromHtml(getString(R.string.i_have_read_and_accepted_the) +
                "<b><font color='" + ContextCompat.getColor(this, R.color.red) + "'> " +
                getString(R.string.terms_and_conditions) + "</font></b>", Html.FROM_HTML_MODE_COMPACT));

        binding.layGoogle.setOnClickListener(view -> startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN));

        // Asks for the email permission, because handleFacebookAccessToken only continues with a
        // profile that has an email.
        binding.loginButton.setReadPermissions(Arrays.asList("email"));
        binding.loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Shown before the Firebase exchange; it is dismissed later by the customer or
                // error observer, or by the failure branch.
                progressDialog.show();
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {}

            @Override
            public void onError(FacebookException error) {}
        });

        // Runs when the backend returns a customer. The saved fields, including the billing phone,
        // are read elsewhere from the same preferences file.
        viewModel.authenticationMutableLiveData.observe(this, customer -> {
            editor.putString("username", customer.getUsername());
            editor.putString("user_email", customer.getEmail());
            editor.putInt("customer_id", customer.getId());
            editor.putString("aff_phone", customer.getBilling().getPhone());
            editor.putBoolean("SESSION", true);
            editor.apply();

            Fcms fcms = new Fcms();
            fcms.setToken(token);
            fcms.setAff_id(customer.getId());
            // Uses the uid saved under "uui" during the Firebase step; it is empty if that step
            // never saved one.
            fcms.setUid(sharedPreferences.getString("uui", ""));
            // Example: manufacturer "Acme" and model "x1" give "ACME-X1".
            fcms.setDevice_type(Build.MANUFACTURER.toUpperCase() + "-" + Build.MODEL.toUpperCase());
            viewModel.postFcm(fcms);

            progressDialog.dismiss();
            // finish runs before startActivity, so this screen is removed and back cannot return
            // to it.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        });

        viewModel.errorAuthenticationMutableLiveData.observe(this, errors -> {
            progressDialog.dismiss();
            // Signs out of Google so the next tap shows the account picker again instead of
            // reusing the failed account.
            mGoogleSignInClient.signOut();
            // Only SERVER errors show the server's own message; any other kind shows the generic
            // low-connection text.
            if (errors.getError() == EnumError.SERVER) {
                Toast.makeText(getApplicationContext(), errors.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.low_connection), Toast.LENGTH_LONG).show();
            }
        });

        printFcm();
    }

    /**
     * Starts the fetch without waiting; the result arrives later on the listener and is written
     * into token.
     */
    private void printFcm() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("TAG_FCM", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    token = task.getResult();
                    Log.d("TAG_FCM", "FCM registration token received");
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first, which delivers its login
        // result to the callback registered above; only RC_SIGN_IN continues to the Google branch.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // Reads the Google account from the returned intent; if the task failed, no dialog is
            // shown and nothing else happens.
            Task<GoogleSignInAccount> googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                if (googleSignInAccountTask.isSuccessful()) {
                    progressDialog.show();
                    GoogleSignInAccount googleSignInAccount = googleSignInAccountTask.getResult(ApiException.class);
                    firebaseAuthWithGoogle(googleSignInAccount.getIdToken());
                }

            } catch (ApiException e) {
                Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void firebaseAuthWithGoogle(String idToken) {
        // Only the ID token is used, so the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                        signInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                        // Both the Google account and the Firebase user must exist before the
                        // backend is contacted.
                        if (signInAccount != null && firebaseUser != null) {
                            // Takes the first provider entry with an email and stops there, so
                            // authentication is requested once; if no entry has an email, no
                            // request is sent.
                            for (UserInfo profile : firebaseUser.getProviderData()) {
                                if (profile.getEmail() != null) {
                                    editor.putString("uui", firebaseUser.getUid());
                                    editor.apply();

                                    Auth auth = new Auth();
                                    auth.setUid(firebaseUser.getUid());
                                    auth.setEmail(profile.getEmail());
                                    viewModel.authentication(auth, profile);
                                    // Logged after the request is sent, not after the backend
                                    // answers.
                                    Util.logEventSignUp(getApplicationContext(), "Google");
                                    break;
                                }
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        mGoogleSignInClient.signOut();
                        // The dialog is dismissed and the Google client signed out first, so the
                        // user can retry from a clean state.
                        Toast.makeText(getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void handleFacebookAccessToken(AccessToken token) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                        // Same first-email rule as the Google path; here the Firebase user is read
                        // without a null check.
                        for (UserInfo profile : firebaseUser.getProviderData()) {
                            if (profile.getEmail() != null) {
                                editor.putString("uui", firebaseUser.getUid());
                                editor.apply();

                                Auth auth = new Auth();
                                auth.setUid(firebaseUser.getUid());
                                auth.setEmail(profile.getEmail());
                                viewModel.authentication(auth, profile);
                                Util.logEventSignUp(getApplicationContext(), "Facebook");
                                break;
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        // Logs out of Facebook so the login button is ready again after a failed
                        // exchange.
                        LoginManager.getInstance().logOut();
                        Toast.makeText(getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void termsConditions(View v) {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        // The link is read from preferences under the Config key, with an empty string when none
        // is stored.
        intent.putExtra("LINK", sharedPreferences.getString(Config.terms_conditions, ""));
        intent.putExtra("PAGE_TITLE", getString(R.string.terms_and_conditions));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Closes this activity and the ones below it in the task, so back leaves the app instead
        // of going to an earlier screen.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its activity window; any exception is
        // only printed.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLocale(String lang, String country) {
        Locale locale = new Locale(lang, country);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration conf = getResources().getConfiguration();
        conf.setLocale(locale);
        // Changes the app resources' configuration, so strings read after this call use the new
        // locale.
        getResources().updateConfiguration(conf, dm);
    }
}
