package com.evbedor.otv;

import android.content.Context;

import com.evbedor.otv.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import device.Phone;
import server.BackendServer;
import server.PurchaseRoutes;

/** The backend stand-in, started once for all tests before the app reads its base URLs, and ways in for a test. */
public final class Backend {
    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            server = new BackendServer(Paths.get("stubs/server/data"));
            try {
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.publishUrls();
        }
        return server;
    }

    /** A returning user who signed in before with this number: the app starts on the main shell. */
    public static Phone startSignedIn(String msisdn) {
        String token = get().signIn(msisdn);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("otv_welcome", Context.MODE_PRIVATE).edit().putBoolean("IsFirstTimeLaunch", false).commit();
        app.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE).edit().putInt("LOGIN_STATUS", 1)
                .putString("USER_TOKEN", token).putString("MSISDN", msisdn).putBoolean("LOGIN_SKIP", false).commit();
        Phone phone = Phone.start();
        phone.waitFor(() -> phone.activity() instanceof MainActivity, 20);
        phone.settle();
        return phone;
    }

    /**
     * The number buys a pack (or already holds it) as the app's pack list does: ROUTE/productId/msisdn under live/api/,
     * e.g. "nonrecurring_subscribe_product_new" or "subscribe_third_party_movie_package/alt".
     */
    public static void buy(String msisdn, String route, int productId) {
        String answer;
        try (InputStream in = new URL("http://127.0.0.1:" + get().port() + "/live/api/" + route + "/" + productId + "/" + msisdn
                + "?token=" + get().signIn(msisdn)).openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (!PurchaseRoutes.of(get()).holdings(msisdn).contains(productId)) {
            throw new AssertionError(answer);
        }
    }

    /** A returning guest: the app starts on the welcome screen and "Browse" opens the main shell. */
    public static Phone startAsGuest() {
        get();
        RuntimeEnvironment.getApplication().getSharedPreferences("otv_welcome", Context.MODE_PRIVATE).edit()
                .putBoolean("IsFirstTimeLaunch", false).commit();
        Phone phone = Phone.start();
        // the splash waits for the update check, the welcome screen for its slides: answers may take a while
        phone.waitFor(() -> phone.find("textViewSlideTitle") != null, 20);
        phone.click("Browse");
        return phone;
    }

    private Backend() {
    }
}
