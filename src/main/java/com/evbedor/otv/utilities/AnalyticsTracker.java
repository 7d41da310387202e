/*
 * Sends Firebase Analytics events for user actions in the app. Each public log method fills a new
 * Bundle with its event-specific value and, for most events, four shared fields from the private
 * helpers: app version name, device time zone, local time of day and a user identifier derived
 * from saved login state. It then logs the Bundle under a fixed event name. The helpers are
 * recomputed on every call from the package manager, the default time zone, the clock and
 * SharedPreferences, so each event reflects the state at the moment it is sent. logShareApp
 * carries only the time zone, and logMediaDetail adds the install date.
 */
package com.evbedor.otv.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AnalyticsTracker {
    /**
     * Kept for the package-manager and SharedPreferences lookups that every event repeats.
     */
    private Context context;
    private FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        this.context = context;
        // The instance obtained here is reused for every event this tracker sends.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Looks up this app's own package info and returns its versionName. If the lookup throws
     * NameNotFoundException, the trace is printed and null is returned, so the event then carries
     * a null app_version.
     */
    private String getAppVersion(Context context) {
        String appVersion = null;

        try {
            // Flags 0 asks for no extra package data; only versionName is used.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appVersion;
    }

    /**
     * Joins the default zone's short standard-time name and its ID with " :: ", for example "PST
     * :: America/Los_Angeles" for a zone whose short name is PST; returns null if anything throws.
     */
    private String getTimeZone() {
        String timeZoneFinal = null;

        try {
            TimeZone tz = TimeZone.getDefault();
            // Passing false asks for the standard-time name, so the label does not switch during
            // daylight saving.
            String timeZoneForm = tz.getDisplayName(false, TimeZone.SHORT);
            timeZoneFinal = timeZoneForm+" :: "+tz.getID();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeZoneFinal;
    }

    /**
     * Reads the same OTV_SHARED_PREFS file as SessionFileStore. Only when LOGIN_STATUS is exactly
     * 1 is the stored MSISDN passed through Util.md5Hex and sent. A missing status defaults to 0
     * and, like any other value, gives "N/A". A logged-in user with no stored MSISDN has the empty
     * string passed to Util.md5Hex.
     */
    private String getMsisdn() {
        String msisdn = "";

        SharedPreferences sharedPreferences = this.context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        if (sharedPreferences.getInt("LOGIN_STATUS", 0) == 1) {
            msisdn = Util.md5Hex(sharedPreferences.getString("MSISDN", ""));
        } else {
            msisdn = "N/A";
        }

        return msisdn;
    }

    /**
     * Formats the first-install time, in milliseconds since the epoch, with the device's default
     * zone and locale; for example, 0 in a UTC zone gives "1970-01-01 00:00:00". Any exception
     * prints its trace and yields null.
     */
    private String getInstalledDate(Context context) {
        String appInstalledDate = null;

        try {
            // firstInstallTime is kept across updates of the app, so this is the first install
            // rather than the latest update.
            long firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            appInstalledDate = sdf.format(new Date(firstInstallTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appInstalledDate;
    }

    public void logTrailerWatched() {
        Bundle bundle = new Bundle();
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        // The identifier is read at send time, so events logged before and after login carry
        // different values.
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("trailerWatched", bundle);
    }

    /**
     * The amount is sent unchanged as a string under the country_balance key.
     */
    public void logIbtAmountClick(String amount) {
        Bundle bundle = new Bundle();
        bundle.putString("country_balance", amount);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("IBTAmountClick", bundle);
    }

    public void logIbtCountryClick(String country) {
        Bundle bundle = new Bundle();
        bundle.putString("country", country);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("IBTCountryClick", bundle);
    }

    public void logIbtOperatorClick(Integer operator) {
        Bundle bundle = new Bundle();
        // String.valueOf on a null Integer gives the text "null" rather than throwing, so
        // company_code is then "null".
        bundle.putString("company_code", String.valueOf(operator));
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("IBTOperatorClick", bundle);
    }

    public void logIbtTopupClick() {
        Bundle bundle = new Bundle();
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("IBTTopupClick", bundle);
    }

    public void logAppStart() {
        Bundle bundle = new Bundle();
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("appStartEvent", bundle);
    }

    /**
     * The selected banner text goes into the bundle as given; like the other single-value log
     * methods, nothing here trims, checks or shortens it.
     */
    public void logBannerItemSelected(String banner) {
        Bundle bundle = new Bundle();
        bundle.putString("banner_item", banner);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("bannerItemSelected", bundle);
    }

    public void logChannelSelected(String channel) {
        Bundle bundle = new Bundle();
        bundle.putString("channel_name", channel);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("channelSelected", bundle);
    }

    // Intentionally does nothing.
    public void logDisabledEvent() {

    }

    // Intentionally does nothing.
    public void logDisabledAction() {

    }

    public void logFmItemClick(String fMovieName) {
        Bundle bundle = new Bundle();
        bundle.putString("movie_name", fMovieName);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("fmItemClick", bundle);
    }

    public void logFortuneWheelClick() {
        Bundle bundle = new Bundle();
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("fortuneWheelClick", bundle);
    }

    /**
     * Returns only the local time of day in 24-hour form with no date, e.g. "14:05:09", or null if
     * formatting throws. Every event this class sends except shareApp carries it as time.
     */
    public String getTime() {
        String currentTime = null;

        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            currentTime = sdf.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentTime;
    }

    /**
     * The only event that also carries installed_date; the content provider id and movie name are
     * sent as given, null included.
     */
    public void logMediaDetail(String movieName, String cpId) {
        Bundle bundle = new Bundle();
        bundle.putString("content_provider_id", cpId);
        bundle.putString("movie_name", movieName);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("installed_date", getInstalledDate(context));
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("mediaDetail", bundle);
    }

    /**
     * Unlike logMediaDetail, this takes the provider's name rather than its id and sends it under
     * content_provider.
     */
    public void logMoviePlay(String movieName, String cpName) {
        Bundle bundle = new Bundle();
        bundle.putString("movie_name", movieName);
        bundle.putString("content_provider", cpName);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("moviePlay", bundle);
    }

    public void logMovieSearch(String movieName) {
        Bundle bundle = new Bundle();
        bundle.putString("movie_name", movieName);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("movieSearchEvent", bundle);
    }

    public void logPopupBannerSelected(String popupBanner) {
        Bundle bundle = new Bundle();
        bundle.putString("popup_banner_item", popupBanner);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("popupBannerSelected", bundle);
    }

    public void logRecommendedContentClick(String recommendedMovie) {
        Bundle bundle = new Bundle();
        bundle.putString("movie_name", recommendedMovie);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("recommendedContentClick", bundle);
    }

    /**
     * Unlike the other events, shareApp sends only the time_zone field.
     */
    public void logShareApp() {
        Bundle bundle = new Bundle();
        bundle.putString("time_zone", getTimeZone());

        analytics.logEvent("shareApp", bundle);
    }

    public void logSponsorItemSelected(String sponsorItem) {
        Bundle bundle = new Bundle();
        bundle.putString("sponsor_item", sponsorItem);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("sponsorItemSelected", bundle);
    }

    public void logSubscribeButtonClick() {
        Bundle bundle = new Bundle();
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("subscribeButtonClick", bundle);
    }

    public void logSubscriptionSuccessful(String subType) {
        Bundle bundle = new Bundle();
        bundle.putString("subscription_type", subType);
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("subscriptionSuccessful", bundle);
    }

    public void logIbtClick() {
        Bundle bundle = new Bundle();
        bundle.putString("app_version", getAppVersion(context));
        bundle.putString("time_zone", getTimeZone());
        bundle.putString("time", getTime());
        bundle.putString("msisdn", getMsisdn());

        analytics.logEvent("IBTClick", bundle);
    }
}
