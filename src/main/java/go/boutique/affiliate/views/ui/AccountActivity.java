/*
 * Account screen whose logout row deletes every value in the app's SHARED_PREFERENCES file. It
 * then signs the user out of Firebase, Facebook and the Google sign-in client, and opens the
 * authentication screen. onBack simply runs the normal back navigation.
 */
package go.boutique.affiliate.views.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivityAccountBinding;

public class AccountActivity extends AppCompatActivity
{

    ActivityAccountBinding binding;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account);

        sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        binding.layLogout.setOnClickListener(v ->
        {
            // Clearing the whole file removes the SESSION flag and the saved customer fields, not
            // just one key.
            editor.clear().apply();
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();
            // This client is built with the games sign-in options, not the options used when
            // signing in.
            GoogleSignIn.getClient(getApplicationContext(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
            startActivity(new Intent(getApplicationContext(), AuthenticationActivity.class));
        });
    }


    /**
     * Takes a View so it fits the click-handler signature.
     */
    public void onBack(View v)
    {
        onBackPressed();
    }
}
