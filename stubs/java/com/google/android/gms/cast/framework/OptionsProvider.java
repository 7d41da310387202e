// Stand-in for the Google Cast framework (com.google.android.gms:play-services-cast-framework; needs Google Play
// services and a cast device): no cast device is ever found, so there is never a cast session.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

/** Supplies the cast options; named in the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME. */
public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
