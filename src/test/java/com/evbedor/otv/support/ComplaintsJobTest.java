package com.evbedor.otv.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evbedor.otv.Backend;
import com.evbedor.otv.R;
import com.evbedor.otv.complain_feedback.ComplainFragment;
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

    private static JsonObject lastReceived() {
        JsonArray all = SupportRoutes.received(Backend.get());
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void aComplaintWithAPickedPictureIsStoredAndTheSentDialogShows() throws Exception {
        Phone phone = ShellJobTest.start();
        ShellJobTest.drawer(phone, "Feedback");
        phone.click("Complain");
        View form = null;
        for (Fragment f : ((FragmentActivity) phone.activity()).getSupportFragmentManager().getFragments()) {
            form = f instanceof ComplainFragment ? f.getView() : form;
        }
        Spinner category = form.findViewById(R.id.feedback_type);
        assertEquals(3, category.getCount());
        category.setSelection(1); // "Wrong charge"
        ((EditText) form.findViewById(R.id.feedback_email)).setText("me@mail.example");
        ((EditText) form.findViewById(R.id.feedback_description)).setText("Charged twice for the movie pack");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.btn_file_chooser).performClick();
        phone.settle();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) phone.left().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bill.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0});
        phone.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        form.findViewById(R.id.btn_send_feedback).performClick();
        phone.settle();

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
        ShellJobTest.drawer(phone, "Feedback");
        phone.type("feedback_email", "me-at-mail");
        phone.type("feedback_description", "More cartoons please");
        phone.click("btn_send_feedback");
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());

        int before = SupportRoutes.received(Backend.get()).size();
        phone.type("feedback_email", "me@mail.example");
        phone.click("btn_send_feedback");
        assertNotNull(phone.find("btn_rate_us"));
        assertEquals(before + 1, SupportRoutes.received(Backend.get()).size());
        assertEquals("Suggestion", lastReceived().get("type").getAsString());
    }
}
