/*
 * Lists a provider's categories as vertical rows, each with a title, an optional see-more label
 * and its own horizontal list of items. Binding a row builds a new horizontal adapter from that
 * category's data. Tapping see-more opens the whole category in SeeMoreMoviesActivity. Three
 * provider ids take their own path: two of them change the see-more colour, and all three pass the
 * extra type argument on.
 */
package com.evbedor.otv.movie.contentprovider;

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
import com.evbedor.otv.pojo.alt.Content;

import java.util.List;

public class ProviderContentAdapter extends RecyclerView.Adapter<ProviderContentAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is stored as given and read by position on every bind.
     */
    List<Content> providerContentList;
    private String contentProviderId;
    /**
     * With the three-argument constructor this stays null, so those rows pass null as the type.
     */
    private String type;

    public ProviderContentAdapter(Context context, List<Content> providerContentList, String contentProviderId) {
        this.context = context;
        this.providerContentList = providerContentList;
        this.contentProviderId = contentProviderId;
    }

    public ProviderContentAdapter(Context context, List<Content> providerContentList, String contentProviderId, String changetoportrait) {
        this.context = context;
        this.providerContentList = providerContentList;
        this.contentProviderId = contentProviderId;
        this.type=changetoportrait;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,  int position) {
        LayoutInflater inflater= LayoutInflater.from(viewGroup.getContext());
        // The row is inflated with the parent for its layout params but not attached, since
        // RecyclerView attaches it.
        View itemView=inflater.inflate(R.layout.single_feed_item_content_provider,viewGroup,false);
        return new ViewHolder(itemView);
    }

    @Override
    @TargetApi(16)
    public void onBindViewHolder(ProviderContentAdapter.ViewHolder holder, int position) {
        Content providerContent=providerContentList.get(position);

        holder.homeCategoryTitleTxt.setText(providerContent.getCategory());
        // When seeMore is null, the label keeps the visibility the layout gives it, because each
        // position has its own view type.
        if (providerContent.getSeeMore()!=null) {
            // For these two ids only the colour changes, and visibility still follows the flag.
            if(contentProviderId.equalsIgnoreCase("shoof/docubay")||contentProviderId.equalsIgnoreCase("shoof/simplysouth"))
                holder.seeMoreGenre.setTextColor(context.getResources().getColor(R.color.docubay_primary_color));
            if(providerContent.getSeeMore()) {
                holder.seeMoreGenre.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the label's space in the row, unlike GONE.
                holder.seeMoreGenre.setVisibility(View.INVISIBLE);
            }
        }
        // Every bind creates a new layout manager and row adapter, and the inner list is kept out
        // of nested scrolling.
        holder.homeHorizontalRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.homeHorizontalRecyclerView.setNestedScrollingEnabled(false);
        ProviderSingleRowAdapter providerSingleRowAdapter = new ProviderSingleRowAdapter(context, providerContent.getData(), contentProviderId);
        holder.homeHorizontalRecyclerView.setAdapter(providerSingleRowAdapter);
        holder.seeMoreGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These three ids use the overload that carries the type argument; rows of any
                // other provider open without it.
                if(contentProviderId.equalsIgnoreCase("shoof/blutv")||contentProviderId.equalsIgnoreCase("shoof/docubay")|| contentProviderId.equalsIgnoreCase("shoof/simplysouth") )
                    SeeMoreMoviesActivity.startActivity(context, providerContent.getCategoryID(),providerContent.getCategory(),"",contentProviderId,false,"","portrait_small","",type);
                else
                    SeeMoreMoviesActivity.startActivity(context, providerContent.getCategoryID(),providerContent.getCategory(),"",contentProviderId,false,"","portrait_small","");
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is never reused at
        // a different position.
        return position;
    }

    @Override
    public int getItemCount() {
        return providerContentList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        View rootView;

        @BindView(R.id.home_category_title_txt)
        TextView homeCategoryTitleTxt;

        @BindView(R.id.see_more_genre)
        TextView seeMoreGenre;

        @BindView(R.id.home_horizontal_recycler_view)
        RecyclerView homeHorizontalRecyclerView;

        public ViewHolder(View rootView) {
            super(rootView);
            // Views are bound from the row's root during construction, so the fields are ready
            // before the first bind.
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }
}
