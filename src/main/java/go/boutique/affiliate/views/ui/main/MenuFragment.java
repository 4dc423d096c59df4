/*
 * Builds the app's menu screen, where each row opens another screen, a web page, a share sheet or
 * the rating flow. When the view is created it reads the app's private preferences and starts
 * fetching in-app review info in the background. The rows read what they need from those
 * preferences only when tapped. The account row is shown only while the stored session flag is
 * true. The rate row uses the cached review info if the fetch has finished, and otherwise falls
 * back to a dialog that links to the store page.
 */
package go.boutique.affiliate.views.ui.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.FragmentMenuBinding;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.views.ui.AccountActivity;
import go.boutique.affiliate.views.ui.OrdersActivity;
import go.boutique.affiliate.views.ui.SettingActivity;
import go.boutique.affiliate.views.ui.WebViewActivity;
import go.boutique.affiliate.views.ui.affiliate.FormationActivity;
import go.boutique.affiliate.views.ui.affiliate.NotificationsActivity;
import go.boutique.affiliate.views.ui.affiliate.PaymentsActivity;
import go.boutique.affiliate.views.ui.affiliate.ShippingZonesActivity;

public class MenuFragment extends Fragment {

    /**
     * View binding for the inflated layout; set in onCreateView and cleared in onDestroyView.
     */
    FragmentMenuBinding binding;

    /**
     * Stays null until the review-info request succeeds; the rate row checks it to choose between
     * the in-app flow and the fallback dialog.
     */
    ReviewInfo reviewInfo;
    ReviewManager reviewManager;
    SharedPreferences sharedPreferences;
    /**
     * Opened here but not written to anywhere in this class.
     */
    SharedPreferences.Editor editor;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMenuBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // The same preference file name is read by the other screens in this package, so keys such
        // as the session flag and page links are shared with them.
        sharedPreferences = getActivity().getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        reviewManager = ReviewManagerFactory.create(getActivity());
        // The request runs asynchronously, so a tap on the rate row that comes before it finishes
        // still finds reviewInfo null and takes the fallback path.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            // A failed request leaves reviewInfo null, so the fallback dialog is used.
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });

        // The flag defaults to false, so the account row stays hidden when no session has ever
        // been stored.
        if (sharedPreferences.getBoolean("SESSION", false)) {
            binding.layAccount.setVisibility(View.VISIBLE);
        } else {
            binding.layAccount.setVisibility(View.GONE);
        }

        binding.laySetting.setVisibility(View.VISIBLE);

        binding.layInvite.setVisibility(View.VISIBLE);
        binding.layPrivacyPolicy.setVisibility(View.VISIBLE);
        binding.layTermsAndConditions.setVisibility(View.VISIBLE);

        binding.layAccount.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), AccountActivity.class)));

        binding.laySetting.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), SettingActivity.class)));

        binding.layMyOrders.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), OrdersActivity.class));
        });

        binding.layPayments.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), PaymentsActivity.class));
        });

        binding.layPlayStore.setOnClickListener(view1 -> {
            if (reviewInfo != null) {
                // The flow runs on top of the host activity, using the info cached by the earlier
                // request.
                Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
                flow.addOnCompleteListener(task -> {
                    // A failed flow takes the same fallback path as missing review info.
                    if (!task.isSuccessful()) {
                        showRateAppFallbackDialog();
                    } else {
                        // Success only means the flow completed, so the message thanks the user
                        // without checking whether a rating was given.
                        Toast.makeText(getActivity(), getString(R.string.thank_you_for_your_interest), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                showRateAppFallbackDialog();
            }
        });

        binding.layInvite.setOnClickListener(view1 -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // When no invitation message is stored the share text is an empty string.
            sendIntent.putExtra(Intent.EXTRA_TEXT, sharedPreferences.getString("invitation_message", ""));
            sendIntent.setType("text/plain");
            // The send intent names no target, so the system chooses which app shares the plain
            // text.
            startActivity(sendIntent);
        });

        binding.layNotification.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), NotificationsActivity.class));
        });

        binding.layDeliveryFee.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), ShippingZonesActivity.class));
        });

        binding.layFormation.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), FormationActivity.class));
        });

        binding.layPrivacyPolicy.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // Each web-page row passes a link stored under a Config key, which is an empty string
            // if none is stored, together with a localised title for the page header.
            intent.putExtra("LINK", sharedPreferences.getString(Config.privacy_policy, ""));
            intent.putExtra("PAGE_TITLE", getString(R.string.privacy_policy));
            startActivity(intent);
        });

        binding.layTermsAndConditions.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("LINK", sharedPreferences.getString(Config.terms_conditions, ""));
            intent.putExtra("PAGE_TITLE", getString(R.string.terms_and_conditions));
            startActivity(intent);
        });

        binding.layAboutUs.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("LINK", sharedPreferences.getString(Config.about_us, ""));
            intent.putExtra("PAGE_TITLE", getString(R.string.about_us));
            startActivity(intent);

        });

        binding.layFaq.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("LINK", sharedPreferences.getString(Config.faq, ""));
            intent.putExtra("PAGE_TITLE", getString(R.string.faq));
            startActivity(intent);

        });

        binding.layNewsAnnouncements.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("LINK", sharedPreferences.getString(Config.news_announcements, ""));
            intent.putExtra("PAGE_TITLE", getString(R.string.news_announcements));
            startActivity(intent);
        });

        binding.layMarketingAdviceIdeas.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("LINK", sharedPreferences.getString(Config.marketing_advice_ideas, ""));
            intent.putExtra("PAGE_TITLE", getString(R.string.marketing_advice_ideas));
            startActivity(intent);
        });

        return view;
    }

    /**
     * Offers to open the app's store listing, or to close the dialog with the neutral button.
     */
    private void showRateAppFallbackDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The store listing URL is built from this app's own package name, so it stays
                    // correct under any application id.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
                    startActivity(intent);
                })
                .setNeutralButton(R.string.rate_btn_nut, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // destroyed views.
        binding = null;
    }

}
