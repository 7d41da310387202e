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
        Phone phone = Backend.startSignedIn(msisdn).layeredDialogs();
        for (int i = 0; i < 5 && phone.find("navigation_home") == null; i++) {
            phone.click(phone.find("OK") != null ? "OK" : "imageViewClose");
        }
        return phone;
    }

    /** Lets a radio station's preview for viewers without the radio pack run out. */
    static void previewEnds(Phone phone) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        phone.settle();
    }

    private Start() {
    }
}
