/*
 * Supplies the Cast framework's options: the receiver application id from the app_id string, and
 * media options. Both the media notification and the expanded controller open
 * ExpandedControlsActivity.
 */
package com.evbedor.otv.chromecastutility;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.evbedor.otv.R;

import java.util.List;

/**
 *This is the class used for providing options to google chromecast*/
public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // Tapping the media notification opens ExpandedControlsActivity.
        NotificationOptions expandedControlOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        // Create a CastMediaOptions with a notificationOptions object.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(expandedControlOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        // Create the CastOptions with the app ID and the CastMediaOptions.
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.app_id))
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    /**
     * Returning null adds no session providers beyond the default Cast one.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
