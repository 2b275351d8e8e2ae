/* Stand-in for XDroidMvp's IBus (not served): only the event base class the app extends. */
package cn.droidlover.xdroidmvp.event;

public interface IBus {

    /**
     * An event posted on the bus; the tag says what kind it is.
     */
    abstract class AbsEvent {
        public abstract int getTag();
    }
}
