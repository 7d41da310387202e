/*
 * Shows one provider's search results grouped by category. Each row gets a title, a "see more"
 * link and a horizontal list fed by a nested SearchContentSingleItemAdapter built from that
 * category's data. The parentId given at construction goes to the nested adapter as its provider
 * argument and, with source, to SeeMoreMoviesActivity. The layout manager and nested adapter are
 * rebuilt on every bind.
 */
package com.evbedor.otv.adapters.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.SeeMoreMoviesActivity;
import com.evbedor.otv.pojo.searchcontents.SearchContent;

import java.util.List;

public class SearchContentRowAdapter extends RecyclerView.Adapter<SearchContentRowAdapter.ViewHolder> {
    private List<SearchContent> rows;
    private String parentId;
    private String source;
    private Context context;

    public SearchContentRowAdapter(Context context, List<SearchContent> rows, String parentId, String source) {
        this.context = context;
        this.rows = rows;
        this.parentId = parentId;
        this.source = source;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final SearchContent searchContent = rows.get(position);

        holder.homeCategoryTitleTxt.setText(searchContent.getCategory());

        // A new layout manager and a new nested adapter are created on each bind, so a rebound row
        // starts from this category's data alone.
        holder.homeHorizontalRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        holder.homeHorizontalRecyclerView.setNestedScrollingEnabled(false);

        // getImageType() must not be null here. The comparison ignores case, so "ROUND" also hides
        // the link. Nothing here sets the link visible again; getItemViewType keeps this holder
        // tied to this position.
        if (searchContent.getImageType().equalsIgnoreCase("round")) {
            holder.erosSeeMore.setVisibility(View.GONE);
        }

        SearchContentSingleItemAdapter contentSingleItemAdapter = new SearchContentSingleItemAdapter(context, searchContent.getData(),searchContent.getImageType(),parentId);
        holder.homeHorizontalRecyclerView.setAdapter(contentSingleItemAdapter);
        holder.erosSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the full list for this category with its id, name, type and image type
                // plus the adapter's parentId and source. The final searchContent ties the click
                // to the item bound last.
                SeeMoreMoviesActivity.startActivity(context,searchContent.getCategoryId(),searchContent.getCategory(),searchContent.getCategoryType(),parentId, false, "",searchContent.getImageType(),source);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eros_launcher_row_item, parent, false);

        return new SearchContentRowAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Each position is its own view type, so the recycled pool only reuses a holder at the
     * position it was made for. For example, a holder at position 2 with "see more" hidden is
     * never rebound at position 3.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.erosLauncherContentTitle)
        TextView homeCategoryTitleTxt;

        @BindView(R.id.erosSeeMore)
        TextView erosSeeMore;

        @BindView(R.id.erosLauncherContentRecyclerView)
        RecyclerView homeHorizontalRecyclerView;

        View rowView;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields here, and rowView keeps the row's root view.
            ButterKnife.bind(this, itemView);
            rowView = itemView;

        }
    }
}
