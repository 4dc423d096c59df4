/*
 * Robolectric test for the web page screen. The PAGE_TITLE extra is shown in the title view, and
 * the LINK extra is loaded into the WebView, whose shadow records the last loaded URL.
 */
package go.boutique.affiliate.views.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.TestBackend;
import go.boutique.affiliate.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void j37_webPageShowsTitleAndLoadsLink() {
        // The backend is started inside the test because this class has no setUp.
        TestBackend.start();
        String link = Config.WEB + "page/faq";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("LINK", link).putExtra("PAGE_TITLE", "FAQ");
        // No settle follows, because both the title and the URL come straight from the intent
        // extras.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("FAQ", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(link, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
