/*
 * Lists saved addresses in a RecyclerView, each row showing a title, a location name and a close
 * icon that appears only in delete mode. Tapping the close icon posts an EventAddressDelete for
 * that row's address on the default EventBus, and removing it is left to whoever subscribes.
 * Tapping the row forwards to the item-click callback registered on the base adapter.
 */
package com.norsaza.passengershortcut.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.model.events.EventAddressDelete;

import org.greenrobot.eventbus.EventBus;

public class AddressListAdapter extends SimpleRecAdapter<UsualAddress, AddressListAdapter.ViewHolder> {

    /**
     * Shared by every row and read in onBindViewHolder, so a change takes effect only after a
     * rebind.
     */
    boolean isDelete;

    public void setOption(boolean isDelete) {
        this.isDelete = isDelete;
        // Skips the refresh when there are no rows, since nothing on screen needs redrawing.
        if (data != null && data.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_address;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setAddressName(data.get(position).getLocateName());
        holder.setAddressTitle(data.get(position).getTitle());
        holder.setIvAddressCloseVisibility(isDelete);
        // Both listeners are replaced on each bind, so a recycled holder does not fire for the
        // item it showed before.
        holder.setIvAddressCloseListener(v -> {
            EventBus.getDefault().post(new EventAddressDelete(data.get(position)));
        });
        holder.setItemClickListener(v -> {
            // With no callback registered, row taps do nothing.
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, data.get(position), holder.getBindingAdapterPosition(), holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_address_title)
        TextView tvAddressTitle;
        @BindView(R.id.tv_address_name)
        TextView tvAddressName;
        @BindView(R.id.iv_address_close)
        ImageView ivAddressClose;

        public ViewHolder(View itemView) {
            super(itemView);
            // KnifeKit.bind fills the three annotated fields from itemView, so it must come before
            // any setter below is called.
            KnifeKit.bind(this, itemView);
        }

        public void setItemClickListener(View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }

        public void setAddressTitle(String address) {
            tvAddressTitle.setText(address);
        }

        public void setAddressName(String name) {
            tvAddressName.setText(name);
        }

        public void setIvAddressCloseVisibility(boolean visible) {
            // GONE rather than INVISIBLE, so the icon takes no space outside delete mode.
            ivAddressClose.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setIvAddressCloseListener(View.OnClickListener listener) {
            ivAddressClose.setOnClickListener(listener);
        }
    }
}
