/*
 * Shows one provider's content items as a RecyclerView list, each row a title and a rounded poster
 * image. The constructor keeps the incoming list and builds a parallel list of MovieCommonObject
 * entries in the same order, so one adapter position indexes both. Binding fills the row from the
 * raw item and attaches a click handler that opens a details screen, chosen by the provider id,
 * passing the whole converted list and the tapped entry.
 */
package com.evbedor.otv.movie.contentprovider;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evbedor.otv.R;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.alt.Datum;

import java.util.ArrayList;
import java.util.List;

public class ProviderSingleRowAdapter extends RecyclerView.Adapter<ProviderSingleRowAdapter.ViewHolder> {

    private List<Datum> datumList;
    private Context context;
    private List<MovieCommonObject> movieCommonObjectList;
    /**
     * Compared case-insensitively, both to decide whether the poster tag is shown and to choose
     * which details screen a click opens.
     */
    private String contentProviderId;

    public ProviderSingleRowAdapter(Context context, List<Datum> datumList, String contentProviderId) {
        this.context = context;
        this.datumList = datumList;
        this.contentProviderId = contentProviderId;
        movieCommonObjectList = new ArrayList<>();
        // Each item's id is converted with intValue, so a null id makes the constructor throw; an
        // empty input list gives empty lists and zero rows.
        for (int i = 0; i < datumList.size(); i++) {
            movieCommonObjectList.add(new MovieCommonObject(datumList.get(i).getId().intValue(), datumList.get(i).getTitle(), datumList.get(i).getType(), datumList.get(i).getImage()));
        }
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only this one provider id turns the poster tag on; for every other id this method leaves
        // the tag's visibility as it already is.
        if (contentProviderId.equalsIgnoreCase("hungama")) {
            holder.posterTag.setVisibility(View.VISIBLE);
        }
        Datum doc = datumList.get(position);
        holder.itemNameTxt.setText(doc.getTitle());

        try {
            // The bitmap request shows the default movie drawable until the image arrives and
            // skips the appearance animation.
            RequestBuilder<Bitmap> bitMapRequest = Glide.with(context)
                    .asBitmap().apply(new RequestOptions().placeholder(R.drawable.movie_default).dontAnimate());
            bitMapRequest.load(doc.getImage());
            // The custom target wraps the loaded bitmap in a rounded drawable, so the poster is
            // shown with corners of radius 12 pixels instead of square edges.
            bitMapRequest.into(new BitmapImageViewTarget(holder.itemImg) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(12);
                    holder.itemImg.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (Exception ex) {
            // If building or starting the request throws, the row falls back to the same default
            // drawable the placeholder uses.
            ex.printStackTrace();
            holder.itemImg.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_default));
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These three provider ids open one details screen and any other id opens the
                // other; both receive the converted list and the entry at this row's position.
                if (contentProviderId.equalsIgnoreCase("shoof/docubay") || contentProviderId.equalsIgnoreCase("shoof/blutv") ||
                        contentProviderId.equalsIgnoreCase("shoof/simplysouth")) {
                    MovieDetailsActivityBluTv.startActivity(context, contentProviderId, movieCommonObjectList, movieCommonObjectList.get(position));
                } else {
                    MovieDetailsActivityNew.startActivity(context, contentProviderId, movieCommonObjectList, movieCommonObjectList.get(position));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_feed_movie_item, null);
        return new ViewHolder(listItem);
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields from the inflated item, and
     * rootView keeps the whole row as the click target.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        @BindView(R.id.feed_name_txt)
        TextView itemNameTxt;
        @BindView(R.id.feed_img)
        ImageView itemImg;
        @BindView(R.id.poster_tag)
        ImageView posterTag;
        @BindView(R.id.coming_soon)
        ImageView comingSoon;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }
}
