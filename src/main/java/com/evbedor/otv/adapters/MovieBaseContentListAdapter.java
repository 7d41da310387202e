/*
 * Shows a vertical list of movie categories, each row holding a title, a see-more link and a
 * nested horizontal list of movies. Binding a row gives it a fresh horizontal layout manager and a
 * poster adapter built from that category's movies and provider id. The see-more link picks its
 * target screen from the category's parent id first and then from its provider id.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.blutv.BluTvHomeActivity;
import com.evbedor.otv.movie.contentprovider.ContentProviderActivity;
import com.evbedor.otv.movie.eros.ErosHomeActivity;
import com.evbedor.otv.pojo.MovieBaseContent;
import com.evbedor.otv.pojo.MovieBaseContentList;

import java.util.List;

public class MovieBaseContentListAdapter extends RecyclerView.Adapter<MovieBaseContentListAdapter.ViewHolder> {

    private List<MovieBaseContent> contents;
    private Context context;

    public MovieBaseContentListAdapter(Context context, List<MovieBaseContent> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        final MovieBaseContent content = contents.get(i);
        final String title = content.getTitle();
        final List<MovieBaseContentList> movieList = content.getMovieList();

        holder.categoryName.setText(title);

        holder.seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent id check comes first, so a category with a parent id always opens the
                // content provider screen with that id as text, whatever its provider id is.
                if(content.getParentId() != null) {
                    ContentProviderActivity.startActivity(context, content.getContentProviderId(), content.getParentId().toString(), title);
                }
                else if (content.getContentProviderId().equalsIgnoreCase("eros")){
                    ErosHomeActivity.startActivity(context, content.getContentProviderId());
                }
                else if(content.getContentProviderId().equalsIgnoreCase("shoof/simplysouth") || content.getContentProviderId().equalsIgnoreCase("shoof/blutv") || content.getContentProviderId().equalsIgnoreCase("shoof/docubay")){
                    // The third argument is the literal four-letter string "null", not a null
                    // reference, and the same holds in the fallback below.
                    BluTvHomeActivity.startActivity(context, content.getContentProviderId(), "null", title);
                }
                else {
                    ContentProviderActivity.startActivity(context, content.getContentProviderId(), "null", title);
                }
            }
        });

        // A new layout manager and adapter are made on every bind, since a recycled row may have
        // been showing another category.
        holder.hListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        HorizontalRecyclerViewMoviesBaseContentAdapter adapter =
                new HorizontalRecyclerViewMoviesBaseContentAdapter(context, movieList, content.getContentProviderId());

        holder.hListView.setAdapter(adapter);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.movie_horizontal_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.movie_horizontal_listview)
        RecyclerView hListView;
        @BindView(R.id.category_name)
        TextView categoryName;
        @BindView(R.id.see_more_text)
        TextView seeMore;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
