/* Stand-in for XDroidMvp's KnifeKit (not served): view binding through the ButterKnife runtime. */
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {

    /**
     * Binds an Activity to its content view, or a View to itself.
     */
    public static Unbinder bind(Object target) {
        if (target instanceof Activity) {
            return ButterKnife.bind((Activity) target);
        }
        if (target instanceof View) {
            return ButterKnife.bind((View) target);
        }
        throw new IllegalArgumentException("cannot bind " + target.getClass().getName() + " without a view");
    }

    /**
     * Binds target's fields to the views found in source (e.g. a ViewHolder and its row).
     */
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
