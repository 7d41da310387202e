/*
 * Sends feedback and complaints from the drawer's Feedback screen and checks what the support
 * server stored. One test attaches a picture through the permission prompt and the file chooser;
 * the other is refused a malformed email and then sends once it is corrected. lastReceived reads
 * the newest stored entry, so each assertion concerns the message just sent.
 */
package com.evbedor.otv.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Spinner;

import com.evbedor.otv.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import device.Phone;
import server.SupportRoutes;

/** Feedback and complaints: categories from the server, the form sent with a picked picture, the sent dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsJobTest {

    /**
     * Returns the newest message the support server received; on an empty list get(-1) throws, so
     * call it only after a send.
     */
    private static JsonObject lastReceived() {
        JsonArray all = SupportRoutes.received(Backend.get());
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void aComplaintWithAPickedPictureIsStoredAndTheSentDialogShows() throws Exception {
        Phone phone = ShellJobTest.start();
        phone.drawer("Feedback");
        phone.click("Complain");
        // The spinner holds three categories, all loaded from the server.
        assertEquals(3, ((Spinner) phone.find("feedback_type")).getCount());
        phone.select("feedback_type", "Wrong charge");
        phone.type("feedback_email", "me@mail.example");
        phone.type("feedback_description", "Charged twice for the movie pack");
        phone.click("btn_file_chooser");
        // The file button asks for a permission first; only after it is allowed does the app leave
        // with a chooser that wraps ACTION_GET_CONTENT.
        phone.allowPermissions();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) phone.left().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bill.png");
        // Writes exactly ten bytes, so the stored file's byte count must read 10.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0});
        // Answers the app's pending pick with the file's URI, as choosing it in the system picker
        // would.
        phone.pick(picture);
        phone.click("btn_send_feedback");

        assertNotNull(phone.find("Your complaint has been sent."));
        JsonObject stored = lastReceived();
        assertEquals("complaint", stored.get("kind").getAsString());
        assertEquals(ShellJobTest.MSISDN, stored.get("from").getAsString());
        assertEquals("Wrong charge", stored.get("type").getAsString());
        assertEquals("Charged twice for the movie pack", stored.get("description").getAsString());
        assertEquals("bill.png", stored.getAsJsonArray("files").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(10, stored.getAsJsonArray("files").get(0).getAsJsonObject().get("bytes").getAsInt());
    }

    @Test
    public void feedbackWithAWrongEmailIsRefusedThenSentWhenMended() {
        Phone phone = ShellJobTest.start();
        phone.drawer("Feedback");
        phone.type("feedback_email", "me-at-mail");
        phone.type("feedback_description", "More cartoons please");
        phone.click("btn_send_feedback");
        // The malformed address is refused with a toast before anything is sent.
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());

        // Counts stored messages first, so the next assertions can prove exactly one more arrived.
        int before = SupportRoutes.received(Backend.get()).size();
        phone.type("feedback_email", "me@mail.example");
        phone.click("btn_send_feedback");
        // The rate-us button belongs to the dialog shown after a successful send.
        assertNotNull(phone.find("btn_rate_us"));
        assertEquals(before + 1, SupportRoutes.received(Backend.get()).size());
        // No category was picked in this test, so the message goes with the spinner's default,
        // Suggestion.
        assertEquals("Suggestion", lastReceived().get("type").getAsString());
    }
}
