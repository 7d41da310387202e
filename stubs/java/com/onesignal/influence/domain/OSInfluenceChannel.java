// Stand-in for OneSignal's internal com.onesignal.influence.domain.OSInfluenceChannel (see
// com/onesignal/OneSignal.java): named only by the decompiled classes in src/main/java/com/onesignal/g4/b.
package com.onesignal.influence.domain;

public enum OSInfluenceChannel {
}
