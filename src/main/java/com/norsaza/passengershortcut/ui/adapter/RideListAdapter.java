/*
 * Renders a ride history list in which each row shows origin, destination, a formatted date, a
 * state label and a styled fare. The fare is a bold, larger amount followed by a payment suffix.
 * The suffix depends on whether the ride was paid online and, if it was, on its payment channel.
 * Rows whose destination is empty hide the destination line.
 */
package com.norsaza.passengershortcut.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.Enums;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.utils.CommonUtil;

public class RideListAdapter extends SimpleRecAdapter<ResBody.Ride, RideListAdapter.ViewHolder> {

    public RideListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_ride;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All five setters run on every bind, so each view of a recycled row is overwritten.
        holder.setStart(data.get(position).originName);
        holder.setEnd(data.get(position).destinationName);
        holder.setDate(CommonUtil.formatDate(data.get(position).createdAt));
        holder.setState(data.get(position).state);
        holder.setAmount(data.get(position).amount, data.get(position).paymentChannel, data.get(position).isOnline);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ride_time)
        TextView tvRideTime;
        @BindView(R.id.tv_ride_state)
        TextView tvRideState;
        @BindView(R.id.tv_ride_start)
        TextView tvRideStart;
        @BindView(R.id.tv_ride_end)
        TextView tvRideEnd;
        @BindView(R.id.tv_ride_amount)
        TextView tvRideAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public void setStart(String start) {
            tvRideStart.setText(start);
        }

        public void setEnd(String end) {
            // Both branches set visibility, so a recycled row whose end line was hidden for an empty
            // end shows it again for a ride that has one.
            if (TextUtils.isEmpty(end)) {
                tvRideEnd.setVisibility(View.GONE);
            }else {
                tvRideEnd.setVisibility(View.VISIBLE);
            }
            tvRideEnd.setText(end);
        }

        public void setDate(String date) {
            tvRideTime.setText(date);
        }

        public void setState(Enums.RideState state) {
            tvRideState.setText(getState(state));
        }

        /**
         * The amount itself is bold, 22 dp and dark; the suffix appended afterwards gets none of
         * these styles, because SpanUtils applies each setter to the most recent append.
         */
        public void setAmount(String amount, Enums.PayWay way, boolean isOnline) {
            SpanUtils ssb = SpanUtils.with(tvRideAmount)
                    .append(amount)
                    .setBold()
                    .setFontSize(SizeUtils.dp2px(22), false)
                    .setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_dark));
            // Offline rides always read as cash whatever the channel says; the channel is
            // consulted only when isOnline is true, so for example amount "18" online with way
            // wxapp renders 18 followed by the WeChat-payment suffix.
            if (!isOnline) {
                ssb.append("元 · 现金支付");
            } else {
                ssb.append(getPayWay(way));
            }
            // create() builds the styled text and puts it on tvRideAmount, the view SpanUtils was
            // started with.
            ssb.create();
        }

        private String getPayWay(Enums.PayWay payWay) {
            // wallet, recharge and saving all map to the balance-payment suffix, and any other
            // channel gets the bare unit; a null channel would make the switch throw.
            switch (payWay) {
                case cash:
                    return "元 · 现金支付";
                case wallet:
                case recharge:
                case saving:
                    return "元 · 余额支付";
                case wxapp:
                    return "元 · 微信支付";
                default:
                    return "元";
            }
        }

        private String getState(Enums.RideState state) {
            // States without a case give an empty label, so the state view goes blank rather than
            // keeping a recycled row's text.
            switch (state) {
                case pickuping:
                    return "已接单";
                case inarea:
                    return "已到达";
                case started:
                    return "行程中";
                case ended:
                    return "已完成";
                default:
                    return "";
            }
        }
    }
}
