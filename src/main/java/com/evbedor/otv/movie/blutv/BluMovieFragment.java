/*
 * Shows one provider's content of a given type as a vertical list of categories, with a horizontal
 * language row above it when languages exist. onCreateView reads the provider id and type from the
 * arguments and requests languages. setLanguage or noLanguage then requests the content, which
 * setContent hands to the list adapter. An expired token triggers a refresh, after which only the
 * content request is repeated.
 */
package com.evbedor.otv.movie.blutv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.ServiceProvidersMovieLanguageAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.movie.contentprovider.ContentProviderApiInterface;
import com.evbedor.otv.movie.contentprovider.ContentProviderMovieLanguagePresenterImpl;
import com.evbedor.otv.movie.contentprovider.ContentProviderPresenterImpl;
import com.evbedor.otv.movie.contentprovider.ProviderContentAdapter;
import com.evbedor.otv.pojo.ContentProviderLanguage;
import com.evbedor.otv.pojo.alt.ProviderContent;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.api.ApiService;

import java.util.List;

public class BluMovieFragment extends Fragment implements ContentProviderApiInterface.providerContentView,
        ApiService.TokenRefreshListener, ContentProviderApiInterface.providerLanguageView {


    @BindView(R.id.textViewBrowseByLanguage)
    TextView textViewBrowseByLanguage;

    private SharedPreferences prefs;

    @BindView(R.id.language_recycler)
    RecyclerView contentProviderLanguageRecycler;
    @BindView(R.id.content_provider_recycler)
    RecyclerView contentProviderRecycler;
    @BindView(R.id.progressContentProvider)
    ProgressBar progressBar;

    /**
     * Both come from the fragment arguments in onCreateView and fill the URL placeholders, so they
     * must be set before any request runs.
     */
    String contentProviderId;
    String type;
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstance) {

        View v = inflator.inflate(R.layout.fragment_blu_movie, container, false);

        ButterKnife.bind(this,v);

        prefs = getContext().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);

        // Stays hidden when the provider reports no languages, since only setLanguage shows it.
        textViewBrowseByLanguage.setVisibility(View.GONE);

        contentProviderId = getArguments().getString("contentProviderId");
        type = getArguments().getString("type");
        ((BluTvHomeActivity)getActivity()).changeToolbarAlpha(this.getResources().getColor(R.color.colorPrimary));

        // Languages are fetched first; content follows only from setLanguage or noLanguage.
        getContentProviderMoviesLanguage();

        return v;
    }

    private void getContentProviderMoviesLanguage() {

        String url = UrlUtil.getLiveUrl(getContext(), R.string.content_provider_language);
        url = UrlUtil.buildUrlWithAuth(url, getContext());
        // The language template's placeholder is {contentProviderId}, while the content template
        // uses {contentProvider}.
        url = url.replace("{contentProviderId}", contentProviderId);
        ContentProviderMovieLanguagePresenterImpl presenter = new ContentProviderMovieLanguagePresenterImpl(this, getContext());
        presenter.getProviderLanguage(url);

    }


    private void getContentProviderMovies() {

        String url = UrlUtil.getLiveUrl(getContext(), R.string.blutv_launcher);
        url = UrlUtil.buildUrlWithAuth(url, getContext());
        url = url.replace("{contentProvider}", contentProviderId);
        // The type placeholder is filled from the arguments, so the same template serves whatever
        // type the caller passed.
        url = url.replace("{type}", type);
        ContentProviderPresenterImpl presenter = new ContentProviderPresenterImpl(this, getContext());
        presenter.getProviderContent(url);

    }



    @Override
    public void setContent(ProviderContent contentProviderContents) {

        // Progress is hidden here because showProgress and hideProgress do nothing in this
        // fragment.
        progressBar.setVisibility(View.GONE);
        ((BluTvHomeActivity)getActivity()).setToolbar(contentProviderContents);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        contentProviderRecycler.setLayoutManager(layoutManager);
        // Every category is listed, including any slider category, and the type is passed on to
        // the adapter.
        contentProviderRecycler.setAdapter(new ProviderContentAdapter(getContext(), contentProviderContents.getContents(), contentProviderId,type));
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void setLanguage(List<ContentProviderLanguage> contentProviderLanguage) {

        // The content request starts before the language row is filled.
        getContentProviderMovies();
        textViewBrowseByLanguage.setVisibility(View.VISIBLE);
        contentProviderLanguageRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        contentProviderLanguageRecycler.setAdapter(new ServiceProvidersMovieLanguageAdapter(getContext(), contentProviderLanguage, contentProviderId));

    }

    @Override
    public void onError(String message) {
    }


    @Override
    public void noLanguage() {
        // With no languages, only content is requested and the label stays hidden.
        getContentProviderMovies();
    }

    @Override
    public void recallToken() {
        // After the refresh, onTokenRefresh repeats the content request but not the language one.
        TokenRefresher tokenRefresher = new TokenRefresher(getContext(), this);
        tokenRefresher.refreshToken();
    }

    @Override
    public void onTokenRefresh() {
        getContentProviderMovies();
    }
}
