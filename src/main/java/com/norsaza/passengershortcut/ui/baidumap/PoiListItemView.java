package com.norsaza.passengershortcut.ui.baidumap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norsaza.passengershortcut.R;

/**
 * One POI row: icon, title, subtitle and distance from R.layout.item_poi_list, laid out in a row.
 */
public class PoiListItemView extends LinearLayout {

    public PoiListItemView(Context context) {
        this(context, null);
    }

    public PoiListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_poi_list, this, true);
    }
}
