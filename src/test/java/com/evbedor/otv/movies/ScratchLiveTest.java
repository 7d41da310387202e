package com.evbedor.otv.movies;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.evbedor.otv.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.time.Duration;
import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class ScratchLiveTest {
    @Test
    public void t() {
        Phone phone = Backend.startSignedIn("97450000001");
        for (int i = 0; i < 30; i++) {
            androidx.recyclerview.widget.RecyclerView home = (androidx.recyclerview.widget.RecyclerView) phone.find("home_parent_recycler");
            if (phone.dialog() != null) phone.click(phone.find("imageViewClose") != null ? "imageViewClose" : "OK");
            else if (home != null && home.getAdapter() != null && home.getAdapter().getItemCount() > 0) break;
            else phone.settle(500);
        }
        phone.click("navigation_livetv");
        phone.click("Kids");
        phone.click("Kids Club");
        System.out.println("BEFORE " + phone.screen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        System.out.println("AFTER act=" + phone.activity() + " latest=" + ShadowDialog.getLatestDialog() + " ctx=" + (ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getContext()));
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) { android.content.Context c = d.getContext(); while (c instanceof android.content.ContextWrapper && !(c instanceof android.app.Activity)) c = ((android.content.ContextWrapper) c).getBaseContext(); android.widget.TextView m = d.findViewById(android.R.id.message); System.out.println("DLG " + d + " showing=" + d.isShowing() + " owner=" + c + " msg=" + (m == null ? null : m.getText())); }
    }
}
