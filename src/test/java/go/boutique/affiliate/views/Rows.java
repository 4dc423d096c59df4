package go.boutique.affiliate.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.utils.Config;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helpers of the affiliate screens: the seeded affiliate's session, a fragment host, one bound row. */
public final class Rows {
    private Rows() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Config.KEY_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The seeded affiliate (customer 7) as the sign-in stores it. */
    public static void signIn() {
        prefs().edit().putInt("customer_id", 7).putString("uui", "uid-amina").putBoolean("SESSION", true).commit();
    }

    /** A plain activity hosting the fragment (the fragments need nothing of MainActivity). */
    public static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestBackend.settle();
        return activity;
    }

    /** Row {@code position} of the list as its adapter creates and binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
