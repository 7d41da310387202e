package com.evbedor.otv.movies;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbedor.otv.Backend;
import com.evbedor.otv.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import device.Phone;

/** Steps the movie tests share: a user's start on the Movies tab and taps inside lists and dialogs. */
final class Movies {
    /** A signed-in user (a number of the test's own, so its purchases touch no other test) on the Movies tab. */
    static Phone tab(String msisdn) {
        return tab(Backend.startSignedIn(msisdn));
    }

    static Phone tab(Phone phone) {
        home(phone).click("navigation_movies");
        return phone;
    }

    /** The main shell once the start-up promotion and gift offer are closed. */
    static Phone home(Phone phone) {
        phone.settle();
        return phone.closeDialogs();
    }

    /** Taps the text inside one part of the screen (the same title may show elsewhere too). */
    static void tapIn(Phone phone, int part, String text) {
        View view = find(phone.activity().findViewById(part), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        phone.settle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types a query in the toolbar's search field and submits it. */
    static void search(Phone phone, String query) {
        phone.click("action_search");
        phone.type("search_src_text", query);
        phone.enter("search_src_text");
    }

    static Player player(Phone phone) {
        return ((PlayerView) phone.activity().findViewById(R.id.player_view)).getPlayer();
    }

    static String playing(Phone phone) {
        return player(phone).getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private Movies() {
    }
}
