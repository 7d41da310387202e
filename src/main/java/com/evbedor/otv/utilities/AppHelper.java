package com.evbedor.otv.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.evbedor.otv.fm.FmFragment;
import com.evbedor.otv.fm.KillNotificationsService;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * App-wide helpers: language, push ids, device and network state, full screen video, links and the radio.
 */
public class AppHelper {

    /** Sign-in through the operator's header enrichment and OTP validation (else the look-up and PIN path). */
    public static boolean enabled = true;

    public static boolean allZero(int[] values) {
        for (int value : values) {
            if (value != 0) {
                return false;
            }
        }
        return true;
    }

    /** Applies the language chosen on the language screen (otv_welcome/LANGUAGE) to the context's resources. */
    public static void applySavedLanguage(Context context) {
        String language = context.getSharedPreferences("otv_welcome", Context.MODE_PRIVATE).getString("LANGUAGE", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Removes the radio's "now playing" notification once the radio has had time to stop. */
    public static void cancelNotificationDelayed(Context context) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> manager.cancel(KillNotificationsService.NOTIFICATION_ID), 1000);
    }

    public static void setFullscreen(Context context, FrameLayout container) {
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(params);
    }

    /** Leaves full screen: system bars back, the video at the screen's width in 16:9. */
    public static void exitFullscreen(Context context, FrameLayout container) {
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
        container.setLayoutParams(params);
    }

    /** "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy"; text in another form is shown as it is. */
    public static String formatDate(String dateTime) {
        try {
            return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateTime));
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
    }

    /** The file path behind a picked image: a file uri's own path, or the media store's path of a content uri. */
    public static String getFilePath(Uri uri, Context context) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return uri.getPath();
    }

    /** "wifi", "mobileData" or "none", after the active network. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobileData" : "wifi";
    }

    /** The push service's id of this device; null until the device is registered. */
    public static String getPlayerId() {
        OSDeviceState state = OneSignal.getDeviceState();
        return state == null ? null : state.getUserId();
    }

    public static String getPushId() {
        return getPlayerId();
    }

    public static boolean isRoaming(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.isNetworkRoaming();
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Tags the push registration with the chosen language, so pushes come in it. */
    public static void setOneSignalLanguageTag(Context context) {
        OneSignal.sendTag("language", context.getSharedPreferences("otv_welcome", Context.MODE_PRIVATE).getString("LANGUAGE", "en"));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** Shows a page (terms, prize and winner lists) in a dialog over the screen. */
    public static void showWebDialog(Context context, String url) {
        Dialog dialog = new Dialog(context);
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        dialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /** Stops the radio if it was started, so that only one stream plays. */
    public static void stopRadio() {
        if (FmFragment.mRadioManager != null) {
            FmFragment.mRadioManager.stopRadio();
        }
    }
}
