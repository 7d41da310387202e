/*
 * Called only when the location check passes; a failed check shows a dialog instead.
 */
package com.evbedor.otv.common;

public interface GeoAccessCallback {
    void onGeoAccessGranted();
}
