/*
 * Binds FeeListActivity's title, refresh layout and recycler into its fields, and routes a
 * title_back tap to onViewClicked. All lookups happen in the constructor, before initData uses the
 * fields. unbind clears the fields and the listener, and throws if it is called twice.
 */
package com.norsaza.passengershortcut.ui;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.norsaza.passengershortcut.R;

/**
 * Binds the title, refresh layout and recycler, plus a click on title_back.
 */
public class FeeListActivity_ViewBinding implements Unbinder {
    private FeeListActivity target;

    private View titleBackView;

    public FeeListActivity_ViewBinding(FeeListActivity target) {
        // Without an explicit source, the search runs over the whole window through its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public FeeListActivity_ViewBinding(final FeeListActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // A missing id or a view of another class makes the lookup throw, naming the field in the
        // message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xrv, "field 'recyclerView'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        titleBackView = view;
        // Taps that come in quick succession are dropped by the debouncer, so finish is not called
        // again and again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FeeListActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here before touching
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        // The listener is cleared before the reference is dropped, because the anonymous class
        // captures the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
