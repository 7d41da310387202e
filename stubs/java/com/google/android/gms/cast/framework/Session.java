// Stand-in for the Google Cast framework (com.google.android.gms:play-services-cast-framework; needs Google Play
// services and a cast device): no cast device is ever found, so there is never a cast session.
package com.google.android.gms.cast.framework;

/** A session with a receiver device. */
public abstract class Session {

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }
}
