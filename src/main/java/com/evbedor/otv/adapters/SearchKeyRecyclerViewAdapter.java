/*
 * Shows search keys as suggestion rows. Tapping a row passes that key to the host
 * SeeMoreMoviesActivity to run the search. The context given to the constructor has to be that
 * activity, or the cast in the click handler fails.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.SeeMoreMoviesActivity;
import com.evbedor.otv.pojo.SearchKey;

import java.util.List;

public class SearchKeyRecyclerViewAdapter extends RecyclerView.Adapter<SearchKeyRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<SearchKey> searchKeys;

    public SearchKeyRecyclerViewAdapter(Context context, List<SearchKey> searchKeys) {
        this.context = context;
        this.searchKeys = searchKeys;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Held in a final local so the listener keeps this row's key instead of reading the list
        // again when tapped.
        final SearchKey searchKey = searchKeys.get(position);
        holder.searchKeyText.setText(searchKey.getSearchKey());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SeeMoreMoviesActivity) context).getSearchedContents(searchKey.getSearchKey());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so RecyclerView can add the row to the parent itself.
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.suggestion, viewGroup, false);
        ViewHolder viewHolder = new SearchKeyRecyclerViewAdapter.ViewHolder(rootView);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return searchKeys.size();
    }

    /**
     * searchKeyText is null until ButterKnife.bind fills it from id text1 in the row view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text1)
        TextView searchKeyText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
