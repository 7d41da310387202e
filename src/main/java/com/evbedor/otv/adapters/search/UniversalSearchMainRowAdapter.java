/*
 * Top level of universal search: one row per provider, with its logo and a vertical list of
 * category rows. Each bind builds a SearchContentRowAdapter from the provider's content and passes
 * it the provider's PId and sourceName. That adapter in turn builds SearchContentSingleItemAdapter
 * tiles. The PId becomes the tiles' provider value, which decides which details screen a tap
 * opens.
 */
package com.evbedor.otv.adapters.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.searchcontents.SearchContent;
import com.evbedor.otv.pojo.searchcontents.UniversalSearch;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class UniversalSearchMainRowAdapter extends RecyclerView.Adapter<UniversalSearchMainRowAdapter.ViewHolder> {
    private List<UniversalSearch> searches;
    private Context context;
    String sourceName;

    public UniversalSearchMainRowAdapter(Context context, List<UniversalSearch> searches,String sourceName) {
        this.context = context;
        this.searches = searches;
        this.sourceName = sourceName;

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final ViewHolder holder, int position) {
        UniversalSearch universalSearch = searches.get(position);
        List<SearchContent> contents = universalSearch.getContent();

        // Loads the provider logo with tv_radio_default as the placeholder and a five-minute
        // cache, like the tiles.
        UrlImageViewHelper.setUrlDrawable(holder.universalSearchContentProviderImageView, universalSearch.getpImage(), R.drawable.tv_radio_default, 300000L);

        // The category rows stack vertically with nested scrolling off; each category row scrolls
        // its tiles horizontally.
        holder.universalSearchContentRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.universalSearchContentRecyclerView.setNestedScrollingEnabled(false);
        // The PId passed here reaches SearchContentSingleItemAdapter as provider, so its "eros"
        // comparison tests this value.
        SearchContentRowAdapter contentRowAdapter = new SearchContentRowAdapter(context, contents,universalSearch.getPId(),sourceName);
        holder.universalSearchContentRecyclerView.setAdapter(contentRowAdapter);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the row itself; the parent supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_universal_search, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }

    /**
     * One view type per position keeps each holder, with the nested adapter built for it, at the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.universalSearchContentProviderIv)
        ImageView universalSearchContentProviderImageView;

        @BindView(R.id.universalSearchContentRecyclerView)
        RecyclerView universalSearchContentRecyclerView;

        View rowView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rowView = itemView;

        }
    }
}
