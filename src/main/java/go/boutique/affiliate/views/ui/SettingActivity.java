/*
 * Settings screen for the theme and the language. Each choice is written to the
 * "SHARED_PREFERENCES" file, and then the app is reopened at SplashActivity. Language options are
 * offered in a bottom sheet whose entries call setLocale with a language and country code.
 */
package go.boutique.affiliate.views.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivitySettingBinding;

import java.util.Locale;

public class SettingActivity extends AppCompatActivity {
    ActivitySettingBinding binding;
    /**
     * One editor is shared by the theme handler and setLocale.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    BottomSheetDialog bottomSheetDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_setting);
        sharedPreferences =getSharedPreferences("SHARED_PREFERENCES",MODE_PRIVATE);
        editor=sharedPreferences.edit();
        binding.layTheme.setOnClickListener(v->
        {
            // Only MODE_NIGHT_NO switches to "DARK"; any other mode, including following the
            // system, stores "LIGHT".
            if (AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_NO)
                editor.putString("MODE_NIGHT","DARK");
            else
                editor.putString("MODE_NIGHT","LIGHT");
            editor.apply();
            // finishAffinity closes every activity in this task so that none keeps the old theme
            // before the restart.
            finishAffinity();
            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
        });

        binding.layLanguage.setOnClickListener(v->
        {
            // A new sheet is made on each tap and kept in the field so that setLocale can dismiss
            // it.
            bottomSheetDialog=new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(R.layout.bottom_sheet_select_language);

            bottomSheetDialog.show();

            LinearLayout layEn,layAr,layFr,layDz;

            layEn=bottomSheetDialog.findViewById(R.id.lay_en);
            layAr=bottomSheetDialog.findViewById(R.id.lay_ar);
            layFr=bottomSheetDialog.findViewById(R.id.lay_fr);
            layDz=bottomSheetDialog.findViewById(R.id.lay_dz);


            layEn.setOnClickListener(v1 -> {
                setLocale("en","us");
            });

            layAr.setOnClickListener(v1 -> {
                setLocale("ar","sa");
            });

            layFr.setOnClickListener(v1 -> {
                setLocale("fr","fr");
            });

            layDz.setOnClickListener(v1 -> {
                // The lay_dz entry stores the "ar" language with the "eg" country code.
                setLocale("ar","eg");
            });
        });
    }

    /**
     * Both codes are stored, but the Locale is built from the language alone. The resources'
     * configuration is updated in place, then only this activity finishes before SplashActivity
     * starts.
     */
    public void setLocale(String language,String countryCode)
    {
        bottomSheetDialog.dismiss();
        editor.putString("LANGUAGE",language);
        editor.putString("COUNTRY_CODE",countryCode);
        editor.apply();
        Locale locale = new Locale(language);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration,metrics);
        finish();
        startActivity(new Intent(getApplicationContext(), SplashActivity.class));
    }

    public void onBack(View view){
        onBackPressed();
    }
}
