package com.norsaza.passengershortcut.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Footer row that XRecyclerView shows below a list while its next page is loading.
 */
public class ListLoadMoreFooter extends TextView {

    public ListLoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = SizeUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);
        setText("加载中…");
    }
}
