/*
 * Runs a five-page intro pager and then hands over to AuthenticationActivity. The
 * ONBOARDING_IS_LAUNCH preference defaults to true, and launchHomeScreen sets it to false before
 * leaving, so later launches with false go straight on. The layouts array drives the pager
 * adapter, the dot indicator and the bound for the Next button. The page change listener redraws
 * the dots and hides Next on the last page. That last page offers language choices, and setLocale
 * stores the choice, applies the language to the resources and also ends onboarding through
 * launchHomeScreen.
 */
package go.boutique.affiliate.views.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivityOnboardingBinding;

import java.util.Locale;

public class OnBoardingActivity extends AppCompatActivity {

   ActivityOnboardingBinding binding;
   SharedPreferences sharedPreferences;
   /**
    * A single editor is shared by launchHomeScreen and setLocale for every write this screen
    * makes.
    */
   SharedPreferences.Editor editor;
   private int[] layouts;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);

      sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);
      editor = sharedPreferences.edit();

      if (!sharedPreferences.getBoolean("ONBOARDING_IS_LAUNCH", true)) {
         // launchHomeScreen finishes the activity, but onCreate still runs to its end and sets up
         // the pager.
         launchHomeScreen();
      }

      // The order of this array is the page order. The last layout must contain the lay_en,
      // lay_ar, lay_fr and lay_dz views, because the adapter looks them up on the final position.
      layouts = new int[]{R.layout.fragment_first_onboarding, R.layout.fragment_second_onboarding, R.layout.fragment_third_onboarding,
         R.layout.fragment_fourth_onboarding, R.layout.fragment_fifth_onboarding};

      // Page 0 is highlighted here because the page change listener is attached only afterwards.
      addBottomDots(0);

      ViewPagerAdapter adapter = new ViewPagerAdapter();
      binding.viewPager.setAdapter(adapter);
      binding.viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

      // Moves to the next page while that index stays below layouts.length. On index 3 it goes to
      // 4. On index 4, getItem returns 5, which equals the length, so nothing happens.
      binding.btnNext.setOnClickListener(v -> {
         int item = getItem();
         if (item < layouts.length) {
            binding.viewPager.setCurrentItem(item);
         }
      });
   }


   /**
    * Rebuilds the whole indicator on each call. It removes the old views, adds one TextView per
    * layout that shows an HTML character entity as its glyph at size 35 in the cultured color, and
    * then recolors the current page's dot with the accent color. The length check keeps an empty
    * layouts array from indexing dots[currentPage].
    */
   private void addBottomDots(int currentPage) {
      TextView[] dots = new TextView[layouts.length];
      binding.layoutDots.removeAllViews();
      for (int i = 0; i < dots.length; i++) {
         dots[i] = new TextView(this);
         dots[i].setText(Html.fromHtml("&#95;", Html.FROM_HTML_MODE_LEGACY));
         dots[i].setTextSize(35);
         dots[i].setTextColor(ContextCompat.getColor(this, R.color.cultured));
         binding.layoutDots.addView(dots[i]);
      }

      if (dots.length > 0) dots[currentPage].setTextColor(ContextCompat.getColor(this, R.color.color_accent));
   }

   private int getItem() {
      return binding.viewPager.getCurrentItem() + 1;
   }

   ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageSelected(final int position) {
         addBottomDots(position);
         // The last index is layouts.length - 1, which is 4 for the five layouts. Next is made
         // INVISIBLE there, so it keeps its space in the layout.
         if (position == layouts.length - 1) {
            binding.btnNext.setVisibility(View.INVISIBLE);
         } else {
            binding.btnNext.setVisibility(View.VISIBLE);
         }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
   };

   private void launchHomeScreen() {
      editor.putBoolean("ONBOARDING_IS_LAUNCH", false);
      editor.apply();
      startActivity(new Intent(OnBoardingActivity.this, AuthenticationActivity.class));
      finish();
   }

   private class ViewPagerAdapter extends PagerAdapter {

      public ViewPagerAdapter() {
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // The page is inflated without attaching to the container, added to the container
         // explicitly below, and returned as the key object. isViewFromObject then matches that
         // key by identity.
         View view = layoutInflater.inflate(layouts[position], container, false);

         // the last page holds the language choice
         if (position == layouts.length - 1) {
            LinearLayout layoutEN = view.findViewById(R.id.lay_en), layoutAR = view.findViewById(R.id.lay_ar), layoutFR = view.findViewById(R.id.lay_fr), layoutDZ = view.findViewById(R.id.lay_dz);
            // Each language row saves its own language and country code pair and then leaves
            // onboarding through setLocale.
            layoutEN.setOnClickListener(v -> setLocale("en", "us"));
            layoutAR.setOnClickListener(v -> setLocale("ar", "sa"));
            layoutFR.setOnClickListener(v -> setLocale("fr", "fr"));
            layoutDZ.setOnClickListener(v -> setLocale("ar", "eg"));
         }
         container.addView(view);
         return view;
      }

      @Override
      public int getCount() {
         return layouts.length;
      }

      @Override
      public boolean isViewFromObject(View view, Object obj) {
         return view == obj;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         View view = (View) object;
         container.removeView(view);
      }
   }

   /**
    * Both values are saved to preferences, but the Locale is built from the language alone, so the
    * country code only reaches storage. After the resources are updated, launchHomeScreen clears
    * the onboarding flag and opens AuthenticationActivity.
    */
   public void setLocale(String language, String countryCode) {
      editor.putString("LANGUAGE", language);
      editor.putString("COUNTRY_CODE", countryCode);
      editor.apply();
      Locale myLocale = new Locale(language);
      DisplayMetrics metrics = getResources().getDisplayMetrics();
      Configuration config = getResources().getConfiguration();
      config.setLocale(myLocale);
      getResources().updateConfiguration(config, metrics);
      launchHomeScreen();
   }
}
