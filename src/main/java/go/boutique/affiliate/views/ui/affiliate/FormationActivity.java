/*
 * Loads the training list through FormationViewModel and shows it in a single-column list, with an
 * empty-state layout when it has no entries. Results and errors arrive through two observers
 * registered before the single request at the end of onCreate. Errors only show a toast.
 */
package go.boutique.affiliate.views.ui.affiliate;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.viewmodels.FormationViewModel;
import go.boutique.affiliate.views.adapters.FormationAdapter;

/**
 * Training videos. The adapter is given this Activity, which the YouTube player intent needs.
 */
public class FormationActivity extends AppCompatActivity {

    FormationViewModel viewModel;
    FormationAdapter formationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formation);
        viewModel = new ViewModelProvider(this).get(FormationViewModel.class);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // One span, so the grid acts as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        formationAdapter = new FormationAdapter(this);
        recyclerView.setAdapter(formationAdapter);

        viewModel.getFormationsMutableLiveData.observe(this, formations -> {
            // The empty state shows only for an empty list and hides again once a later list has
            // entries.
            findViewById(R.id.lay_empty_state).setVisibility(formations.size() == 0 ? View.VISIBLE : View.GONE);
            formationAdapter.notifyList(formations);
        });

        viewModel.errorGetFormationsMutableLiveData.observe(this, errors -> {
            // A server error shows the server's message; any other kind shows the low-connection
            // text.
            if (errors.getError() == EnumError.SERVER) {
                Toast.makeText(this, errors.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, getString(R.string.low_connection), Toast.LENGTH_LONG).show();
            }
        });

        viewModel.getFormations();
    }
}
