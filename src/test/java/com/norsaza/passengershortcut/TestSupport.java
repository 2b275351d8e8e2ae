package com.norsaza.passengershortcut;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.Utils;
import com.norsaza.passengershortcut.backend.Backend;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: a fresh backend stand-in, a stored login, clicks, and waiting on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The backend stand-in emptied, and the app set up as StartActivity leaves it after consent. */
    public static Backend freshBackend() {
        try {
            // ButterKnife re-enables clicks from a main-looper post, which the last test's looper dropped.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Utils.init(RuntimeEnvironment.getApplication());
        RxHttpHelper.initRxHttp();
        Backend backend = Backend.start();
        backend.reset();
        return backend;
    }

    /** Logs the number in at the backend and stores the session under the keys a login uses. */
    public static Backend.Account login(Backend backend, String mobile) {
        Backend.Account account = backend.register(mobile);
        MMKVUtil store = MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT);
        store.put(Tags.MMKVTags.ACCOUNT_TOKEN, account.token);
        store.put(Tags.MMKVTags.ACCOUNT_ID, String.valueOf(account.id));
        store.put(Tags.MMKVTags.ACCOUNT_MOBILE, mobile);
        return account;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** utilcodex shows its toasts in a view of its own, so the text is read from that view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks after the main looper has run, so ButterKnife has re-enabled clicks after the last one. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
