/*
 * Checks the profile screen, the recharge screen and the pay result page WXPayEntryActivity, each
 * against a Backend that is reset and logged in before every test. Balances come from recharges
 * confirmed at the backend. Started activities are read from the Robolectric shadow, and stored
 * state from MMKV partitions. The pay result page reads its order from the pay store, and the
 * tests feed it WeChat answers by calling onResp directly.
 */
package com.norsaza.passengershortcut.ui;

import static com.norsaza.passengershortcut.TestSupport.click;
import static com.norsaza.passengershortcut.TestSupport.freshBackend;
import static com.norsaza.passengershortcut.TestSupport.latestToast;
import static com.norsaza.passengershortcut.TestSupport.login;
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
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.backend.Backend;
import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.Enums;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.model.entity.PayResult;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;
import com.norsaza.passengershortcut.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J9 profile, J10 recharge and J11 the pay result page, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRechargePayTest {
    private static final String MOBILE = "13812345678";
    private Backend backend;

    @Before public void setUp() {
        backend = freshBackend();
        login(backend, MOBILE);
    }

    /**
     * Consumes the next started intent, asserts its target class and returns it so callers can
     * check flags.
     */
    private static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Logout is checked through this returning an empty string for cleared keys.
     */
    private static String stored(String partition, String key) {
        return MMKVUtil.getInstance(partition).getString(key);
    }

    @Test public void profileShowsMaskedNumberAndBalanceAndLogoutOpensLogin() {
        // A confirmed 30 recharge gives the balance line shown as "余额 30.00 元".
        ResBody.RechargeOrder order = RxHttpHelper.post(Api.Recharge.RECHARGE_ISSUE, new ReqBody.RechargeAmount("30"),
                true, ResBody.RechargeOrder.class).blockingFirst();
        backend.confirmRecharge(order.number);
        // A topic is stored first so logout can be seen clearing it.
        MMKVUtil.getInstance(Tags.MMKVTags.MQTT).put(Tags.MMKVTags.MQTT_TOPIC, "passenger/1");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The middle four digits of the number are masked.
        assertEquals("138****5678", text(activity, R.id.tv_mobile));
        waitFor("balance", () -> text(activity, R.id.tv_saving).equals("余额 30.00 元"));

        click(activity, R.id.rl_logout);
        Intent login = nextStarted(activity, LoginActivity.class);
        // The flags must be exactly CLEAR_TASK with NEW_TASK, so Login opens on an emptied task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertEquals("", stored(Tags.MMKVTags.ACCOUNT, Tags.MMKVTags.ACCOUNT_TOKEN));
        assertEquals("", stored(Tags.MMKVTags.ACCOUNT, Tags.MMKVTags.ACCOUNT_ID));
        assertEquals("", stored(Tags.MMKVTags.MQTT, Tags.MMKVTags.MQTT_TOPIC));
    }

    @Test public void rechargeNeedsAPickThenOpensTheRechargeCard() {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Presets load after opening; the wait ends when the fourth button shows 500.
        waitFor("presets", () -> text(activity, R.id.rtv_btn_4).equals("500"));
        assertEquals("50 100 200", text(activity, R.id.rtv_btn_1) + " " + text(activity, R.id.rtv_btn_2) + " "
                + text(activity, R.id.rtv_btn_3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rtv_btn_1).getVisibility());

        // Paying with nothing picked only shows a toast and starts nothing.
        click(activity, R.id.rtv_pay_btn);
        assertEquals("请选择充值金额", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.rtv_btn_2);
        // The picked preset is disabled to mark it as chosen.
        assertFalse(activity.findViewById(R.id.rtv_btn_2).isEnabled());
        click(activity, R.id.rtv_pay_btn);
        // peek leaves the intent in place, so nextStarted can still consume and check it.
        waitFor("pay result page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        nextStarted(activity, WXPayEntryActivity.class);
        assertFalse(stored(Tags.MMKVTags.WECHAT, Tags.MMKVTags.WECHAT_APP_ID).isEmpty());

        // Built without an intent, the page shows the recharge just made: 100, WeChat and today's
        // date.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertEquals(activity.getString(R.string.payment_result_recharge), text(pay, R.id.title));
        assertEquals(View.GONE, pay.findViewById(R.id.ll_ride_info).getVisibility());
        assertEquals("100元", text(pay, R.id.tv_recharge_amount));
        assertEquals("微信支付", text(pay, R.id.tv_recharge_way));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(pay, R.id.tv_recharge_date));

        // Back from a recharge result goes to the profile screen.
        click(pay, R.id.title_back);
        nextStarted(pay, ProfileActivity.class);
    }

    /**
     * Hands the page a WeChat PayResp with the given code, then runs the looper so the page
     * updates before assertions.
     */
    private static void answer(WXPayEntryActivity activity, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        activity.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void rideChannelShowsWeChatsAnswerAndBackGoesToMain() {
        // The ride result is stored as JSON before the page opens, so it shows the ride layout and
        // hides the recharge one.
        MMKVUtil.getInstance(Tags.MMKVTags.PAY).put(Tags.MMKVTags.PAY_RESULT_SHOW_INFO, GsonUtils.toJson(
                new PayResult(Enums.PayChannel.ride, "23.50", "P20240501000042", "粤B·12345")));
        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        WXPayEntryActivity activity = controller.get();
        assertEquals(activity.getString(R.string.payment_result_ride), text(activity, R.id.title));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_recharge_info).getVisibility());
        assertEquals("粤B·12345 23.50元 P20240501000042", text(activity, R.id.tv_plate_number) + " "
                + text(activity, R.id.tv_order_amount) + " " + text(activity, R.id.tv_order_number));

        // Code 0 is WeChat's success answer: paid, order completed, return button shown.
        answer(activity, 0);
        assertEquals("支付成功", text(activity, R.id.tv_pay_succ));
        assertEquals("已完成", text(activity, R.id.tv_order_state));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rtv_return).getVisibility());

        // Code -2 is the user cancelling: the result text replaces the pay info and the return
        // button hides.
        answer(activity, -2);
        assertEquals("支付取消", text(activity, R.id.tv_result));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pay_info).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rtv_return).getVisibility());

        click(activity, R.id.title_back);
        // Back from a ride result goes to the main screen with CLEAR_TOP set.
        assertTrue((nextStarted(activity, MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Leaving the page forgets the order, so a later visit does not replay it.
        controller.destroy();
        assertEquals("", stored(Tags.MMKVTags.PAY, Tags.MMKVTags.PAY_RESULT_SHOW_INFO));
    }
}
