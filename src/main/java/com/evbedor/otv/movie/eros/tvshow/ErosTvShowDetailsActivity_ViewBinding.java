/*
 * Binds the TV show details screen's views into fields of the activity, and routes taps on the
 * play button to the activity's playContent method; unbind undoes both. The one-argument
 * constructor looks views up in the activity window's decor view, while the two-argument one
 * accepts any root view. Every lookup is required and typed, so an id missing from the layout, or
 * a view of another class, throws while binding. The binding keeps the activity and the play
 * button view until unbind runs, and unbind may run once.
 */
package com.evbedor.otv.movie.eros.tvshow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class ErosTvShowDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which lets a second unbind
     * call be detected and rejected.
     */
    private ErosTvShowDetailsActivity target;

    /**
     * The play button is kept apart from the activity's field so that unbind can still remove its
     * click listener after that field has been cleared.
     */
    private View playContentBtnView;

    public ErosTvShowDetailsActivity_ViewBinding(ErosTvShowDetailsActivity target) {
        // Uses the decor view as the root for lookups, so every id below must exist somewhere in
        // the activity's inflated window.
        this(target, target.getWindow().getDecorView());
    }

    public ErosTvShowDetailsActivity_ViewBinding(final ErosTvShowDetailsActivity target, View source) {
        this.target = target;

        target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.llProgressBar, "field 'llProgressBar'", LinearLayout.class);
        target.constraintLayoutFirst = Utils.findRequiredViewAsType(source, R.id.headerFirstLayout, "field 'constraintLayoutFirst'", ConstraintLayout.class);
        target.constraintLayoutSecond = Utils.findRequiredViewAsType(source, R.id.headerSecondLayout, "field 'constraintLayoutSecond'", ConstraintLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarErosTvShowDetails, "field 'toolbar'", Toolbar.class);
        // The play button is first fetched as a plain View because the same instance is cast into
        // the ImageView field and also given the click listener. The description names both uses,
        // so an error for a missing id points at each of them.
        View view = Utils.findRequiredView(source, R.id.playContentBtn, "field 'playContentBtn' and method 'playContent'");
        target.playContentBtn = Utils.castView(view, R.id.playContentBtn, "field 'playContentBtn'", ImageView.class);
        playContentBtnView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before it
        // calls doClick, so a burst of taps starts playContent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playContent();
            }
        });
        target.coverImageView = Utils.findRequiredViewAsType(source, R.id.coverImageView, "field 'coverImageView'", ImageView.class);
        target.tvShowTitle = Utils.findRequiredViewAsType(source, R.id.tvShowTitle, "field 'tvShowTitle'", TextView.class);
        target.tvShowDate = Utils.findRequiredViewAsType(source, R.id.tvShowDate, "field 'tvShowDate'", TextView.class);
        target.tvShowDescription = Utils.findRequiredViewAsType(source, R.id.tvShowDescription, "field 'tvShowDescription'", TextView.class);
        target.coverImageViewFirst = Utils.findRequiredViewAsType(source, R.id.coverImageViewFirst, "field 'coverImageViewFirst'", ImageView.class);
        target.tvShowTitleFirst = Utils.findRequiredViewAsType(source, R.id.tvShowTitleFirst, "field 'tvShowTitleFirst'", TextView.class);
        target.tvShowDateFirst = Utils.findRequiredViewAsType(source, R.id.tvShowDateFirst, "field 'tvShowDateFirst'", TextView.class);
        target.tvShowDescriptionFirst = Utils.findRequiredViewAsType(source, R.id.tvShowDescriptionFirst, "field 'tvShowDescriptionFirst'", TextView.class);
        target.erosEpisodeRecyclerView = Utils.findRequiredViewAsType(source, R.id.erosEpisodeRecyclerView, "field 'erosEpisodeRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ErosTvShowDetailsActivity target = this.target;
        // Guards against a second unbind. Because the reference is cleared before the fields, the
        // rest of this method runs once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llProgressBar = null;
        target.constraintLayoutFirst = null;
        target.constraintLayoutSecond = null;
        target.nestedScrollView = null;
        target.toolbar = null;
        target.playContentBtn = null;
        target.coverImageView = null;
        target.tvShowTitle = null;
        target.tvShowDate = null;
        target.tvShowDescription = null;
        target.coverImageViewFirst = null;
        target.tvShowTitleFirst = null;
        target.tvShowDateFirst = null;
        target.tvShowDescriptionFirst = null;
        target.erosEpisodeRecyclerView = null;

        // The listener is removed through the separately kept view, because the activity's
        // playContentBtn is already null at this point.
        playContentBtnView.setOnClickListener(null);
        playContentBtnView = null;
    }
}
