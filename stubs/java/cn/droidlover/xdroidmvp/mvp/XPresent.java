/* Stand-in for XDroidMvp's XPresent (not served): a presenter holding the view it is attached to. */
package cn.droidlover.xdroidmvp.mvp;

/**
 * Holds the view between attachV and detachV; getV() is null outside that span.
 */
public class XPresent<V> {

    private V v;

    public void attachV(V v) {
        this.v = v;
    }

    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
