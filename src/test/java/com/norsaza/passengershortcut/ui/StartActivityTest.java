/*
 * Checks the first-launch consent popup of StartActivity: its agreement link, agreeing with and
 * without a logged-in account, and the refusal popup that either reopens consent or lets the
 * screen close. Each test opens the screen through open(), which sets the activity field and
 * returns the newest popup. Clicks go through performClick on views in a popup's content view, and
 * latestPopup idles the main looper first, so a popup posted by a click or focus change is showing
 * before it is read.
 */
package com.norsaza.passengershortcut.ui;

import static com.norsaza.passengershortcut.TestSupport.freshBackend;
import static com.norsaza.passengershortcut.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.backend.Backend;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the consent popup on first launch, and where agreeing or refusing leads. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Backend backend;
    private StartActivity activity;

    @Before public void setUp() {
        backend = freshBackend();
    }

    private PopupWindow open() {
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The popup is shown from the focus callback, so the test gives the window focus itself.
        activity.onWindowFocusChanged(true);
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
    }

    @Test public void agreeingWithoutTokenOpensLoginAndTheLinkOpensTheAgreement() {
        PopupWindow popup = open();
        click(popup, R.id.tv_pop_content_detail);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthWebVeiwActivity.class.getName(), web.getComponent().getClassName());
        // The agreement link passes its page as an https url extra.
        assertTrue(web.getStringExtra("url").startsWith("https://"));
        // Coming back from the agreement regains focus with the popup still open: no second one.
        activity.onWindowFocusChanged(true);
        assertSame(popup, latestPopup());

        click(popup, R.id.tv_pop_btn_ok);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Agreeing stores APP_AGREEMENT_PASS as true in the APP store and finishes this screen.
        assertTrue(MMKVUtil.getInstance(Tags.MMKVTags.APP).getBoolean(Tags.MMKVTags.APP_AGREEMENT_PASS));
        assertTrue(activity.isFinishing());
    }

    @Test public void agreeingWithTokenOpensMain() {
        // Logging in first means agreeing goes to MainActivity instead of LoginActivity.
        login(backend, "13800138000");
        click(open(), R.id.tv_pop_btn_ok);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void refusingShowsSecondPopupThatReopensOrCloses() {
        // Refusing opens a second popup whose OK shows the consent popup again, link included;
        // cancelling consent and then the refusal popup finishes the screen with nothing started.
        click(open(), R.id.tv_pop_btn_cancel);
        PopupWindow refuse = latestPopup();
        click(refuse, R.id.tv_pop_btn_ok);
        PopupWindow again = latestPopup();
        assertTrue(again.isShowing() && again.getContentView().findViewById(R.id.tv_pop_content_detail) != null);

        click(again, R.id.tv_pop_btn_cancel);
        click(latestPopup(), R.id.tv_pop_btn_cancel);
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
