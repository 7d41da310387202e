/*
 * Feeds a paged movie list into a RecyclerView, with an optional loading footer kept as a blank
 * MovieBaseContentList at the end of contents. addItems fills two parallel lists. contents drives
 * what rows show, and movieObjects holds the id, title, type, image, description and showDetails
 * values that a tap sends to a details screen. getItemViewType returns 0 for the footer slot and 1
 * for a movie. onCreateViewHolder picks the layout from that value and layoutType, and a tap on
 * row n opens movieObjects entry n.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.movie.eros.tvshow.ErosTvShowDetailsActivity;
import com.evbedor.otv.pojo.MovieBaseContentList;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.pojo.eros.ContentData;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SeeMoreMovieRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Filled only by addItems and replaced by a new list in clearItems; removeItem and hideFooter
     * never touch it.
     */
    private List<MovieCommonObject> movieObjects = new ArrayList<>();
    private Context context;
    /**
     * Holds the list passed in, so adds and removes change the caller's list too.
     */
    private List<MovieBaseContentList> contents;
    private String provider;
    /**
     * 2 selects the landscape row layout; any other value selects the grid layout.
     */
    private int layoutType;
    /**
     * True while the last entry of contents is the blank footer placeholder.
     */
    private boolean footerVisible = false;


    public SeeMoreMovieRecyclerAdapter(Context context, List<MovieBaseContentList> contents, String provider, int layoutType) {
        this.context = context;
        this.contents = contents;
        this.provider = provider;
        this.layoutType = layoutType;
    }

    private MovieBaseContentList getItem(int position) {
        return contents.get(position);
    }

    /**
     * Removes the first entry equal to contentList and notifies its index; an item not in the list
     * is ignored.
     */
    private void removeItem(MovieBaseContentList contentList) {
        int position = contents.indexOf(contentList);
        if (position > -1) {
            contents.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addItem(MovieBaseContentList contentList) {
        contents.add(contentList);
        // Notifying only the new last index animates one insert instead of redrawing every row.
        notifyItemInserted(contents.size() - 1);
    }

    /**
     * In movieObjects, a null description becomes "" and a null showDetails becomes false, while
     * contents keeps each item as given. movieObjects is filled before any row is announced.
     */
    public void addItems(List<MovieBaseContentList> contentList) {

        for (int i = 0; i < contentList.size(); i++) {
            String desc = "";
            Boolean showDetails = false;
            if (contentList.get(i).getDescription() != null) {
                desc = contentList.get(i).getDescription();
            }
            if (contentList.get(i).getShowDetails() != null) {
                showDetails = contentList.get(i).getShowDetails();
            }
            movieObjects.add(new MovieCommonObject(contentList.get(i).getId(), contentList.get(i).getTitle(),
                    contentList.get(i).getType(), contentList.get(i).getImage(), desc, showDetails));
        }

        // One insert notice per item; adding three items to an empty list signals indices 0, 1 and
        // 2.
        for (MovieBaseContentList c : contentList) {
            addItem(c);
        }
    }

    public void showFooter() {
        footerVisible = true;
        // The blank entry counts in getItemCount and occupies the last position, which
        // getItemViewType reports as the footer.
        addItem(new MovieBaseContentList());
    }

    @Override
    public int getItemCount() {
        return (contents == null) ? 0 : contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer on and 10 entries, position 9 is type 0 and positions 0 to 8 are type 1.
        return footerVisible && (position == (contents.size() - 1)) ? 0 : 1;
    }

    /**
     * Removes from the front one entry at a time so each removal is notified; footerVisible is
     * left unchanged.
     */
    public void clearItems() {
        movieObjects = new ArrayList<>();

        while (getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // FooterHolder does not override bindPosition, so it runs BaseViewHolder's version.
        holder.bindPosition(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            case 1:
                if (layoutType == 2) {
                    return new SeeMoreMovieRecyclerAdapter.ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_seemore_landscape, parent, false));
                }
                return new SeeMoreMovieRecyclerAdapter.ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_individual_movie_item, parent, false));
            default:
                // getItemViewType yields only 0 or 1, so this branch is not reached through it.
                return null;
        }
    }

    /**
     * Removes the last entry whenever it is non-null, whatever it holds. With an empty contents,
     * getItem(-1) throws.
     */
    public void hideFooter() {
        footerVisible = false;
        int position = contents.size() - 1;
        MovieBaseContentList item = getItem(position);

        if (item != null) {
            contents.remove(position);
            notifyItemRemoved(position);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.textView)
        TextView textViewTitle;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.coming_soon_tag)
        ImageView comingSoon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void updateContent() {

        }

        @Override
        public void bindPosition(final int position) {
            super.bindPosition(position);

            // Text and image come from contents, while the click below reads movieObjects at the
            // same position.
            final MovieBaseContentList obj = contents.get(position);
            textViewTitle.setText(obj.getTitle());

            try {
                // movie_default is passed as the default image. If setUrlDrawable throws, the
                // stack trace is printed and the default is set directly.
                UrlImageViewHelper.setUrlDrawable(imageView, obj.getImage(), R.drawable.movie_default);
            } catch (Exception e) {
                e.printStackTrace();
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_default));
            }

            provider.equalsIgnoreCase("hungama");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Eros items typed TV SHOWS or ORIGINAL (compared ignoring case) open the TV
                    // show screen with a ContentData copied from movieObjects. Other eros types
                    // fall through to the generic details screen.
                    if (provider.equalsIgnoreCase("eros")) {
                        if (movieObjects.get(position).getMovieType().equalsIgnoreCase("TV SHOWS") || movieObjects.get(position).getMovieType().equalsIgnoreCase("ORIGINAL")) {
                            //start activity for tv show
                            ContentData contentData = new ContentData();
                            contentData.setId(movieObjects.get(position).getId());
                            contentData.setDescription(movieObjects.get(position).getDescription());
                            contentData.setImage(movieObjects.get(position).getMovieImage());
                            contentData.setTitle(movieObjects.get(position).getMovieName());
                            contentData.setType(movieObjects.get(position).getMovieType());
                            contentData.setShowDetails(movieObjects.get(position).getShowDetails());
                            ErosTvShowDetailsActivity.startActivity(context, contentData);
                            return;
                        }
                    }

                    // These three shoof providers share the BluTv details screen, which gets the
                    // whole movieObjects list along with the tapped item.
                    if (provider.equalsIgnoreCase("shoof/blutv")
                            || provider.equalsIgnoreCase("shoof/docubay")
                            || provider.equalsIgnoreCase("shoof/simplysouth")) {
                        MovieDetailsActivityBluTv.startActivity(context, provider, movieObjects, movieObjects.get(position));
                        return;
                    }

                    // Every other provider, including eros movies, goes to
                    // MovieDetailsActivityNew.
                    MovieDetailsActivityNew.startActivity(context, provider, movieObjects, movieObjects.get(position));
                }
            });
        }
    }

    /**
     * Footer row holding only a progress bar; its updateContent does nothing.
     */
    public class FooterHolder extends BaseViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar mProgressBar;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void updateContent() {

        }
    }
}
