/*
 * Builds request URLs from base addresses that a native library supplies when the class loads. The
 * get*Url methods join a base address with a string resource. buildUrlWithAuth appends platform,
 * app version and language, adds either a guest hash with device info or the stored user token,
 * and ends with a device id. buildPaymentUrl appends the same platform, version and language
 * fields and the payment token when one is stored.
 */
package com.evbedor.otv.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class UrlUtil {

    public static String liveBaseUrl;

    public static String altBaseUrl;

    public static String paymentBaseUrl;
    public static String defaultUrl;

    /**
     * Implemented in the native library loaded by the static block, and callable only after that
     * load.
     */
    public static native String getLiveBaseUrl();

    public static native String getAltBaseUrl();

    public static native String getPaymentBaseUrl();

    static {
        // the native library must be loaded before the base URLs can be read
        System.loadLibrary("baseUrl");
        // Each base URL is read once when the class initialises, and all later calls reuse these
        // static values.
        liveBaseUrl = getLiveBaseUrl();
        altBaseUrl = getAltBaseUrl();
        paymentBaseUrl = getPaymentBaseUrl();
        defaultUrl = "";
    }

    /**
     * The result is simply the alt base URL followed by the resource string, with no separator
     * added.
     */
    public static String getAltUrl(Context context, int resource) {
        return altBaseUrl + context.getResources().getString(resource);
    }

    /**
     * The result is built in this order: version, language, guest or token credentials, then the
     * device id.
     */
    public static String buildUrlWithAuth(String url, Context context) {
        String versionName = "";

        try {
            // If the package cannot be found, versionName stays the empty string and the URL
            // carries an empty version value.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        String selectedLanguage = null;
        SharedPreferences languagePrefs = context.getSharedPreferences("otv_welcome", Context.MODE_PRIVATE);
        String language = languagePrefs.getString("LANGUAGE", "en");
        // Only the codes en, ne, bn and hi are mapped. Any other stored code leaves
        // selectedLanguage null, and string concatenation then writes it into the URL as the text
        // null.
        switch (language){
            case "en":
                selectedLanguage = "english";
                break;
            case "ne":
                selectedLanguage = "nepali";
                break;
            case "bn":
                selectedLanguage = "bengali";
                break;
            case "hi":
                selectedLanguage = "hindi";
                break;
        }

        // LOGIN_SKIP chooses the credential branch, and it defaults to false, which selects the
        // token branch.
        SharedPreferences LoginSkipPrefs = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        boolean isSkip = LoginSkipPrefs.getBoolean("LOGIN_SKIP", false);


        String imei = "";

        // Any exception while reading the device id is swallowed, and the URL then ends with an
        // empty imei value.
        try {
            imei = RequestSigner.getDeviceId(context);
        } catch (Exception e) {
        }


        String newUrl = "";

        if (isSkip) {

            String deviceUuid = "";
            String privateKey = "";
            String hashKey = null;
            try {
                // Any exception here, including the one a null id raises at the check below,
                // leaves deviceUuid empty.
                String uuid = AppHelper.getPlayerId();
                if (!uuid.equals(null)) {
                    deviceUuid = uuid;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The three steps share one try block. If generateUuid fails, privateKey stays empty
            // and hashKey stays null; if only the HMAC fails, hashKey stays null and appears as
            // the text null.
            try {
                Util.generateUuid();
                privateKey = Util.fetchPrivateKey();
                hashKey = Util.hmacSha256Hex(privateKey, deviceUuid);
            } catch (Exception e) {
                e.printStackTrace();

            }

            // The separator depends on whether a query string already exists. "/epg" with version
            // 1.2 and language en becomes "/epg?platform=android&version=1.2&lang=english&hash=…";
            // "/epg?x=1" gets "&platform=android…" instead.
            if (!url.contains("?")){
                newUrl = url + "?platform=android" + "&version=" + versionName + "&lang=" + selectedLanguage + "&hash=" + hashKey + "&devinfo=" + deviceUuid;
            }else {
                newUrl = url + "&platform=android" + "&version=" + versionName + "&lang=" + selectedLanguage + "&hash=" + hashKey + "&devinfo=" + deviceUuid;

            }


        }else {

            // A missing USER_TOKEN yields an empty token value, not an omitted parameter.
            SharedPreferences sharedPreferences = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
            String authToken = sharedPreferences.getString("USER_TOKEN", "");

            if (!url.contains("?")){
                newUrl = url + "?platform=android" + "&version=" + versionName + "&lang=" + selectedLanguage + "&token=" + authToken;
            }else {
                newUrl = url + "&platform=android" + "&version=" + versionName + "&lang=" + selectedLanguage + "&token=" + authToken;

            }

        }

        // Both branches leave a "?" in newUrl, so the device id is always added with "&".
        newUrl = newUrl + "&imei=" + imei;

        return newUrl;
    }

    /**
     * Mirrors the first part of buildUrlWithAuth but adds no device id or hash, and the token is
     * optional.
     */
    public static String buildPaymentUrl(String url, Context context) {
        String versionName = "";

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        String selectedLanguage = null;
        SharedPreferences languagePrefs = context.getSharedPreferences("otv_welcome", Context.MODE_PRIVATE);
        String language = languagePrefs.getString("LANGUAGE", "en");
        switch (language){
            case "en":
                selectedLanguage = "english";
                break;
            case "ne":
                selectedLanguage = "nepali";
                break;
            case "bn":
                selectedLanguage = "bengali";
                break;
            case "hi":
                selectedLanguage = "hindi";
                break;
        }


        String newUrl = "";

        // The payment token is read from the same preference file as the login token, under its
        // own key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        String paymentToken = sharedPreferences.getString("USER_PAYMENT_TOKEN", "");


        // An empty payment token omits the token parameter entirely; otherwise it goes last in the
        // query.
        if (!paymentToken.equalsIgnoreCase("")) {

            if (!url.contains("?")) {
                newUrl = url + "?platform=android" + "&version=" + versionName + "&lang=" + selectedLanguage + "&token=" + paymentToken;
            } else {
                newUrl = url + "&platform=android" + "&version=" + versionName + "&lang=" + selectedLanguage + "&token=" + paymentToken;

            }
        }else {
            // With no token, the URL ends at the lang parameter, which is null for an unmapped
            // language code.
            if (!url.contains("?")){
                newUrl = url + "?platform=android" + "&version=" + versionName + "&lang=" + selectedLanguage;
            }else {
                newUrl = url + "&platform=android" + "&version=" + versionName + "&lang=" + selectedLanguage;

            }
        }

        return newUrl;
    }

    public static String getPaymentUrl(Context context, int resource) {
        // Unlike getLiveUrl, this method lets a resource lookup failure propagate to the caller.
        return paymentBaseUrl + context.getResources().getString(resource);
    }

    /**
     * Any exception, such as an unknown resource id, makes this method return null instead of a
     * URL, so callers must handle null.
     */
    public static String getLiveUrl(Context context, int resource) {
        try {
            return liveBaseUrl + context.getResources().getString(resource);
        } catch (Exception e) {
            return null;
        }
    }


}
