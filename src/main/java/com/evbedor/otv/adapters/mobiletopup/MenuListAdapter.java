/*
 * Shows payment menu entries, each row holding a title, a description and an icon loaded from a
 * URL. Tapping a row passes its PaymentMenu to the hosting activity. The constructor's context
 * must be a TestActivity, because onMenuClick casts it.
 */
package com.evbedor.otv.adapters.mobiletopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.payment.latest.TestActivity;
import com.evbedor.otv.pojo.payment.PaymentMenu;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder> {

    private List<PaymentMenu> menus;
    private Context context;

    public MenuListAdapter(Context context, List<PaymentMenu> menus) {
        this.context = context;
        this.menus = menus;
    }

    /**
     * The tapped view is passed in but not used; any context other than TestActivity throws a
     * ClassCastException here.
     */
    private void onMenuClick(PaymentMenu menu, View view) {
        ((TestActivity) context).onMenuSelected(menu);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentMenu menu = menus.get(position);
        holder.name.setText(menu.getTitle());
        holder.desc.setText(menu.getDescription());

        try {
            // Icon load errors are swallowed so the row still shows its text, and movie_default is
            // given as the default drawable.
            UrlImageViewHelper.setUrlDrawable(holder.imageView, menu.getIcon(), R.drawable.movie_default);
        } catch (Exception ignored) {
        }

        // The listener is reset on every bind so that recycled holders report their current menu.
        holder.itemView.setOnClickListener(view -> onMenuClick(menu, view));
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.imageView)
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
