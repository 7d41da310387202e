/*
 * Lists a content provider's movie languages, each row showing the language name. For the "eros"
 * provider only, rows use their own layout and load a remote image. Tapping a row opens
 * SeeMoreMoviesActivity with that language's name and key and the provider name.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.SeeMoreMoviesActivity;
import com.evbedor.otv.pojo.ContentProviderLanguage;

import java.util.List;

public class ServiceProvidersMovieLanguageAdapter extends RecyclerView.Adapter<ServiceProvidersMovieLanguageAdapter.ViewHolder> {
    private Context context;
    private List<ContentProviderLanguage> languages;
    private String providerName;

    public ServiceProvidersMovieLanguageAdapter(Context context, List<ContentProviderLanguage> languages, String providerName) {
        this.context = context;
        this.languages= languages;
        this.providerName=providerName;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        ContentProviderLanguage language= languages.get(position);
        viewHolder.movieLanguageTextView.setText(language.getName());
        // Only eros rows load the language image. The last argument is UrlImageViewHelper's cache
        // age in milliseconds, 300000 ms being five minutes, and tv_radio_default is shown until
        // the download arrives. If the call throws, movie_default is shown instead.
        if (providerName.equalsIgnoreCase("eros")) {
            try {
                UrlImageViewHelper.setUrlDrawable(viewHolder.serviceProvideImageView, language.getImage(),R.drawable.tv_radio_default, 300000L);
            } catch (Exception e) {
                viewHolder.serviceProvideImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_default));
            }
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the language's name and key together with providerName; the other
                // arguments are fixed values for this screen.
                SeeMoreMoviesActivity.startActivity(context, 0,language.getName(),"",providerName,true, language.getKey(),"portrait_small","");

            }
        });
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        // This provider check has to match the one in onBindViewHolder. Both layouts need the
        // serviceProvideLanguageImageView and movieLanguageTextView ids, because ButterKnife.bind
        // requires them.
        if (providerName.equalsIgnoreCase("eros")) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.individual_service_provider_movie_language_item, viewGroup, false);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.individual_provider_language_item, viewGroup, false);
        }
        return new ViewHolder(v);
    }
    @Override
    public int getItemCount() {
        return languages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.serviceProvideLanguageImageView)
        ImageView serviceProvideImageView;

        @BindView(R.id.movieLanguageTextView)
        TextView movieLanguageTextView;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
