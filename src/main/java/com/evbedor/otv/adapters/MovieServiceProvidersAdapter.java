/*
 * Shows the logos of the movie providers held by one ServiceProvider and opens a provider-specific
 * home screen on tap. The list is read through serviceProvider.getProviders() on every count and
 * bind rather than copied, so the adapter follows whatever that list holds once the caller
 * notifies it. Routing compares provider ids ignoring case, and any id that matches none of the
 * listed ones falls through to the general content provider screen.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.blutv.BluTvHomeActivity;
import com.evbedor.otv.movie.contentprovider.ContentProviderActivity;
import com.evbedor.otv.movie.eros.ErosHomeActivity;
import com.evbedor.otv.pojo.MovieServiceProvider;
import com.evbedor.otv.pojo.user.ServiceProvider;

public class MovieServiceProvidersAdapter extends RecyclerView.Adapter<MovieServiceProvidersAdapter.ViewHolder> {

    private ServiceProvider serviceProvider;
    private Context context;

    public MovieServiceProvidersAdapter(Context context, ServiceProvider serviceProviders) {
        this.context = context;
        this.serviceProvider = serviceProviders;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        // getProviders() must return a non-null list, whose size is the item count.
        final MovieServiceProvider provider = serviceProvider.getProviders().get(i);

        try {
            // Loads the logo from its URL with tv_radio_default shown meanwhile and a cache
            // duration of 300000 ms, which is five minutes.
            UrlImageViewHelper.setUrlDrawable(holder.serviceProvideImageView, provider.getImage(), R.drawable.tv_radio_default, 300000L);
        }
        catch (Exception e) {
            // If the call throws, a different default image, movie_default, is shown instead of
            // the loading one.
            holder.serviceProvideImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_default));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listed id gets its own home activity, three others share a second one, and
                // every other id opens the content provider screen.
                if(provider.getId().equalsIgnoreCase("eros")){
                    ErosHomeActivity.startActivity(context, provider.getId());
                }
                else if(provider.getId().equalsIgnoreCase("shoof/blutv") || provider.getId().equalsIgnoreCase("shoof/docubay") || provider.getId().equalsIgnoreCase("shoof/simplysouth")){
                    // The literal string "null" is passed, not a null reference, with the
                    // provider's name as the title.
                    BluTvHomeActivity.startActivity(context, provider.getId(), "null", provider.getName());
                }
                else {
                    ContentProviderActivity.startActivity(context, provider.getId(), "null", provider.getName());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.individual_service_provider_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Read live on each call, so the count tracks the provider list as it currently is.
        return serviceProvider.getProviders().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.serviceProvideImageView)
        ImageView serviceProvideImageView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
