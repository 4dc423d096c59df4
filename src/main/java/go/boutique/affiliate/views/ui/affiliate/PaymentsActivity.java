/*
 * Loads the signed-in affiliate's payment requests and shows them in a single-column list, with an
 * empty-state layout when there are none. An Auth built from the stored uid and affiliate id goes
 * with the request, and the list and any error come back through the two observers set up before
 * it. Errors only show a toast.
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
import go.boutique.affiliate.viewmodels.PaymentsViewModel;
import go.boutique.affiliate.views.adapters.PaymentsAdapter;

/**
 * The affiliate's payment requests, pending and paid.
 */
public class PaymentsActivity extends AppCompatActivity {

    PaymentsViewModel viewModel;
    SharedPreferences sharedPreferences;
    PaymentsAdapter paymentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);
        viewModel = new ViewModelProvider(this).get(PaymentsViewModel.class);
        // Source of the uid and affiliate id put into the Auth below.
        sharedPreferences = getSharedPreferences("SHARED_PREFERENCES", MODE_PRIVATE);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        paymentsAdapter = new PaymentsAdapter(this);
        recyclerView.setAdapter(paymentsAdapter);

        viewModel.getPaymentsMutableLiveData.observe(this, payments -> {
            // The empty state appears only for an empty list.
            findViewById(R.id.lay_empty_state).setVisibility(payments.size() == 0 ? View.VISIBLE : View.GONE);
            paymentsAdapter.notifyList(payments);
        });

        viewModel.errorGetPaymentsMutableLiveData.observe(this, errors -> {
            // A server error shows the server's message; any other kind of error shows the
            // low-connection text.
            if (errors.getError() == EnumError.SERVER) {
                Toast.makeText(this, errors.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, getString(R.string.low_connection), Toast.LENGTH_LONG).show();
            }
        });

        Auth auth = new Auth();
        // Missing session values fall back to an empty uid and affiliate id 0.
        auth.setUid(sharedPreferences.getString("uui", ""));
        auth.setAff_id(sharedPreferences.getInt("customer_id", 0));
        viewModel.getPayments(auth);
    }
}
