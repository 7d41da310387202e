// Stand-in for OneSignal's internal com.onesignal.outcomes.domain.OSOutcomeEventParams (see
// com/onesignal/OneSignal.java): named only by the decompiled classes in src/main/java/com/onesignal/g4/b.
package com.onesignal.outcomes.domain;

public class OSOutcomeEventParams {
}
