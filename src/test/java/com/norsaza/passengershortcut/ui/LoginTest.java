/*
 * Covers one-tap login, which only works when TelephonyManager reports a line number, and SMS
 * login through VerifyActivity. Each test starts from a reset Backend, so SMS codes and send
 * counts begin empty. Success is judged by the session token written to the account store and by
 * the next activity started; tests wait on the main looper until the token becomes non-empty. The
 * verify screen is opened with the number as an intent extra and sends its first code on opening.
 */
package com.norsaza.passengershortcut.ui;

import static com.norsaza.passengershortcut.TestSupport.freshBackend;
import static com.norsaza.passengershortcut.TestSupport.text;
import static com.norsaza.passengershortcut.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.backend.Backend;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J2 one-tap login and J3 SMS login, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String MOBILE = "13912345678";
    private Backend backend;

    @Before public void setUp() {
        backend = freshBackend();
    }

    private static String nextStarted(Activity activity) {
        // Null when nothing was started, which the SMS form test relies on after an invalid
        // number.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String storedToken() {
        // Callers use isEmpty on the result, so an unset token is read as an empty string, not
        // null.
        return MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).getString(Tags.MMKVTags.ACCOUNT_TOKEN);
    }

    @Test public void oneTapLoginWithTheLineNumberOpensMain() {
        // The line number is set before the activity is built, so the one-tap login sees it during
        // setup.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number(MOBILE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor("main screen", () -> !storedToken().isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertEquals(backend.register(MOBILE).token, storedToken());
        // The loading dialog must be dismissed once login ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test public void withoutLineNumberTheSmsFormStays() {
        // No line number is set here, so one-tap login cannot run and the SMS form stays.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        EditText mobile = activity.findViewById(R.id.et_mobile);
        // A four-digit number is rejected, so the click starts no screen.
        mobile.setText("1234");
        activity.findViewById(R.id.rtv_login).performClick();
        assertNull(nextStarted(activity));

        // Running the looper lets clicks be enabled again before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        mobile.setText(MOBILE);
        activity.findViewById(R.id.rtv_login).performClick();
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(MOBILE, verify.getStringExtra(Tags.IntentTags.MOBILE));
    }

    private VerifyActivity openVerify() {
        // The number travels as an intent extra; without it the screen closes, as the last test
        // checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyActivity.class).putExtra(Tags.IntentTags.MOBILE, MOBILE);
        VerifyActivity activity = Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
        // The screen sends a code on opening; this waits until the backend has recorded it.
        waitFor("sms code", () -> backend.smsCode(MOBILE) != null);
        return activity;
    }

    @Test public void smsCodeSentOnOpenLogsInWithTheRightCode() {
        VerifyActivity activity = openVerify();
        // The resend button stays disabled while its countdown runs.
        assertFalse(activity.findViewById(R.id.tv_send_sms).isEnabled());
        ((EditText) activity.findViewById(R.id.ve_code)).setText(backend.smsCode(MOBILE));
        // Entering the code is enough to log in; no button is pressed.
        waitFor("login", () -> !storedToken().isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertEquals(MOBILE, MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).getString(Tags.MMKVTags.ACCOUNT_MOBILE));
    }

    @Test public void wrongCodeShowsTheTipAndResendWaitsThirtySeconds() throws InterruptedException {
        VerifyActivity activity = openVerify();
        String first = backend.smsCode(MOBILE);
        ((EditText) activity.findViewById(R.id.ve_code)).setText(first.equals("0000") ? "1111" : "0000");
        // The typed code is chosen to differ from the real one, so the error tip must appear.
        waitFor("error tip", () -> text(activity, R.id.tv_error_tips).equals("验证码错误,请重新输入"));
        assertTrue(storedToken().isEmpty());

        // Advancing the looper clock 30 seconds ends the resend countdown without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(activity.findViewById(R.id.tv_send_sms).isEnabled());
        // The reset clears the first code and the send count, so the wait below sees only the code
        // from this tap.
        backend.reset();
        activity.findViewById(R.id.tv_send_sms).performClick();
        waitFor("a new code", () -> backend.smsCode(MOBILE) != null);
        assertFalse(activity.findViewById(R.id.tv_send_sms).isEnabled());
        // One tap sends one SMS.
        Thread.sleep(500);
        // The pause leaves time for any second request to arrive; the count must still be exactly
        // one.
        assertEquals(1, backend.smsCount(MOBILE));
    }

    @Test public void emptyNumberClosesTheScreen() {
        // Built with no number extra, the screen finishes during setup.
        VerifyActivity activity = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
