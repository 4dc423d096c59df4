package go.boutique.affiliate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.views.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the app hosted by Robolectric against the shop stand-in. Starts the stand-in, creates the
 * manifest's init providers, launches SplashActivity, then each activity the app asks for in turn, printing each
 * screen's activity name and the texts it shows. Run with {@code mvn -o test -Dtest=Start} (not matched by the
 * normal test run's name patterns).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws ClassNotFoundException {
        TestBackend.start();
        System.out.println("Shop stand-in at " + Config.WEB);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (activity != null) {
            TestBackend.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_DISPLAY_LENGTH));
            TestBackend.settle();
            System.out.println("== " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
