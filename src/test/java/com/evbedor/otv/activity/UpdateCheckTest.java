/*
 * Sets the latest and minimum app versions on the backend server, launches the app and checks the
 * update dialog. When only the latest is above 1.0.0 a close button shows; when the minimum is
 * raised as well, there is none.
 */
package com.evbedor.otv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.evbedor.otv.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;

/** The splash's update check: an optional update can be closed, a forced one can't. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private Phone startWith(String latest, String minimum) {
        Backend.get().setLatestVersion(latest, minimum);
        Phone phone = Phone.start();
        phone.settle();
        return phone;
    }

    @After
    public void noUpdate() {
        // Resets both versions to 1.0.0, so the shared server shows no update to later tests.
        Backend.get().setLatestVersion("1.0.0", "1.0.0");
    }

    @Test
    public void optionalUpdateShowsTheDialogWithClose() {
        Phone phone = startWith("1.1.0", "1.0.0");
        assertNotNull(phone.dialog());
        assertEquals(View.VISIBLE, phone.find("btn_close").getVisibility());
    }

    @Test
    public void forcedUpdateShowsTheDialogWithoutClose() {
        Phone phone = startWith("1.1.0", "1.1.0");
        assertNotNull(phone.dialog());
        assertNotNull(phone.find("btn_update"));
        assertEquals(null, phone.find("btn_close"));
    }
}
