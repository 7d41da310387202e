// Stand-in for OneSignal's com.onesignal.OSDeviceState (see OneSignal.java).
package com.onesignal;

public class OSDeviceState {

    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    /** The device's player id, or null while the device is not registered for push. */
    public String getUserId() {
        return userId;
    }
}
