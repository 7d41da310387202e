/*
 * Shows one vertical row per content group. Each row has a title, a "see more" link and a
 * horizontal list of that group's items. Binding a row sets the title, attaches a fresh horizontal
 * layout manager and a new item adapter built from the group's data and image type, and wires "see
 * more" to open a full listing for the category.
 */
package com.evbedor.otv.adapters.eros;

import android.annotation.TargetApi;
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
import com.evbedor.otv.movie.SeeMoreMoviesActivity;
import com.evbedor.otv.pojo.eros.ErosContent;

import java.util.List;

public class ErosLauncherContentRowAdapter extends RecyclerView.Adapter<ErosLauncherContentRowAdapter.ViewHolder> {

    private Context context;
    private List<ErosContent> contents;

    public ErosLauncherContentRowAdapter(Context context, List<ErosContent> contents) {
        this.context = context;
        this.contents = contents;
    }


    @TargetApi(16)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ErosContent content = contents.get(position);
        holder.homeCategoryTitleTxt.setText(content.getCategory());

        holder.homeHorizontalRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.homeHorizontalRecyclerView.setNestedScrollingEnabled(false);

        // Round rows hide "see more". Nothing sets it visible again, but each position has its own
        // view type, so a hidden holder is only reused for the same row.
        if (content.getImageType().equalsIgnoreCase("round")){
            holder.erosSeeMore.setVisibility(View.GONE);
        }

        // A new inner adapter is built on every bind, so the horizontal list always shows this
        // row's current data.
        ErosLauncherSingleItemAdapter singleItemAdapter = new ErosLauncherSingleItemAdapter(context, content.getData(), content.getImageType());
        holder.homeHorizontalRecyclerView.setAdapter(singleItemAdapter);

        holder.erosSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeeMoreMoviesActivity.startActivity(context, content.getCategoryId(), content.getCategory(),
                        content.getCategoryType(), "eros", false, "", content.getImageType(), "");

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.eros_launcher_row_item, parent, false);


        return new ErosLauncherContentRowAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type stops RecyclerView from handing one row's holder to
        // a different row.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.erosLauncherContentTitle)
        TextView homeCategoryTitleTxt;

        @BindView(R.id.erosSeeMore)
        TextView erosSeeMore;

        @BindView(R.id.erosLauncherContentRecyclerView)
        RecyclerView homeHorizontalRecyclerView;

        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }
}
