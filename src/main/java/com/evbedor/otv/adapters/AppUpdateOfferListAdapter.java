/*
 * Lists update offers as image tiles inside an AlertDialog. Each row loads its offer image from a
 * URL. A tap closes the dialog and hands the chosen offer to the OfferSelectionListener given at
 * construction. The list, dialog and listener are stored exactly as passed in.
 */
package com.evbedor.otv.adapters;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.updateoffer.AppUpdateOfferList;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class AppUpdateOfferListAdapter extends RecyclerView.Adapter<AppUpdateOfferListAdapter.ViewHolder> {
    List<AppUpdateOfferList> offers;
    AlertDialog dialog;
    OfferSelectionListener listener;

    public AppUpdateOfferListAdapter(Context context, List<AppUpdateOfferList> offers, AlertDialog alertDialog, OfferSelectionListener offerSelectionListener) {
        this.offers = offers;
        this.dialog = alertDialog;
        this.listener = offerSelectionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_offer_item, parent, false);
        return new ViewHolder(v);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AppUpdateOfferList offerList = offers.get(position);
        // Shows the placeholder until the image loads. The last argument, 1000*60*5 = 300000 ms,
        // keeps a cached image for five minutes, and the long cast makes that product a long.
        UrlImageViewHelper.setUrlDrawable(holder.packImg, offers.get(position).getImage(), R.drawable.offer_placeholder, (long) 1000 * 60 * 5);
        // The lambda captures this position's offer, so a tap reports the offer the row was bound
        // with.
        holder.rootView.setOnClickListener(view -> onOfferClicked(offerList, view));
    }

    private void onOfferClicked(final AppUpdateOfferList offerList, View view){
        // The dialog is dismissed before the listener runs, so the listener acts with the offer
        // list already closed.
        dialog.dismiss();
        listener.onOfferSelected(offerList);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pack_img)
        ImageView packImg;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills packImg from the row, and rootView keeps the whole row as the tap
            // target.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    public interface OfferSelectionListener {
        void onOfferSelected(AppUpdateOfferList offerList);
    }
}
