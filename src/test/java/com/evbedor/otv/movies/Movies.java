package com.evbedor.otv.movies;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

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
        for (int i = 0; i < 3 && phone.dialog() != null; i++) {
            phone.click(phone.find("imageViewClose") != null ? "imageViewClose" : "OK");
        }
        return phone;
    }

    /** Scrolls a list on screen to show a position. */
    static void scroll(Phone phone, String list, int position) {
        ((RecyclerView) phone.find(list)).scrollToPosition(position);
        phone.settle(300);
    }

    /** Taps the item at a position of a list on screen. */
    static void tapItem(Phone phone, int list, int position) {
        RecyclerView view = phone.activity().findViewById(list);
        view.scrollToPosition(position);
        phone.settle(300);
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
        phone.settle();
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

    /** The positive button of the alert dialog on screen (its title may read the same). */
    static void confirm(Phone phone) {
        ((AlertDialog) phone.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
    }

    /** Types a query in the toolbar's search field and submits it. */
    static void search(Phone phone, String query) {
        phone.click("action_search");
        View view = phone.activity().findViewById(androidx.appcompat.R.id.search_src_text);
        while (!(view instanceof SearchView)) {
            view = (View) view.getParent();
        }
        ((SearchView) view).setQuery(query, true);
        phone.settle();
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
