// Stand-in for the Google Cast framework (com.google.android.gms:play-services-cast-framework; needs Google Play
// services and a cast device): no cast device is ever found, so there is never a cast session.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** A session with a cast device; none is ever created here. */
public class CastSession extends Session {

    CastSession() {
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }
}
