/*
 * Robolectric tests of startup and ad behaviour: the purchase state surviving the splash screen,
 * the interstitial closing when ads are off, house ads shown in turn with a tap opening the store
 * listing, the banner depending on the network, and exiting on a double back press. A loopback
 * HttpServer answers the two endpoints the app queries. PhotoApp's static fields outlive each
 * activity and test, so tearDown stops the server and resets the purchase state, adsEnabled and
 * homeAds.
 */
package com.Syrator.TwinPhotoFrames.ui;

import static com.Syrator.TwinPhotoFrames.TestSupport.click;
import static com.Syrator.TwinPhotoFrames.TestSupport.freshProcess;
import static com.Syrator.TwinPhotoFrames.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.Syrator.TwinPhotoFrames.PhotoApp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartupAdsTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
        PhotoApp.PurchaseState.setPurchased(false);
        PhotoApp.adsEnabled = false;
        PhotoApp.homeAds = null;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact byte length is sent as the content length. Closing the body stream through
        // try-with-resources ends the exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Serves the two answers on loopback, points the app at them and waits for its ads switch.
     */
    private void adsServer(final boolean adsAllowed, final String homeAds) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // With adsAllowed true the body is {"ad": true}.
        server.createContext("/adCheck.php", exchange -> answer(exchange, "{\"ad\": " + adsAllowed + "}"));
        server.createContext("/api.php", exchange -> answer(exchange, homeAds));
        server.start();
        PhotoApp app = (PhotoApp) RuntimeEnvironment.getApplication();
        app.adsBaseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        // adsEnabled starts at the opposite of the expected answer, so the wait below ends only
        // once checkAds has written the server's value. If it started equal, the wait would pass
        // at once.
        PhotoApp.adsEnabled = !adsAllowed;
        app.checkAds();
        waitUntil(() -> PhotoApp.adsEnabled == adsAllowed);
    }

    @Test
    public void anUnlicensedInstallNeverAsksForAPurchase() {
        PhotoApp.PurchaseState.setPurchased(true);
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Idling the main looper for three simulated seconds lets the splash screen's delayed work
        // run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The billing stand-in answers unpaid, which would have cleared the state.
        assertTrue(PhotoApp.PurchaseState.isPurchased());
    }

    @Test
    public void withoutAdsTheInterstitialClosesAtOnce() throws Exception {
        adsServer(false, "[]");
        InterstitialActivity ad = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        // With ads off, the interstitial finishes during setup without showing anything.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void houseAdsShowInTurnAndATapOpensTheirStoreListing() throws Exception {
        adsServer(true, "[{\"packageName\": \"com.example.one\", \"link\": \"http://localhost/1.png\"},"
                + " {\"packageName\": \"com.example.two\", \"link\": \"http://localhost/2.png\"}]");
        final InterstitialActivity first = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        // The first activity gets its ad later, so the test waits. The second has its ad right
        // after setup and takes the next entry, so ads rotate one, then two.
        waitUntil(() -> first.currentAd != null);
        assertFalse(first.isFinishing());
        assertEquals("com.example.one", first.currentAd.getPackageName());

        InterstitialActivity second = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        assertEquals("com.example.two", second.currentAd.getPackageName());

        // Tapping the image opens the market URI for that ad's package and finishes the activity.
        first.adImage.performClick();
        Intent store = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.one", store.getDataString());
        assertTrue(first.isFinishing());
    }

    @Test
    public void theBannerShowsOnlyWithANetwork() {
        MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, online.adView.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next activity see no connection. The online activity was
        // built before this line.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, offline.adView.getVisibility());
    }

    @Test
    public void backClosesTheAppOnlyOnASecondPressWithinTwoSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFrag home = (HomeFrag) main.getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
        // The first press arms the exit. After 2100 ms, past the two-second window, the next press
        // only arms it again, and a third press inside the window finishes the activity.
        click(home.fabBack);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        click(home.fabBack);
        assertFalse(main.isFinishing());
        click(home.fabBack);
        assertTrue(main.isFinishing());
    }
}
