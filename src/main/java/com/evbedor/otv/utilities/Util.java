package com.evbedor.otv.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Shared helpers: preferences, hashing, keys and a few view and device checks. The keys are not kept in the app:
 * they are read from the run-time settings (system properties otv.private.key, otv.syndication.username and
 * otv.syndication.password).
 */
public class Util {

    /** Staging switch: signed look-ups go to the staging service and the alternative request keys are used. */
    public static boolean staging = false;

    /** Set while a cached ad reward is pending; the wheel clears it. */
    public static boolean flagCache = false;

    /** Native ads loaded once and shared by the live TV and radio lists. */
    public static List<NativeAd> nativeAds = new ArrayList<>();

    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static void commitEditor(SharedPreferences.Editor editor) {
        editor.commit();
    }

    /** Log out: every stored value of the session and the user's settings is removed. */
    public static void clearPreferences(Context context) {
        commitEditor(context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE).edit().clear());
    }

    /** Ends the signed-in session (login, tokens, pending OTP) and keeps the user's other settings. */
    public static void clearSession(Context context) {
        commitEditor(context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE).edit()
                .remove("USER_TOKEN").remove("USER_PAYMENT_TOKEN").remove("MSISDN").remove("LOGIN_STATUS")
                .remove("LOGIN_SKIP").remove("OTP_REQUESTED").remove("TRANSACTION_ID"));
    }

    public static String fetchPrivateKey() {
        return System.getProperty("otv.private.key", "");
    }

    public static String fetchSyndicationUsername() {
        return System.getProperty("otv.syndication.username", "");
    }

    public static String fetchSyndicationPassword() {
        return System.getProperty("otv.syndication.password", "");
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /** Lowercase hex HMAC-SHA256 of data under key; null when the key is empty. */
    public static String hmacSha256Hex(String key, String data) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        return RequestSigner.computeHmac(key, data, "HmacSHA256");
    }

    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Shows at most maxLines lines of the text followed by a link (expandText) that shows the whole text, which
     * then ends in a link that folds it again. expanded gives the starting state; viewMore gives whether the folded
     * state may be entered at all.
     */
    public static void makeExpandable(final boolean expanded, final TextView textView, final int maxLines,
                                      final String expandText, final boolean viewMore) {
        if (textView.getTag() == null) {
            textView.setTag(textView.getText().toString());
        }
        final String full = (String) textView.getTag();
        textView.post(() -> {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setText(full);
            if (textView.getLayout() == null || textView.getLineCount() <= maxLines || !viewMore) {
                return;
            }
            SpannableStringBuilder text;
            String link;
            if (expanded) {
                link = "See Less";
                text = new SpannableStringBuilder(full).append(' ');
            } else {
                link = expandText;
                int end = textView.getLayout().getLineEnd(maxLines - 1);
                int cut = Math.max(0, end - link.length() - 4);
                text = new SpannableStringBuilder(full.subSequence(0, cut)).append("... ");
            }
            int start = text.length();
            text.append(link);
            text.setSpan(new ColoredLinkSpan(false, false) {
                @Override
                public void onClick(View widget) {
                    makeExpandable(!expanded, textView, maxLines, expandText, viewMore);
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(text, TextView.BufferType.SPANNABLE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        });
    }
}
