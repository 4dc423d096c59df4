/*
 * Runs the app's main screen. A bottom navigation bar switches between four tagged fragments in
 * one container, and the cart item opens a separate activity instead. The screen also has a search
 * field, a support-contact dialog and a Google Play in-app update check. onCreate wires all of
 * this, then initializePage asks MainViewModel for the customer when the session flag in shared
 * preferences is set. The observed customer is saved to preferences and then either blocked by
 * role or asked for a phone number, which goes back through putCustomer. The preferences file is
 * the shared state: ids, session flag and shop contact values read by the dialogs and requests.
 */
package go.boutique.affiliate.views.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivityMainBinding;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.Billing;
import go.boutique.affiliate.models.woocommerce.Customer;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.viewmodels.MainViewModel;
import go.boutique.affiliate.views.ui.CartActivity;
import go.boutique.affiliate.views.ui.SearchActivity;

public class MainActivity extends AppCompatActivity {

    MainViewModel viewModel;
    ActivityMainBinding binding;
    ProgressDialog progressDialog;
    FragmentManager fragmentManager;
    ListManagement listManagement;
    /**
     * Only created when a loaded customer's phone is shorter than 9 characters. It is not
     * cancelable, so the put-customer success observer is the only place that closes it.
     */
    Dialog dialogVerificationPhoneNumber;

    SharedPreferences sharedPreferences;
    /**
     * A single editor shared by both customer observers. Each observer calls apply right after its
     * puts, so values are written asynchronously without blocking the UI thread.
     */
    SharedPreferences.Editor editor;

    Button btn;

    /**
     * onResume re-selects this tab. The cart item never updates it, so after returning from the
     * cart activity the navigation goes back to the last fragment tab instead of staying on cart.
     */
    int lastSelectedItemId = R.id.navigation_home;


    AppUpdateManager appUpdateManager;
    /**
     * Kept in a field so the same instance can be unregistered from the INSTALLED branch and from
     * onStop.
     */
    InstallStateUpdatedListener installStateUpdatedListener;

    /**
     * Set on every back press and cleared by a delayed task two seconds later. A press that finds
     * it already set opens the exit dialog.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // One private preferences file feeds initializePage (session flag, customer_id, uui), the
        // support dialog (shop_* values) and the welcome toast (username).
        sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.response));
        progressDialog.setMessage(getString(R.string.in_progress));
        progressDialog.setCancelable(false);


        fragmentManager = getSupportFragmentManager();

        // Passing null turns off the navigation bar's tint, so menu icons keep the colors of their
        // own drawables.
        binding.navView.setItemIconTintList(null);

        // Each fragment tab does the same steps. It remembers the tab, then shows the fragment
        // with that tag if one exists or adds a new one under that tag. Then it hides every other
        // tagged fragment it finds. Each show, add and hide is its own committed transaction,
        // executed asynchronously in order. Returning true lets the bar mark the item as selected.
        binding.navView.setOnItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.navigation_home:

                    lastSelectedItemId = R.id.navigation_home;
                    // Looking up by tag decides between show and add, so each fragment is created
                    // once and keeps its state while hidden. A tag string renamed here must also
                    // be renamed in every other case that hides it.
                    if (fragmentManager.findFragmentByTag("home") != null) {
                        fragmentManager
                                .beginTransaction()
                                .show(fragmentManager.findFragmentByTag("home"))
                                .commit();
                    } else {
                        fragmentManager
                                .beginTransaction()
                                .add(R.id.nav_host_fragment_activity_main, new HomeFragment(), "home")
                                .commit();
                    }

                    if (fragmentManager.findFragmentByTag("categories") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("categories"))
                                .commit();
                    }
                    if (fragmentManager.findFragmentByTag("cart") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("cart"))
                                .commit();
                    }

                    if (fragmentManager.findFragmentByTag("referral") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("referral"))
                                .commit();
                    }

                    if (fragmentManager.findFragmentByTag("menu") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("menu"))
                                .commit();

                    }

                    break;
                case R.id.navigation_categories:
                    lastSelectedItemId = R.id.navigation_categories;
                    if (fragmentManager.findFragmentByTag("categories") != null) {
                        fragmentManager
                                .beginTransaction()
                                .show(fragmentManager.findFragmentByTag("categories"))
                                .commit();
                    } else {
                        fragmentManager
                                .beginTransaction()
                                .add(R.id.nav_host_fragment_activity_main, new ProductCategoriesFragment(), "categories")
                                .commit();
                    }

                    if (fragmentManager.findFragmentByTag("home") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("home"))
                                .commit();
                    }
                    if (fragmentManager.findFragmentByTag("cart") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("cart"))
                                .commit();
                    }

                    if (fragmentManager.findFragmentByTag("referral") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("referral"))
                                .commit();
                    }

                    if (fragmentManager.findFragmentByTag("menu") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("menu"))
                                .commit();
                    }


                    break;
                case R.id.navigation_cart:
                    // The cart opens as its own activity, so no fragment is hidden and
                    // lastSelectedItemId is left unchanged.
                    Intent cart = new Intent(getApplicationContext(), CartActivity.class);
                    startActivity(cart);
                    break;
                case R.id.navigation_referrals:
                    lastSelectedItemId = R.id.navigation_referrals;
                    if (fragmentManager.findFragmentByTag("referral") != null) {
                        fragmentManager
                                .beginTransaction()
                                .show(fragmentManager.findFragmentByTag("referral"))
                                .commit();
                    } else {
                        fragmentManager
                                .beginTransaction()
                                .add(R.id.nav_host_fragment_activity_main, new ReferralsFragment(), "referral")
                                .commit();

                    }

                    if (fragmentManager.findFragmentByTag("home") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("home"))
                                .commit();
                    }
                    if (fragmentManager.findFragmentByTag("categories") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("categories"))
                                .commit();
                    }
                    if (fragmentManager.findFragmentByTag("cart") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("cart"))
                                .commit();
                    }

                    if (fragmentManager.findFragmentByTag("menu") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("menu"))
                                .commit();
                    }

                    break;
                case R.id.navigation_menu:
                    lastSelectedItemId = R.id.navigation_menu;
                    if (fragmentManager.findFragmentByTag("menu") != null) {
                        fragmentManager
                                .beginTransaction()
                                .show(fragmentManager.findFragmentByTag("menu"))
                                .commit();
                    } else {
                        fragmentManager
                                .beginTransaction()
                                .add(R.id.nav_host_fragment_activity_main, new MenuFragment(), "menu")
                                .commit();
                    }

                    if (fragmentManager.findFragmentByTag("home") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("home"))
                                .commit();
                    }
                    if (fragmentManager.findFragmentByTag("categories") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("categories"))
                                .commit();
                    }
                    if (fragmentManager.findFragmentByTag("cart") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("cart"))
                                .commit();
                    }

                    if (fragmentManager.findFragmentByTag("referral") != null) {
                        fragmentManager
                                .beginTransaction()
                                .hide(fragmentManager.findFragmentByTag("referral"))
                                .commit();
                    }


                    break;
            }
            return true;
        });


        // Must exist before initializePage runs, because setCartCount reads the saved cart list
        // through it.
        listManagement = new ListManagement(getApplicationContext());


        /*Update application*/
        /*Récupérer une instance de AppUpdateManager*/
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        /*Vérifier mise à jour Google Play*/
        installStateUpdatedListener = installState -> {
            // Once the update is installed the listener is no longer needed and removes itself.
            // onStop also removes it, and only onCreate registers it again.
            if (installState.installStatus() == InstallStatus.INSTALLED) {

                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            }
        };


        appUpdateManager.registerListener(installStateUpdatedListener);

        /*Demander des informations de mise à jour et vérifier mise à jour*/
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> {
            // Only an update that is available and allowed as IMMEDIATE starts the flow; any other
            // result is ignored silently.
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // The outcome comes back through onActivityResult under the same
                    // Config.IN_APP_UPDATE request code.
                    appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, MainActivity.this, Config.IN_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

        // Reacts only to the keyboard's search action. Returning true consumes it, and any other
        // action returns false so the default handling still runs.
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Text of only spaces counts as empty, so "   " shows the required-field toast and
                // nothing is launched.
                if (binding.editSearch.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.this_field_is_required), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                    // The untrimmed text is passed, so leading or trailing spaces reach
                    // SearchActivity unchanged.
                    intent.putExtra("SEARCH", binding.editSearch.getText().toString());
                    startActivity(intent);
                }
                return true;
            }
            return false;
        });

        // A new support dialog is built on each tap. Every contact row reads its value from
        // preferences at click time, so a value saved later is picked up without rebuilding
        // anything.
        binding.imgSupport.setOnClickListener(view -> {
            Dialog dialog = new Dialog(MainActivity.this, R.style.AppTheme_Light);
            dialog.setContentView(R.layout.dialog_support);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            LinearLayout lay_whatsapp = dialog.findViewById(R.id.lay_whatsapp);
            LinearLayout lay_phone = dialog.findViewById(R.id.lay_phone);
            LinearLayout lay_fb_group = dialog.findViewById(R.id.lay_fb_group);
            LinearLayout lay_messenger = dialog.findViewById(R.id.lay_messenger);
            LinearLayout lay_ticket = dialog.findViewById(R.id.lay_ticket);

            lay_whatsapp.setOnClickListener(view1 -> {
                // Prepending the empty string makes sure a String is concatenated for the jid
                // below. An unset shop_whatsapp formats an empty string.
                String smsNumber = "" + PhoneNumberUtils.formatNumber(sharedPreferences.getString("shop_whatsapp", ""));
                try {
                    // The intent is pinned to a single package and component. If that app is not
                    // installed, startActivity throws and the broad catch below shows the
                    // not-found toast.
                    Intent sendIntent = new Intent("android.intent.action.MAIN");
                    sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                    sendIntent.putExtra("jid", smsNumber + "@s.whatsapp.net"); //phone number without "+" prefix
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
                }
            });

            lay_phone.setOnClickListener(view1 -> {

                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // An unset shop_phone still opens the dialer, just with an empty "tel:"
                    // number.
                    intent.setData(Uri.parse("tel:" + sharedPreferences.getString("shop_phone", "")));
                    startActivity(intent);

                } catch (ActivityNotFoundException activityException) {
                    Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
                }

            });


            lay_fb_group.setOnClickListener(view1 -> {
                try {

                    String shopFacebookGroup = sharedPreferences.getString("shop_facebook_group", "");

                    String url;
                    if (shopFacebookGroup.startsWith("http://") || shopFacebookGroup.startsWith("https://")) {
                        url = shopFacebookGroup;
                    } else {
                        url = "http://" + shopFacebookGroup;
                    }
                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browse);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.url_invalid), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            });


            lay_messenger.setOnClickListener(view1 -> {

                try {
                    // Builds an app deep link from the stored shop_messenger value. When no app
                    // handles the scheme, the not-found toast is shown.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://messaging/" + sharedPreferences.getString("shop_messenger", "")));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
                }

            });


            lay_ticket.setOnClickListener(v -> {
                try {
                    // Uri.fromParts builds a mailto URI addressed to shop_email. The chooser lets
                    // the user pick a mail app, titled with the report-a-problem string.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", sharedPreferences.getString("shop_email", ""), null));
                    startActivity(Intent.createChooser(intent, getString(R.string.report_a_problem)));

                } catch (ActivityNotFoundException ae) {
                    Toast.makeText(getApplicationContext(), getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
                }
            });

            dialog.show();

        });


        /*get Customer*/
        viewModel.getCustomerMutableLiveData.observe(this, customer -> {
            // First and last names are joined with a space.
            editor.putString("full_name", (customer.getFirst_name() + " " + customer.getLast_name()));
            editor.putString("aff_phone", customer.getBilling().getPhone());
            editor.apply();

            // A role equal to "black" in any letter case gets a blocking, non-cancelable alert
            // whose only button closes every activity in the task through finishAffinity.
            if (customer.getRole().equalsIgnoreCase("black")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getString(R.string.your_account_has_been_reported_by_the_administrator));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.exit), (dialogInterface, i) -> {
                    finishAffinity();

                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {

                // Any stored billing phone shorter than 9 characters asks for a new number. An
                // empty phone (length 0) opens the dialog, and "0612345678" (length 10) does not.
                if (customer.getBilling().getPhone().length() < 9) {
                    dialogVerificationPhoneNumber = new Dialog(MainActivity.this, R.style.AppTheme_Light);
                    dialogVerificationPhoneNumber.setContentView(R.layout.dialog_verification_phone_number);
                    dialogVerificationPhoneNumber.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogVerificationPhoneNumber.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialogVerificationPhoneNumber.setCancelable(false);
                    dialogVerificationPhoneNumber.setCanceledOnTouchOutside(false);
                    EditText editText = dialogVerificationPhoneNumber.findViewById(R.id.edit_phone);
                    btn = dialogVerificationPhoneNumber.findViewById(R.id.btn);

                    btn.setOnClickListener(v -> {

                        // A number is accepted only with at least 10 characters and a leading 09,
                        // 07, 06 or 05. For example "612345678" fails on length and "0812345678"
                        // fails on prefix, while "0612345678" passes. Only the length is checked,
                        // so spaces and symbols count toward it.
                        if (editText.getText().toString().length() < 10 || (!(editText.getText().toString().startsWith("09") || editText.getText().toString().startsWith("07") || editText.getText().toString().startsWith("06") || editText.getText().toString().startsWith("05")))) {
                            editText.setError(getString(R.string.fui_invalid_phone_number));
                            Toast.makeText(this, getString(R.string.fui_invalid_phone_number), Toast.LENGTH_SHORT).show();

                        } else {

                            // Shown before the request and dismissed by the success or the error
                            // observer, whichever result arrives.
                            progressDialog.show();

                            Customer customer1 = new Customer();


                            Billing billing = new Billing();

                            String shopPhoneCountryCode = Util.getCountryZipCode(MainActivity.this);
                            // Util.getCountryZipCode supplies the code, and replaceAll removes
                            // every occurrence of "+" followed by that code. The code is put into
                            // a regex unescaped.
                            String phoneNumberFormatted = editText.getText().toString().replaceAll("\\+" + shopPhoneCountryCode, "");

                            // Strips spaces, parentheses and hyphens. For example "06 12-34 (56)
                            // 78" passes validation and is sent as "0612345678".
                            phoneNumberFormatted = phoneNumberFormatted
                                    .replaceAll(" ", "")
                                    .replaceAll("\\(", "")
                                    .replaceAll("\\)", "")
                                    .replaceAll("-", "");

                            billing.setPhone(phoneNumberFormatted);


                            // Only uid, id and billing are set on the outgoing customer. The id
                            // and uid come from the same preference keys initializePage uses, with
                            // defaults 0 and "".
                            customer1.setUid(sharedPreferences.getString("uui", ""));
                            customer1.setId(sharedPreferences.getInt("customer_id", 0));
                            customer1.setBilling(billing);
                            viewModel.putCustomer(customer1);
                        }
                    });
                    dialogVerificationPhoneNumber.show();

                }

            }
        });


        /*put Customer*/
        viewModel.putCustomerMutableLiveData.observe(this, customer -> {
            // Stores the phone the server returned, not the typed text. This is the same key the
            // get-customer observer writes.
            editor.putString("aff_phone", customer.getBilling().getPhone());
            editor.apply();
            progressDialog.dismiss();
            // Relies on the verification dialog existing. putCustomer is only called from that
            // dialog's button, so it has been created before this result arrives.
            dialogVerificationPhoneNumber.dismiss();

            Toast.makeText(MainActivity.this, getString(R.string.welcome) + " " + sharedPreferences.getString("username", ""), Toast.LENGTH_SHORT).show();

        });

        /*Error put Customer*/
        viewModel.errorPutCustomerMutableLiveData.observe(this, errors -> {
            // On a failed update this launches MainActivity again instead of retrying the request
            // in place, and this one ends.
            progressDialog.dismiss();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            Toast.makeText(MainActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        });


        // Notification permission is a runtime permission only from API 33 (TIRAMISU) on, so older
        // versions skip the request. It is asked with request code 1 only while not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }


        initializePage();

    }

    private void initializePage() {
        // Without the SESSION flag no customer is loaded, so none of the customer observers fire
        // and only the cart badge is set.
        if (sharedPreferences.getBoolean("SESSION", false)) {
            Auth authentication = new Auth();

            authentication.setAff_id(sharedPreferences.getInt("customer_id", 0));
            authentication.setUid(sharedPreferences.getString("uui", ""));

            viewModel.getCustomer(authentication);
        }

        setCartCount();

    }


    public void setCartCount() {

        // The badge shows the number of entries in the saved cart list, not a sum of quantities.
        // An empty list sets it to 0.
        binding.navView.getOrCreateBadge(R.id.navigation_cart).setNumber(listManagement.loadDataCart().size());

    }


    public void cart(View view) {
        // Opens the same cart activity as the navigation item, without touching the selected tab.
        Intent cart = new Intent(getApplicationContext(), CartActivity.class);
        startActivity(cart);
    }

    public void refresh(View view) {
        // Starts a fresh MainActivity without finishing this one, so the current instance stays
        // underneath it in the back stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the in-app update request is handled here. Any result other than RESULT_OK, such as
        // the user cancelling the update, is just logged.
        if (requestCode == Config.IN_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.e("TAG", "onActivityResult: app download failed");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // setSelectedItemId goes through the item-selected listener set in onCreate. That is how
        // the home fragment is first added, and how the last fragment tab is shown again on each
        // resume.
        binding.navView.setSelectedItemId(lastSelectedItemId);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without this the listener would stay registered after the screen stops. Nothing
        // re-registers it when the activity comes back from stopped.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the badge when coming back, for example after items were added or removed in
        // the cart activity.
        setCartCount();
    }

    @Override
    public void onBackPressed() {
        // The exit confirmation only appears when back is pressed twice within two seconds
        if (doubleBackToExitPressedOnce) {

            // The dialog's confirm button ends every activity in the task, and cancel does
            // nothing. super.onBackPressed is never called, so back alone never closes this
            // screen.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.exit))
                    .setMessage(getString(R.string.exit_message))
                    .setPositiveButton(getString(R.string.yes_i_confirm), (dialog, which) -> finishAffinity())
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();

        }

        // Runs on every press, including the one that opened the dialog. For example, presses at 0
        // s and 1.5 s open the dialog, and the reset posted at 0 s clears the flag at 2 s.
        doubleBackToExitPressedOnce = true;

        // Each press posts its own 2000 ms reset on a Handler bound to the current thread's
        // looper. Earlier resets are not cancelled, so the oldest pending one clears the flag
        // first.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen (after a rotation) loads afresh, so it must not get these results replayed.
        getViewModelStore().clear();
    }
}
