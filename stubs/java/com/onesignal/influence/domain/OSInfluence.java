// Stand-in for OneSignal's internal com.onesignal.influence.domain.OSInfluence (see com/onesignal/OneSignal.java):
// named only by the decompiled classes in src/main/java/com/onesignal/g4/b, which nothing calls.
package com.onesignal.influence.domain;

public class OSInfluence {
}
