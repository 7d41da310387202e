/*
 * Assigns the fragment's three view fields from the inflated layout and clears them again on
 * unbind; ButterKnife.bind in onCreateView constructs it.
 */
package com.evbedor.otv.movie;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbedor.otv.R;

public class VideoViewFragment_ViewBinding implements Unbinder {
    private VideoViewFragment target;

    public VideoViewFragment_ViewBinding(VideoViewFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or holds another view type, naming the quoted
        // field in the message.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.linear_loading_tvshow, "field 'loading'", ProgressBar.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_view_surface, "field 'videoContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        VideoViewFragment target = this.target;
        // A second unbind throws, since target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.loading = null;
        target.videoContainer = null;
    }
}
