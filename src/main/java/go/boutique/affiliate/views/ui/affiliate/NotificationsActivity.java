/*
 * Loads the notifications for the signed-in affiliate and shows them in a single-column list, with
 * an empty-state layout when there are none. The request carries an Auth built from the stored uid
 * and affiliate id, and results and errors arrive through two observers registered before it is
 * sent. Errors only show a toast.
 */
package go.boutique.affiliate.views.ui.affiliate;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.Auth;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.viewmodels.NotificationsViewModel;
import go.boutique.affiliate.views.adapters.NotificationsAdapter;

/**
 * The affiliate's notifications and those sent to everyone; a row with an order opens it.
 */
public class NotificationsActivity extends AppCompatActivity {

    NotificationsViewModel viewModel;
    SharedPreferences sharedPreferences;
    NotificationsAdapter notificationsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        viewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);
        // Read at the end of onCreate for the uid and affiliate id sent with the request.
        sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        notificationsAdapter = new NotificationsAdapter(this);
        recyclerView.setAdapter(notificationsAdapter);

        viewModel.getNotificationsMutableLiveData.observe(this, notifications -> {
            // Shown only for an empty list, hidden once a later list has entries.
            findViewById(R.id.lay_empty_state).setVisibility(notifications.size() == 0 ? View.VISIBLE : View.GONE);
            notificationsAdapter.notifyList(notifications);
        });

        viewModel.errorGetNotificationsMutableLiveData.observe(this, errors -> {
            if (errors.getError() == EnumError.SERVER) {
                // Server errors show the server's message; all other kinds show the low-connection
                // text.
                Toast.makeText(this, errors.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, getString(R.string.low_connection), Toast.LENGTH_LONG).show();
            }
        });

        Auth auth = new Auth();
        // Without a stored session the request goes out with an empty uid and affiliate id 0.
        auth.setUid(sharedPreferences.getString("uui", ""));
        auth.setAff_id(sharedPreferences.getInt("customer_id", 0));
        viewModel.getNotifications(auth);
    }
}
