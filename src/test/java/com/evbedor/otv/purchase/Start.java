package com.evbedor.otv.purchase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evbedor.otv.Backend;

import java.time.Duration;

import device.Phone;

/** Ways into the main shell for this area's tests. */
final class Start {
    /** A returning signed-in user on the home tab, the start-up pop-ups (update gift notice, promotion) closed. */
    static Phone signedIn(String msisdn) {
        return Backend.startSignedIn(msisdn).layeredDialogs().closeDialogs();
    }

    /** Lets a radio station's preview for viewers without the radio pack run out. */
    static void previewEnds(Phone phone) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        phone.settle();
    }

    private Start() {
    }
}
