/*
 * Shows a list of fee records, each row with a formatted creation date, a signed amount and a
 * payment-method label. Recharges read as income, with a plus sign and the income color. Every
 * other category reads as spending, with a minus sign and the outgoing color.
 */
package com.norsaza.passengershortcut.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.blankj.utilcode.util.Utils;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.Enums;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.utils.CommonUtil;

public class FeeListAdapter extends SimpleRecAdapter<ResBody.FeeItem, FeeListAdapter.ViewHolder> {
    public FeeListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_fee;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The raw createdAt is not shown; CommonUtil.formatDate decides its display form.
        holder.setDate(CommonUtil.formatDate(data.get(position).createdAt));
        holder.setAmount(data.get(position).category, data.get(position).amount);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_method)
        TextView tvMethod;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        /**
         * Sets text, color and method label together, so a recycled row never keeps the sign or
         * color of the record it showed before; for example, amount "12.50" in category recharge
         * shows +12.50 followed by the yuan unit in the income color.
         */
        public void setAmount(Enums.FeeCategory category, String amount) {
            if (category == Enums.FeeCategory.recharge) {
                tvAmount.setText("+" + amount + "元");
                tvAmount.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.fee_item_in));
            } else {
                tvAmount.setText("-" + amount + "元");
                tvAmount.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.fee_item_out));
            }
            tvMethod.setText(getFeeCategory(category));
        }

        public void setDate(String date) {
            tvDate.setText(date);
        }

        private String getFeeCategory(Enums.FeeCategory category) {
            // The category must not be null, since the switch would throw; any category without
            // its own case gets the unknown label.
            switch (category) {
                case recharge:
                    return "微信充值";
                case order_wx:
                    return "微信支付";
                case order_wallet:
                    return "余额支付";
                case order_cash:
                    return "现金支付";
                default:
                    return "未知";
            }
        }
    }
}
