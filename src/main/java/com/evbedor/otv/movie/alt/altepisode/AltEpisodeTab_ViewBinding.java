/*
 * Assigns the tab's list and loading views from the inflated layout and clears them on unbind;
 * ButterKnife.bind in onCreateView creates it.
 */
package com.evbedor.otv.movie.alt.altepisode;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class AltEpisodeTab_ViewBinding implements Unbinder {
    private AltEpisodeTab target;

    public AltEpisodeTab_ViewBinding(AltEpisodeTab target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or holds another view type, naming the
        // field.
        target.episodeListRecView = Utils.findRequiredViewAsType(source, R.id.episodeRecyclerView, "field 'episodeListRecView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.linear_loading_episode, "field 'loading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AltEpisodeTab target = this.target;
        // Unbinding twice throws, as the target reference is dropped after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.episodeListRecView = null;
        target.loading = null;
    }
}
