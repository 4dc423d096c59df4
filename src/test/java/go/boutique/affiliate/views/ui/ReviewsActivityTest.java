/*
 * Robolectric tests for the reviews screen of product 101 and its post form, which opens in a
 * dialog from the floating button. A blank form and a form without the review text are both
 * refused with the required-field toast. A complete form is posted, and the new review appears
 * first in the list. The second test recreates the screen after a post and checks that the list
 * holds each review exactly once.
 */
package go.boutique.affiliate.views.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.views.Rows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewsActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void j23_reviewsListedPostedReviewAppearsAndBlankFormRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsActivity.class).putExtra("product_id", 101);
        ReviewsActivity activity = Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
        TestBackend.settle();
        // The list reference is kept across the post, so later counts show the same adapter being
        // updated in place.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Product 101 starts with two reviews, the first by Omar B.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Omar B.", Rows.text(Rows.row(list, 0), R.id.txt_reviewer));

        activity.findViewById(R.id.extended_floating_action_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Sending the empty form shows the toast at once, with no backend request, so no settle is
        // needed here.
        sheet.findViewById(R.id.btn_send).performClick();
        assertEquals(activity.getString(R.string.this_field_is_required), ShadowToast.getTextOfLatestToast());

        // a name and an e-mail are not enough: the review itself is required too
        ((EditText) sheet.findViewById(R.id.edit_user_name)).setText("Rania D.");
        ((EditText) sheet.findViewById(R.id.edit_email)).setText("rania@shop.test");
        // The toast is reset so the next check proves a new toast appeared, not the one left over
        // from the first refusal.
        ShadowToast.reset();
        sheet.findViewById(R.id.btn_send).performClick();
        // Settling here would let any request land. The count staying at 2 shows that nothing was
        // posted.
        TestBackend.settle();
        assertEquals(activity.getString(R.string.this_field_is_required), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) sheet.findViewById(R.id.edit_review)).setText("Lovely colour.");
        // The same dialog is reused, so the name and e-mail typed earlier are still filled in.
        sheet.findViewById(R.id.btn_send).performClick();
        TestBackend.settle();
        assertEquals(activity.getString(R.string.thank_you_for_your_interest), ShadowToast.getTextOfLatestToast());
        // Two seeded reviews plus the posted one make 3, with the new review at position 0.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Rania D.", Rows.text(Rows.row(list, 0), R.id.txt_reviewer));
        assertEquals("Lovely colour.", Rows.text(Rows.row(list, 0), R.id.txt_review));
    }

    @Test
    public void j23_aRecreatedScreenListsTheReviewsOnceAfterAPost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsActivity.class).putExtra("product_id", 101);
        // The controller is kept so the activity can be recreated later.
        ActivityController<ReviewsActivity> controller = Robolectric.buildActivity(ReviewsActivity.class, intent).setup();
        TestBackend.settle();
        controller.get().findViewById(R.id.extended_floating_action_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_user_name)).setText("Rania D.");
        ((EditText) sheet.findViewById(R.id.edit_email)).setText("rania@shop.test");
        ((EditText) sheet.findViewById(R.id.edit_review)).setText("Lovely colour.");
        sheet.findViewById(R.id.btn_send).performClick();
        TestBackend.settle();

        // a rotation: the new screen loads its reviews once, and the post is not answered again
        controller.recreate();
        TestBackend.settle();
        // The expected 3 is the two seeded reviews plus the one post. A repeated load or a
        // replayed post answer would raise the count.
        assertEquals(3, ((RecyclerView) controller.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
