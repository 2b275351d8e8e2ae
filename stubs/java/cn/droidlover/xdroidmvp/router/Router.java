/* Stand-in for XDroidMvp's Router (not served): builds an Intent step by step and starts it. */
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Router.newIntent(activity).to(Target.class).putString(k, v).addFlags(f).launch().
 */
public class Router {

    private final Activity from;
    private Class<?> to;
    private final Bundle extras = new Bundle();
    private int flags;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(from, to);
        intent.putExtras(extras);
        intent.addFlags(flags);
        from.startActivity(intent);
    }
}
