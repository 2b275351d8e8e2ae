/*
 * Backs a POI list that has two modes. While loading, it reports one row and returns a single
 * cached loading view. Once finished, it shows one row per entry in the list its owner passes in.
 * Item rows are PoiListItemView instances whose child views are found once and kept in a tag
 * holder, which also remembers the bound PoiInfo so the shared click listener can pass that item
 * to the Callback. The owner switches modes with onLoading or onLoadFinished, followed by
 * notifyDataSetChanged.
 */
package com.norsaza.passengershortcut.ui.baidumap;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BaiduPoiListAdapter extends BaseAdapter {
    private static final int LOAD_STATUS_LOADING = 0;
    private static final int LOAD_STATUS_FINISHED = 1;

    private Context context;
    private ArrayList<PoiInfo> data;
    private Callback mCallback;

    /**
     * Starts at 0, which is LOAD_STATUS_LOADING, so a new adapter shows the loading row until
     * onLoadFinished is called.
     */
    private int loadStatus;


    private BDLocation mCurrLoc;
    private DecimalFormat disKMFormat = new DecimalFormat("0.0km");
    private DecimalFormat disMFormat = new DecimalFormat("0m");
    private RelativeLayout mLoadingView =null;

    /**
     * Keeps the caller's list reference, so the owner's in-place changes show up after
     * notifyDataSetChanged.
     */
    public BaiduPoiListAdapter(Context context, ArrayList<PoiInfo> data) {
        this.context = context;
        this.data = data;
    }

    public void setCurrLoc(BDLocation mCurrLoc) {
        this.mCurrLoc = mCurrLoc;
    }

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public void onLoading() {
        loadStatus = LOAD_STATUS_LOADING;
    }

    public void onLoadFinished(){
        loadStatus = LOAD_STATUS_FINISHED;
    }

    @Override
    public int getCount() {
        // While loading, the count is exactly one row, whatever data holds.
        if (loadStatus == LOAD_STATUS_LOADING){
            return 1;
        }else{
            if (data == null){
                return 0;
            }else {
                return data.size();
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount(){
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (loadStatus == LOAD_STATUS_LOADING){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (loadStatus == LOAD_STATUS_FINISHED) {
            View item = convertView;
            if (item == null){
                item = new PoiListItemView(context);
            }

            // A null tag marks a newly created row. The holder and click listener are attached
            // once and then reused each time the row is recycled.
            if (item.getTag() == null){
                PoiItemWidgetTag holder = new PoiItemWidgetTag();
                holder.iconIV = item.findViewById(R.id.icon_iv);
                holder.titleTV = item.findViewById(R.id.title_tv);
                holder.subTitleTV = item.findViewById(R.id.sub_title_tv);
                holder.disTV = item.findViewById(R.id.dis_tv);
                item.setTag(holder);
                item.setOnClickListener(mItemClickListener);
            }

            PoiItemWidgetTag holder = (PoiItemWidgetTag) item.getTag();
            // Binds on every call, so a recycled row shows the entry for its current position.
            holder.from(this.data.get(position));
            return item;
        }else if (loadStatus == LOAD_STATUS_LOADING){
            return getLoadingView(context);
        }else{
            return new View(context);
        }

    }

    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks on anything other than an item row, or clicks made while no callback is set,
            // are ignored.
            if (!(v instanceof PoiListItemView)){
                return;
            }
            if (mCallback == null){
                return;
            }
            if (v.getTag() != null && v.getTag() instanceof PoiItemWidgetTag) {
                PoiItemWidgetTag holder = (PoiItemWidgetTag) v.getTag();
                mCallback.onSelPoiItem(holder.mPoiItem);
            }
        }
    };

    /**
     * Holds a row's child views and the PoiInfo last bound to it, which the click listener reads.
     */
    private class PoiItemWidgetTag {
        public ImageView iconIV;
        public TextView titleTV;
        public TextView subTitleTV;
        public TextView disTV;

        public PoiInfo mPoiItem;

        /**
         * Sets the name, the address and a fixed icon. This binding leaves disTV unchanged.
         */
        public void from(PoiInfo info) {
            this.mPoiItem = info;

            titleTV.setText(info.name);
            subTitleTV.setText(this.mPoiItem.address);
            iconIV.setImageResource(R.drawable.svg_poi_icon);

        }

        private void initDisTV(BaiduPoi baiduPoi) {
            if (mCurrLoc == null) {
                return;
            }
            double distance;
            if (baiduPoi.distance == 0) {
                LatLng currLL = new LatLng(mCurrLoc.getLatitude(), mCurrLoc.getLongitude());
                distance = CommonUtil.getDistance(baiduPoi.poiInfo.location, currLL);
            } else {
                distance = baiduPoi.distance;
            }
            String distanceStr;
            if (distance >= 1000.0) {
                distanceStr = disKMFormat.format(distance / 1000.0);
            } else {
                distanceStr = disMFormat.format(distance);
            }

            if (!TextUtils.isEmpty(distanceStr)) {
                disTV.setText(distanceStr);
                disTV.setVisibility(View.VISIBLE);
            } else {
                disTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The loading layout is inflated once into a RelativeLayout, and that same view is returned
     * for every loading row.
     */
    private View getLoadingView(Context context){
        if (mLoadingView == null) {
            mLoadingView = new RelativeLayout(context);

            LayoutInflater.from(context).inflate(R.layout.item_poi_list_loading, mLoadingView);
        }
        return mLoadingView;
    }


    /**
     * Receives the PoiInfo bound to the row that was tapped.
     */
    public interface Callback {
        void onSelPoiItem(PoiInfo item);
    }
}
