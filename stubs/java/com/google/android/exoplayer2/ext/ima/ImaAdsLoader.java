// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer:extension-ima, not served): an ad service.
// No ad is ever loaded or played: the ad tag is not requested, and AdsMediaSource is told at once that there are
// no ad groups, so the content plays on its own.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Loads the ads of an ad tag for an AdsMediaSource. */
public final class ImaAdsLoader implements AdsLoader {

    private final NoAdsLoader imaAdsLoader = new NoAdsLoader();
    private Player player;

    public ImaAdsLoader(Context context, Uri adTagUri) {
        // The ad tag is never requested.
    }

    /** The IMA SDK loader, to listen for loaded ads; it never loads any. */
    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        return imaAdsLoader;
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        imaAdsLoader.release();
        player = null;
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        // An empty ad schedule: the content prepares and plays without ads.
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   IOException exception) {
    }

    /** Keeps the listeners the app adds; as no ad is requested, none is ever called. */
    private static final class NoAdsLoader implements com.google.ads.interactivemedia.v3.api.AdsLoader {
        private final List<AdsLoadedListener> adsLoadedListeners = new ArrayList<>();
        private final List<AdErrorEvent.AdErrorListener> adErrorListeners = new ArrayList<>();

        @Override
        public void contentComplete() {
        }

        @Override
        public ImaSdkSettings getSettings() {
            return null;
        }

        @Override
        public void requestAds(AdsRequest adsRequest) {
        }

        @Override
        public String requestStream(StreamRequest streamRequest) {
            return null;
        }

        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
            adsLoadedListeners.add(listener);
        }

        @Override
        public void removeAdsLoadedListener(AdsLoadedListener listener) {
            adsLoadedListeners.remove(listener);
        }

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            adErrorListeners.add(listener);
        }

        @Override
        public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            adErrorListeners.remove(listener);
        }

        @Override
        public void release() {
            adsLoadedListeners.clear();
            adErrorListeners.clear();
        }
    }
}
