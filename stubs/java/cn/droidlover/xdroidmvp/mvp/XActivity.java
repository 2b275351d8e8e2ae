/* Stand-in for XDroidMvp's XActivity (not served): an AppCompatActivity that sets its layout,
   binds its views with ButterKnife, makes its presenter on first use and tears both down. */
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen: onCreate sets getLayoutId()'s layout, binds the views, calls initData and then
 * registers with EventBus when useEventBus() says so; onDestroy undoes all of it.
 */
public abstract class XActivity<P> extends AppCompatActivity {

    private P p;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    /**
     * The presenter, made by newP() on the first call and attached to this screen.
     */
    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = KnifeKit.bind(this);
        initData(savedInstanceState);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
        p = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
