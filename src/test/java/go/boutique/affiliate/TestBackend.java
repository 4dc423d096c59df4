package go.boutique.affiliate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import go.boutique.affiliate.api.data.ApiLaravel;
import go.boutique.affiliate.api.data.ApiWoocommerce;
import go.boutique.affiliate.utils.Config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import retrofit2.Retrofit;
import shop.ShopServer;

/** The tests' host: the shop stand-in in this JVM, the app pointed at it, and a way to wait for its answers. */
public final class TestBackend {
    private static int port;

    private TestBackend() {
    }

    /**
     * Starts the stand-in on a free 127.0.0.1 port (once; after ShopServer.stop() again on the same port, which the
     * API singletons keep), puts its data back to the seed, points Config.WEB and Config.DEFAULT_IMAGE at it and
     * creates the manifest's init providers for this test's application. Call in @Before.
     */
    public static void start() {
        try {
            port = ShopServer.start(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ShopServer.reset();
        Config.WEB = "http://127.0.0.1:" + port + "/public/api/";
        Config.DEFAULT_IMAGE = Config.WEB + "image/placeholder.png";
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    /** Idles the main looper until every request in flight has answered and its callback has run (10 s at most). */
    public static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (inFlight(ApiWoocommerce.getInstance()) + inFlight(ApiLaravel.getInstance()) == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("requests still in flight after 10 s");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Calls queued or running in the service's OkHttp dispatcher. A call leaves it only after its callback has been
     * posted to the main looper. The Retrofit instance is the one captured by the service proxy's handler (Retrofit 2.9).
     */
    private static int inFlight(Object service) {
        try {
            Object handler = Proxy.getInvocationHandler(service);
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
