// Stand-in for the Google Cast framework (com.google.android.gms:play-services-cast-framework; needs Google Play
// services and a cast device): no cast device is ever found, so there is never a cast session.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/** Controls the media of a cast session; as no session exists, nothing is ever loaded. */
public class RemoteMediaClient {
    private final List<Listener> listeners = new ArrayList<>();

    RemoteMediaClient() {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void load(MediaInfo mediaInfo, boolean autoplay) {
        load(mediaInfo, autoplay, 0L);
    }

    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        // No receiver to send the media to.
    }

    public void seek(long position) {
        // No receiver to seek on.
    }

    /** Updates about the remote media. */
    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }
}
