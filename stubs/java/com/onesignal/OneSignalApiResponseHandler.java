// Stand-in for OneSignal's internal com.onesignal.OneSignalApiResponseHandler (see OneSignal.java): named only
// by the decompiled outcome-repository interface in src/main/java/com/onesignal/g4/b, which nothing calls.
package com.onesignal;

public interface OneSignalApiResponseHandler {
}
