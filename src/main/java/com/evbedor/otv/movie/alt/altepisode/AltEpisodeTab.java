/*
 * Shows the episodes of one content item in a vertical list and passes the same list up to the
 * hosting activity. onAttach requires the activity to implement sendEpisodeContents, and
 * onCreateView binds the views and starts the first request. The request URL comes from the
 * alt_episode template with contentProviderId and id filled in from the arguments, and is fetched
 * through a new presenter. On a 401 the token is refreshed and onTokenRefresh repeats the request.
 */
package com.evbedor.otv.movie.alt.altepisode;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.alt.AltEpisodeAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.pojo.alt.AltEpisode;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.api.ApiService;

import java.util.List;

public class AltEpisodeTab extends Fragment
        implements AltEpisodeInterface.altEpisodeView, ApiService.TokenRefreshListener {

    @BindView(R.id.episodeRecyclerView)
    RecyclerView episodeListRecView;
    @BindView(R.id.linear_loading_episode)
    LinearLayout loading;
    SharedPreferences prefs;

    /**
     * Set in onAttach to the host activity; setEpisodes reports each loaded list to it.
     */
    private sendEpisodeContents mOnEventListener;


    public interface sendEpisodeContents {
        void getEpisodeContents(List<AltEpisode> episodes);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time so setEpisodes can call the host without a check.
        if (!(context instanceof sendEpisodeContents)) {
            throw new RuntimeException(context.toString() + " must implement SendFMInformation");
        }
        mOnEventListener = (sendEpisodeContents) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_alt_episode, container, false);
        ButterKnife.bind(this, v);
        prefs = getActivity().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);

        requestEpisodeContent();

        return v;
    }


    public void requestEpisodeContent() {

        // A new presenter per request, so each retry after a token refresh gets its own model and
        // client.
        AltEpisodePresenterImpl altEpisodePresenter = new AltEpisodePresenterImpl(this, getActivity());

        // For contentProviderId "5" and id 12 the placeholders become 5 and 12; a missing id
        // becomes 0, while a missing contentProviderId makes replace throw.
        String api = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(getActivity(), R.string.alt_episode), getActivity())
                .replace("{contentProviderId}", getArguments().getString("contentProviderId"))
                .replace("{id}", getArguments().getInt("id", 0) + "");

        altEpisodePresenter.getEpisodesContents(api);

    }

    @Override
    public void showProgress() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void setEpisodes(List<AltEpisode> episodes) {

        // Nested scrolling is off so the list does not scroll separately from an enclosing
        // scrolling parent.
        episodeListRecView.setNestedScrollingEnabled(false);
        episodeListRecView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));

        AltEpisodeAdapter altEpisodeAdapter = new AltEpisodeAdapter(getActivity(), episodes);
        episodeListRecView.setAdapter(altEpisodeAdapter);
        // The host receives exactly the list the adapter shows.
        mOnEventListener.getEpisodeContents(episodes);
    }

    /**
     * Called once the token is refreshed; it repeats the whole request with a new presenter.
     */
    @Override
    public void onTokenRefresh() {
        requestEpisodeContent();
    }

    @Override
    public void recallToken() {
        new TokenRefresher(getContext(), this).refreshToken();
    }

}
