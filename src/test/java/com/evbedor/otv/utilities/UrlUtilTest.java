/*
 * Checks the query strings that UrlUtil appends to request URLs from shared preferences. A
 * signed-in user sends the stored token, while a guest sends a hash and the push player id
 * instead. A payment URL adds its token only when one is stored. Parameters go in a fixed order,
 * joined with "?" or with "&" when the URL already has a query, and the language preference is
 * mapped to a word.
 */
package com.evbedor.otv.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.evbedor.otv.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Both preference files are written before each call, since UrlUtil reads its state from them
 * rather than taking parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilTest {
    private Context context;
    private SharedPreferences prefs;

    /**
     * Backend.get() runs once before any test, so whatever it sets up is in place before UrlUtil
     * builds a URL.
     */
    @BeforeClass
    public static void baseUrls() {
        Backend.get();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * The language code lives in the otv_welcome file, not in the main preferences.
     */
    private void language(String code) {
        context.getSharedPreferences("otv_welcome", Context.MODE_PRIVATE).edit().putString("LANGUAGE", code).commit();
    }

    @Test
    public void signedInUserSendsTokenAndJoinsAnExistingQuery() {
        // LOGIN_SKIP false marks a signed-in user, so the token goes in place of a hash.
        prefs.edit().putString("USER_TOKEN", "tok1").putBoolean("LOGIN_SKIP", false).commit();
        language("ne");
        String imei = RequestSigner.getDeviceId(context);
        assertEquals("http://h/a?platform=android&version=1.0.0&lang=nepali&token=tok1&imei=" + imei,
                UrlUtil.buildUrlWithAuth("http://h/a", context));
        language("hi");
        // An existing query is kept, and the added parameters follow it after "&".
        assertEquals("http://h/a?x=1&platform=android&version=1.0.0&lang=hindi&token=tok1&imei=" + imei,
                UrlUtil.buildUrlWithAuth("http://h/a?x=1", context));
    }

    @Test
    public void guestSendsHashOverPlayerId() throws Exception {
        // LOGIN_SKIP true marks a guest: no token, only the hash, the player id as devinfo, and
        // imei.
        prefs.edit().putBoolean("LOGIN_SKIP", true).commit();
        language("bn");
        String player = AppHelper.getPlayerId();
        assertNotNull(player);
        Mac mac = Mac.getInstance("HmacSHA256");
        // Recomputes the expected hash: HMAC-SHA256 over the player id, keyed with the
        // otv.private.key system property.
        mac.init(new SecretKeySpec(System.getProperty("otv.private.key").getBytes("UTF-8"), "HmacSHA256"));
        StringBuilder hash = new StringBuilder();
        // Each byte becomes two lowercase hex digits, so the 32-byte MAC gives a 64-character
        // hash.
        for (byte b : mac.doFinal(player.getBytes("ASCII"))) hash.append(String.format("%02x", b));
        assertEquals("http://h/a?platform=android&version=1.0.0&lang=bengali&hash=" + hash + "&devinfo=" + player
                + "&imei=" + RequestSigner.getDeviceId(context), UrlUtil.buildUrlWithAuth("http://h/a", context));
    }

    @Test
    public void paymentUrlAddsTokenOnlyWhenStoredAndUnknownLanguageIsNull() {
        language("fr");
        // A code with no mapping gives lang=null, and with no payment token stored the URL ends at
        // lang.
        assertEquals("http://p/b?platform=android&version=1.0.0&lang=null", UrlUtil.buildPaymentUrl("http://p/b", context));
        language("en");
        // Once USER_PAYMENT_TOKEN is stored, it is sent as the token parameter.
        prefs.edit().putString("USER_PAYMENT_TOKEN", "pt9").commit();
        assertEquals("http://p/b?q=2&platform=android&version=1.0.0&lang=english&token=pt9",
                UrlUtil.buildPaymentUrl("http://p/b?q=2", context));
    }
}
