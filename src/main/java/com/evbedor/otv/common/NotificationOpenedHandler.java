/*
 * Handles taps on OneSignal notifications by turning the notification's additional data into an
 * Android intent. An "update" flag opens the app's store listing, and any other flag opens
 * MainActivity with extras naming the section to show. Data without a flag but with a weblink
 * opens that link, and a notification with no additional data does nothing.
 */
package com.evbedor.otv.common;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.utilities.DebugLog;

import org.json.JSONObject;

class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler
{

    private Application application;

    public NotificationOpenedHandler(Application application) {
        this.application = application;
    }

    /**
     * Maps the flag, ignoring case, to the flagForFrag extra, and unknown flags give "HOME". For
     * example, "LiveTV" becomes "LIVE TV", while "movie" or "series" become "Movies" with the
     * content id, the provider and the original flag added.
     */
    private void openTargetActivity(String flag,String title,String body,String image,String id,String provider) {
        Intent intent=null;
        intent = new Intent(application,MainActivity.class);
        // NEW_TASK is needed because the intent starts from the Application context rather than an
        // Activity. REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (flag.equalsIgnoreCase("movies")) {
            intent.putExtra("flagForFrag", "Movies");
        } else if (flag.equalsIgnoreCase("livetv")) {
            intent.putExtra("flagForFrag", "LIVE TV");
        } else if (flag.equalsIgnoreCase("fm")) {
            intent.putExtra("flagForFrag", "FM");
        } else if (flag.equalsIgnoreCase("topup")) {
            intent.putExtra("flagForFrag", "topup");
        } else if (flag.equalsIgnoreCase("utility_payment")) {
            intent.putExtra("flagForFrag", "utility_payment");
        } else if (flag.equalsIgnoreCase("fortune_wheel")) {
            intent.putExtra("flagForFrag", "fortune_wheel");
        } else if (flag.equalsIgnoreCase("mcarbon_game")) {
            intent.putExtra("flagForFrag", "mcarbon_game");
        } else if (flag.equalsIgnoreCase("movie") || flag.equalsIgnoreCase( "series" )) {
            intent.putExtra("flagForFrag", "Movies");
            intent.putExtra("contentID",id);
            intent.putExtra("contentProvider",provider);
            intent.putExtra("type",flag);
        } else {
            intent.putExtra("flagForFrag", "HOME");
        }
        // Title, body and image are attached whatever the flag is.
        intent.putExtra("title",title);
        intent.putExtra("body",body);
        intent.putExtra("image",image);
        application.startActivity(intent);
    }
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        DebugLog.logTagged("OpenedHandler", "MyNotificationOpenedHandler");
        result.getAction().getType();
        JSONObject data = result.getNotification().getAdditionalData();
        String title = result.getNotification().getTitle();
        String content=result.getNotification().getBody();
        // An empty string is used when the notification has no big picture.
        String imgUrl=result.getNotification().getBigPicture()!=null?result.getNotification().getBigPicture():"";
        Intent intent;
        if(data != null) {
            String flag=data.optString("flag", null);
            if (flag != null) {
                if (flag.equalsIgnoreCase("update")) {
                    //reaching your app on playstore.
                    String appPackageName = application.getPackageName();
                    try {
                        // The store app's market scheme is tried first; if nothing handles it,
                        // ActivityNotFoundException falls back to the web listing.
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appPackageName));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                    }
                }else {
                    String id="";
                    String provider="";
                    if (flag.equalsIgnoreCase("movie") || flag.equalsIgnoreCase( "series" )) {
                        // optString with a null default means a missing id or provider reaches the
                        // extras as null.
                        id=data.optString("id", null);
                        provider=data.optString("provider", null);
                    }
                    openTargetActivity(flag,title,content,imgUrl,id,provider);

                }
            }else {
                // Without a flag only a weblink is acted on, and if it is absent the tap does
                // nothing more.
                String weblink=data.optString("weblink", null);
                if(weblink == null){
                    return;
                }
                intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(weblink));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        }

    }

}
