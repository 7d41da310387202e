// Stand-in for the Google Cast framework (com.google.android.gms:play-services-cast-framework; needs Google Play
// services and a cast device): no cast device is ever found, so there is never a cast session.
package com.google.android.gms.cast.framework;

/** Keeps the session listeners; as no device is found, no session starts and none is reported. */
public class SessionManager {

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return null;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        // No session ever starts, so the listener is never called.
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        // Nothing was kept, so there is nothing to remove.
    }

    public void endCurrentSession(boolean stopCasting) {
        // There is no session to end.
    }
}
