/*
 * Shows pack images and reports a tapped pack to a listener, dismissing an optional dialog first.
 * Each holder makes itself its item's click listener once, in its constructor, and looks up the
 * pack by its current adapter position at tap time, so binding only has to load the image.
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

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.fortunewheel.feature.shared.model.Packlist;

import java.util.List;

public class PackListAdapter extends RecyclerView.Adapter<PackListAdapter.ViewHolder> {

    List<Packlist> packs;
    PackSelectionListener listener;
    /**
     * May be null, which onClick checks before dismissing.
     */
    AlertDialog dialog;

    public PackListAdapter(Context context, List<Packlist> packs, PackSelectionListener listener, AlertDialog dialog) {
        this.packs = packs;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // Loads the pack image from its URL with tv_radio_default shown meanwhile, cached for
        // 300000 ms.
        UrlImageViewHelper.setUrlDrawable(holder.packImg, packs.get(i).getImage(), R.drawable.tv_radio_default, 300000L);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_fortune_pack, viewGroup, false);
        // The adapter's listener is handed to each holder, which keeps its own reference to it.
        return new ViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.pack_img)
        ImageView packImg;
        View rootView;
        PackSelectionListener listener;

        public ViewHolder(View view, PackSelectionListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once here rather than on every bind, because the click handler reads the
            // position when the tap happens.
            view.setOnClickListener(this);
            this.listener = listener;
            rootView = view;
        }

        @Override
        public void onClick(View v) {

            // Dismissed before the callback, so the dialog is already closing when the listener
            // runs.
            if (dialog != null) {
                dialog.dismiss();
            }
            // Uses the position at tap time rather than at bind time, so it follows items that
            // have moved.
            listener.onPackSelected(packs.get(getAdapterPosition()));
        }
    }

    /**
     * Implemented by the caller to receive the pack that was tapped.
     */
    public interface PackSelectionListener {
        void onPackSelected(Packlist pack);
    }
}
