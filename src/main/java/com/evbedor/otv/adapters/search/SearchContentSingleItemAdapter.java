/*
 * Shows one category's items as tiles in a horizontal list. The constructor copies each
 * ContentData into a parallel MovieCommonObject list, one per index. layoutType picks the tile
 * layout. provider decides which details screen a tap opens. Binding sets the title and loads the
 * image. A click then dispatches to TV show or movie details, or opens movie details with the
 * whole list.
 */
package com.evbedor.otv.adapters.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
import com.evbedor.otv.movie.eros.tvshow.ErosTvShowDetailsActivity;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.eros.ContentData;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchContentSingleItemAdapter extends RecyclerView.Adapter<SearchContentSingleItemAdapter.ViewHolder> {

    private List<ContentData> contents;
    private List<MovieCommonObject> movies;
    private Context context;

    private String layoutType;
    String provider;


SearchContentSingleItemAdapter(Context context, List<ContentData> contents, String layoutType, String provider) {
        this.contents = contents;
        this.context = context;
    this.layoutType = layoutType;
    this.provider = provider;
    this.movies = new ArrayList<>();
    // movies is built once here, index-aligned with contents as they stand now; the click
    // handler's movies.get(position) relies on that alignment.
    for (int i=0;i<contents.size();i++){
    movies.add(new MovieCommonObject(contents.get(i).getId(),contents.get(i).getTitle(),contents.get(i).getType(),contents.get(i).getImage()));
    }
}

/**
 * Only these four layoutType values produce a view; any other value leaves convertView null. A
 * null layoutType makes the String switch throw NullPointerException.
 */
private View inflateItemView(ViewGroup parent) {
    View convertView = null;

    switch (layoutType) {
        case "portrait_small":
            // With a null root, the layout's own root layout params are not applied to the tile.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_eros_movie_item, null);
            break;
        case "portrait_big":
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_eros_movie_poster_large, null);
            break;
        case "landscape":
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_eros_landscape, null);
            break;
        case "round":
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_eros_language_item, null);
            break;
    }

    return convertView;
}

@Override
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public void onBindViewHolder(ViewHolder holder, final int position) {
    final ContentData content = contents.get(position);
    holder.channelNameTxt.setText(content.getTitle());
    // Shows tv_radio_default until the image at the URL loads, and caches it for 300000 ms, which
    // is five minutes.
    UrlImageViewHelper.setUrlDrawable(holder.channelImg, content.getImage(), R.drawable.tv_radio_default, 300000L);

    holder.rowView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        // provider must be non-null; both checks ignore case. For "eros", "TV SHOWS" or "ORIGINAL"
        // opens show details with the raw ContentData, "MOVIE" opens movie details with no list,
        // and any other type does nothing.
        if(provider.equalsIgnoreCase("eros")){
            if(content.getType().equalsIgnoreCase("TV SHOWS")||content.getType().equalsIgnoreCase("ORIGINAL")) {
                ErosTvShowDetailsActivity.startActivity(context, content);
            }else if(content.getType().equalsIgnoreCase("MOVIE")){
                MovieDetailsActivityNew.startActivity(context,provider,null,movies.get(position));
            }
        }else{
            // Other providers get the whole movies list together with the tapped item.
            MovieDetailsActivityNew.startActivity(context,provider,movies,movies.get(position));
        }
        }
    });

}

@Override
public SearchContentSingleItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflateItemView(parent);
    return new SearchContentSingleItemAdapter.ViewHolder(view);
}

@Override
public int getItemCount() {
    return contents.size();
}

public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textView)
    TextView channelNameTxt;

    @BindView(R.id.imageView)
    ImageView channelImg;


    /**
     * The tile's root view, used as the click target.
     */
    View rowView;

    public ViewHolder(View item) {
        super(item);

        ButterKnife.bind(this, item);
        rowView = item;
    }
}
}
