// Stand-in for the Google Cast framework (com.google.android.gms:play-services-cast-framework; needs Google Play
// services and a cast device): no cast device is ever found, so there is never a cast session.
package com.google.android.gms.cast.framework;

import android.content.Context;

/** The app-wide cast entry point. */
public class CastContext {
    private static CastContext instance;

    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
