/*
 * Robolectric test for the formation screen. It lists three videos from the backend. Tapping a
 * video's thumbnail starts an ACTION_VIEW intent whose URI carries the video id in its "v" query
 * parameter.
 */
package go.boutique.affiliate.views.ui.affiliate;

import static go.boutique.affiliate.views.Rows.row;
import static go.boutique.affiliate.views.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormationActivityTest {

    @Test
    public void j33_formationTapStartsThePlayer() {
        TestBackend.start();
        FormationActivity activity = Robolectric.buildActivity(FormationActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The backend serves three formation videos, and settle lets them load before the count.
        assertEquals(3, list.getAdapter().getItemCount());

        View second = row(list, 1);
        assertEquals("Taking good product photos", text(second, R.id.txt_title));
        // The tap goes to the thumbnail inside the row, not the row itself.
        second.findViewById(R.id.youtube_thumbnail).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        // The video id is read from the intent data's "v" query parameter.
        assertEquals("aF2ndVideo02", player.getData().getQueryParameter("v"));
    }
}
