/*
 * Shows the movie home screen in two stages. It first loads the service providers into a
 * horizontal list and, only after that succeeds, creates the presenter that loads the base
 * contents into a vertical list. Progress shows from view creation until the contents arrive. The
 * fragmentFinished flag, set in onDestroyView, keeps a late providers reply from touching views
 * that are gone, and the presenter drops its view at the same time. A 401 from the providers call
 * starts a token refresh, and the search action opens a separate search screen with the submitted
 * query.
 */
package com.evbedor.otv.movie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.adapters.MovieBaseContentListAdapter;
import com.evbedor.otv.adapters.MovieServiceProvidersAdapter;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.pojo.MovieBaseContent;
import com.evbedor.otv.pojo.user.ServiceProvider;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.api.ApiService;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MovieBaseFragment extends Fragment implements SearchView.OnQueryTextListener,MovieApiInterface.MovieBaseContentsView, ApiService.TokenRefreshListener{

    @BindView(R.id.movieServiceProvidersRecyclerView)
    RecyclerView movieServiceProvidersRecyclerView;
    @BindView(R.id.moviesContentsRecyclerView)
    RecyclerView moviesContentsRecyclerView;
    @BindView(R.id.linear_loading_base_fragment)
    LinearLayout progressBar;

    SearchView searchView;
    MenuItem menuItem;
    MovieBaseContentPresenterImpl movieBaseContentPresenter;

    /**
     * Starts false and is set true in onDestroyView; the providers callback checks it before
     * touching any view.
     */
    Boolean fragmentFinished=false;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu so only the entries from menu_main remain.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search movies/tvshows");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_base_movies,container,false);
        ButterKnife.bind(this,view);
        // Opting into the options menu makes the host call onCreateOptionsMenu, which sets up the
        // search view.
        setHasOptionsMenu(true);
        progressBar.setVisibility(View.VISIBLE);
        // Contents are not requested here; the providers call starts them on success.
        getMovieServiceProviders();
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentFinished=true;
        // The presenter exists only once the providers call has succeeded, hence the null check.
        if(movieBaseContentPresenter!=null){
            movieBaseContentPresenter.onDestroyView();
        }


    }

    private void getMovieServiceProviders() {
        String movieProviderUrl= UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(getActivity(),R.string.movie_content_provider),getActivity());
        Retrofit.Builder builder=new Retrofit.Builder();
        builder.baseUrl(BaseUrlProvider.getBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit=builder.build();
        MovieApiInterface movieApiInterface=retrofit.create(MovieApiInterface.class);
         Call<ServiceProvider> call=movieApiInterface.getMovieServiceProviders(movieProviderUrl);
        DebugLog.logResponse(call);
         call.enqueue(new Callback<ServiceProvider>() {
             @Override
             public void onResponse(Call<ServiceProvider> call, Response<ServiceProvider> response) {
                 // Skips all view work if onDestroyView ran while the request was in flight.
                 if(!fragmentFinished){
                     if(response.isSuccessful()){
                         movieServiceProvidersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                         movieServiceProvidersRecyclerView.setAdapter( new MovieServiceProvidersAdapter(getActivity(), response.body()));
                         // Chains the second request, so base contents are fetched only after the
                         // providers load.
                         requestBaseContents();
                     }
                     else{
                         if(response.raw().code()==401){
                             // A 401 is passed to onError, which ignores the text and starts a
                             // token refresh with this fragment as listener.
                             onError("Token Expired");
                         }
                         else {
                             // Other HTTP errors show a dialog with the message ApiClient extracts
                             // from the response.
                             PurchaseDialogs.showApiErrorDialog(getActivity(),ApiClient.errorMessage(response));
                         }

                     }
                 }

             }

             @Override
             public void onFailure(Call<ServiceProvider> call, Throwable t) {

                 if (t instanceof SocketTimeoutException) {
                     PurchaseDialogs.showErrorDialog(getActivity(), PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                 } else if (t instanceof ConnectException) {
                     PurchaseDialogs.showErrorDialog(getActivity(), PurchaseDialogs.ErrorType.NO_INTERNET);
                 }

             }
         });

    }

    @Override
    public void setMovieBaseContents(List<MovieBaseContent> movieBaseContentList) {
        ((MainActivity)getActivity()).stopRefreshing();
        // Made invisible here, then set GONE by hideProgress, which the presenter calls right
        // after this method.
        progressBar.setVisibility(View.INVISIBLE);
        moviesContentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        MovieBaseContentListAdapter movieBaseContentListAdapter=new MovieBaseContentListAdapter(getActivity(),movieBaseContentList);
        moviesContentsRecyclerView.setAdapter(movieBaseContentListAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError(String errorMessage) {
        // Every error reported to this view triggers a token refresh, whatever its text;
        // completion comes back through onTokenRefresh.
        TokenRefresher tokenRefresher=new TokenRefresher(getContext(),this);
        tokenRefresher.refreshToken();
    }

    @Override
    public void recallToken() {

    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void requestBaseContents() {
         // Each call creates a new presenter, and with it a new model, replacing the previous
         // presenter.
         movieBaseContentPresenter =new MovieBaseContentPresenterImpl(this,getActivity());
         movieBaseContentPresenter.getMovieBaseContent();
    }

    @Override
    public void onTokenRefresh() {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Collapses an open search field and its action item before the search screen is launched
        // with the query.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            menuItem.collapseActionView();
        }
        UniversalMovieSearch.startActivity(getActivity(), query);
        // Returning false leaves the SearchView free to run its default submit handling as well.
        return false;

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
