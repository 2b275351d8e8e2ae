/*
 * Looks up ChoosePoiActivity's views inside a source view and writes them into the activity's
 * fields, then routes clicks on title_back to onViewClicked. The constructor does all the binding
 * at once. unbind undoes it and may run only once per binding, since a second call finds target
 * already null and throws.
 */
package com.norsaza.passengershortcut.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.ui.baidumap.PoiListWidget;

/**
 * Binds the title, search field and place list, plus a click on title_back.
 */
public class ChoosePoiActivity_ViewBinding implements Unbinder {
    private ChoosePoiActivity target;

    private View titleBackView;

    public ChoosePoiActivity_ViewBinding(ChoosePoiActivity target) {
        // With only the activity given, the window's decor view is searched, so any view in the
        // whole window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ChoosePoiActivity_ViewBinding(final ChoosePoiActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once with an exception if the id is missing or the view
        // has another type, so a layout mismatch shows when the screen opens.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.plwPoi = Utils.findRequiredViewAsType(source, R.id.plw_poi, "field 'plwPoi'", PoiListWidget.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        titleBackView = view;
        // The debouncing listener drops rapid repeated taps, so the back action is not run twice
        // in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChoosePoiActivity target = this.target;
        // target doubles as the bound flag: it is non-null between the constructor and the first
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.etSearch = null;
        target.plwPoi = null;

        // Removing the listener drops the anonymous class, which holds the activity, so the kept
        // view no longer reaches the finished screen.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
