/*
 * Shows content provider logos inside an existing dialog. Tapping one closes that dialog, stores
 * the provider's id and asks DataPackagePresenter for that provider's packages, with this adapter
 * as the view. setDataPackage then opens the pack list through PurchaseDialogs. It treats the id
 * "regular" as regular packs and any other id as a third-party provider. providerId is the state
 * that fetchPacks and setDataPackage share.
 */
package com.evbedor.otv.adapters;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import e.e.datapackage.DataPackagePresenter;
import e.e.datapackage.PackageApi;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.pojo.SubscriptionContentProvider;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.util.List;

public class VoucherProviderListAdapter extends RecyclerView.Adapter<VoucherProviderListAdapter.ViewHolder> implements PackageApi.DataPackageView {
    private Context context;
    List<SubscriptionContentProvider> providers;
    AlertDialog dialog;
    String providerId,source;

    public VoucherProviderListAdapter(Context context, List<SubscriptionContentProvider> providers, AlertDialog dialog, String source) {
        this.providers = providers;
        this.context = context;
        this.dialog=dialog;
        this.source=source;

    }
    /**
     * providerId has to be set before fetchPacks, since both it and setDataPackage read it.
     */
    private void onProviderClicked(int position, View view){
        dialog.dismiss();
        providerId=providers.get(position).getPId();
        fetchPacks();

    }
    @TargetApi(16)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        UrlImageViewHelper.setUrlDrawable(viewHolder.packImg, providers.get(position).getImage(),R.drawable.tv_radio_default, 300000L);
        // position is fixed when the row is bound, so a tap uses whichever provider was at that
        // index at bind time.
        viewHolder.rootView.setOnClickListener(v -> onProviderClicked(position, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_fortune_pack, parent, false);
        return new ViewHolder(v);
    }

        public void fetchPacks() {
        String dataPackUrl;
        // The comparison ignores case. Third-party URLs get the provider id in place of
        // {contentProviderId} after auth is added; regular URLs need no replacement.
        if (providerId.equalsIgnoreCase("regular")) {
            //regular
            dataPackUrl = UrlUtil.getLiveUrl(context, R.string.product);
            dataPackUrl = UrlUtil.buildUrlWithAuth(dataPackUrl, context);
        } else {
            //third party
            dataPackUrl = UrlUtil.getLiveUrl(context, R.string.third_party_product);
            dataPackUrl = UrlUtil.buildUrlWithAuth(dataPackUrl, context);
            dataPackUrl = dataPackUrl.replace("{contentProviderId}", providerId);
        }
        new DataPackagePresenter(this, context).loadDataPackage(dataPackUrl);
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    /**
     * These three callbacks are empty, so loading and errors show nothing from this adapter.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void setDataPackage(DataPackage dataPackage) {
        // Third-party lists get true and the provider id; regular ones get false and an empty id.
        // source is passed on unchanged.
        if (providerId.equalsIgnoreCase("regular")) {
            PurchaseDialogs.showDataPackList(context, dataPackage, false, "",source);
        } else {
            PurchaseDialogs.showDataPackList(context, dataPackage, true, providerId,source);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pack_img)
        ImageView packImg;

        View rootView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            rootView = itemView;
        }
    }
}
