/*
 * Picks the first screen after a fixed delay, once the stored night mode and locale are applied
 * and a background fetch of shop settings into preferences has been started. The settings request
 * and the delayed navigation run independently, so the next screen can open before the settings
 * are stored. Navigation checks the onboarding flag first, then the session flag.
 */
package go.boutique.affiliate.views.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import go.boutique.affiliate.R;
import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.views.ui.main.MainActivity;

import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. Applies the stored theme and language, stores the shop settings from the server, then
 * opens onboarding on the first launch, else the login screen without a session, else the main
 * screen.
 */
public class SplashActivity extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    /**
     * Kept as a field so the settings callback can write through it after onCreate has returned.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPreferences = getSharedPreferences(Config.KEY_SHARED_PREFERENCES, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // SettingActivity stores "DARK" or "LIGHT"; nothing stored keeps the system's mode.
        String modeNight = sharedPreferences.getString(Config.MODE_NIGHT, "");
        // Set before super.onCreate so this screen is created in the chosen mode.
        if (modeNight.equals(Config.DARK)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (modeNight.equals(Config.LIGHT)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Without stored values, the device's default language and country are used.
        setLocale(sharedPreferences.getString(Config.LANGUAGE, Locale.getDefault().getLanguage()),
                sharedPreferences.getString(Config.COUNTRY_CODE, Locale.getDefault().getCountry()));

        ApiLaravel.getInstance().getSettings().enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                if (response.isSuccessful()) {
                    // Each setting is stored under the key the server sent.
                    for (Map.Entry<String, String> setting : response.body().entrySet()) {
                        // Read with getFloat by the payment request, so it is stored as a float.
                        if (setting.getKey().equals(Config.min_requested_amount)) {
                            // A value that is not a number makes parseFloat throw.
                            editor.putFloat(setting.getKey(), Float.parseFloat(setting.getValue()));
                        } else {
                            editor.putString(setting.getKey(), setting.getValue());
                        }
                    }
                    // All settings from one response are written in a single apply.
                    editor.apply();
                }
            }

            // On failure nothing is written, so settings stored by an earlier launch stay in
            // place.
            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable throwable) {
            }
        });

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent intent;
            // The onboarding flag defaults to true, so a fresh install opens onboarding; the
            // session flag defaults to false, so without a stored session the login screen opens.
            if (sharedPreferences.getBoolean(Config.ONBOARDING_IS_LAUNCH, true)) {
                intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
            } else if (!sharedPreferences.getBoolean(Config.SESSION, false)) {
                intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), MainActivity.class);
            }
            startActivity(intent);
            // Finished so that going back from the next screen does not return here.
            finish();
        }, Config.SPLASH_DISPLAY_LENGTH);
    }

    public void setLocale(String lang, String country) {
        // Updates the configuration of this Activity's resources with the given language and
        // country.
        Locale locale = new Locale(lang, country);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration conf = getResources().getConfiguration();
        conf.setLocale(locale);
        getResources().updateConfiguration(conf, dm);
    }
}
