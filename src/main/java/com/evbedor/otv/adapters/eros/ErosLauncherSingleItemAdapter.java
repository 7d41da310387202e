package com.evbedor.otv.adapters.eros;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.movie.SeeMoreMoviesActivity;
import com.evbedor.otv.movie.eros.tvshow.ErosTvShowDetailsActivity;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.eros.ContentData;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

/**
 * Fills one horizontal strip of content items. The layout type given at construction picks the
 * item layout for every holder. Each item shows its title and a remote image. A tap opens a screen
 * chosen by the item's type: show details for TV shows and originals, movie details for movies,
 * and a portrait listing filtered by language for language items.
 */
public class ErosLauncherSingleItemAdapter extends RecyclerView.Adapter<ErosLauncherSingleItemAdapter.ViewHolder> {
    private List<ContentData> items;
    private Context context;
    private String layoutType;


    ErosLauncherSingleItemAdapter(Context context, List<ContentData> items, String layoutType) {
        this.items = items;
        this.context = context;
        this.layoutType = layoutType;
    }

    private View createItemView(ViewGroup parent){
        View view = null;

        // A switch on a String throws NullPointerException if layoutType is null. Any value other
        // than the four listed leaves the view null, and the ViewHolder constructor then gets no
        // view.
        switch (layoutType) {
            case "landscape":
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.individual_eros_landscape, null);
                break;

            case "portrait_small":
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.individual_eros_movie_item, null);
                break;
            case "portrait_big":
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.individual_eros_movie_poster_large, null);
                break;
            case "round":
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.individual_eros_language_item, null);
                break;

        }

        return view;
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ContentData item = items.get(position);
        holder.channelNameTxt.setText(item.getTitle());

        UrlImageViewHelper.setUrlDrawable(holder.channelImg,
                item.getImage(),
                R.drawable.tv_radio_default, 300000L);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type names are matched without regard to case. An item of any other type ignores
                // taps, and a null type throws here.
                if (item.getType().equalsIgnoreCase("TV SHOWS") ||
                        item.getType().equalsIgnoreCase("ORIGINAL")) {
                    ErosTvShowDetailsActivity.startActivity(context,
                            item);

                } else if(item.getType().equalsIgnoreCase("MOVIE")){
                    MovieDetailsActivityNew.startActivity(context,
                            "eros", null,
                            new MovieCommonObject(item.getId().intValue(),
                                    item.getTitle(), item.getType(),
                                    item.getImage()));

                } else if (item.getType().equalsIgnoreCase("language")){
                    // Language items open a listing with id 0 and the item's title as both the
                    // heading and the filter value, shown in the portrait_small layout.
                    SeeMoreMoviesActivity.startActivity(context, Integer.valueOf(0), item.getTitle(),
                            "","eros", true,
                            item.getTitle(), "portrait_small", "");

                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createItemView(parent);

        // The view holder gets whatever createItemView returned, including null for an unknown
        // layout type.
        return new ErosLauncherSingleItemAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView)
        TextView channelNameTxt;

        @BindView(R.id.imageView)
        ImageView channelImg;


        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }
}
