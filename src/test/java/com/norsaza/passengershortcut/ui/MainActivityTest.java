/*
 * Runs the main screen from a located pickup point through calling, waiting, cancelling and a full
 * ride, with ride states driven by backend calls (acceptCall, arrive, startRide, endRide,
 * driverCancel) and checked by the title text each state shows. setUp logs an account in,
 * initialises AliTTS, sets the baidu.location system property to fixed coordinates and grants
 * location permissions; tearDown clears the property. open() builds the activity and waits both
 * for the pickup name and for the backend to report this account subscribed, before any ride step.
 * The controller and main fields are shared with tearDown, which closes the screen unless a test
 * already did.
 */
package com.norsaza.passengershortcut.ui;

import static com.norsaza.passengershortcut.TestSupport.click;
import static com.norsaza.passengershortcut.TestSupport.freshBackend;
import static com.norsaza.passengershortcut.TestSupport.login;
import static com.norsaza.passengershortcut.TestSupport.text;
import static com.norsaza.passengershortcut.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.backend.Backend;
import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;
import com.norsaza.passengershortcut.utils.tts.AliTTS;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** J4 to J8: the main screen located at 深圳市民中心, calling and following a ride by MQTT pushes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;
    private Backend.Account account;
    /**
     * Set by open(); a test that closes the screen itself sets it to null so tearDown does not
     * close it twice.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before public void setUp() {
        backend = freshBackend();
        // The account id is what open() waits to see subscribed at the backend.
        account = login(backend, "13700137000");
        AliTTS.init();
        // The property is cleared in tearDown so its coordinates do not leak into other tests in
        // the same JVM.
        System.setProperty("baidu.location", "22.5490,114.0660");
        // Both location permissions are granted up front so the screen can locate without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After public void tearDown() {
        // Runs pause, stop and destroy in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
        System.clearProperty("baidu.location");
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Both waits happen before any call, so state changes the backend announces later have a
        // subscriber.
        waitFor("pickup point", () -> text(main, R.id.tv_middle_tip_text).equals("深圳市民中心"));
        waitFor("push subscription", () -> backend.subscribed(account.id));
    }

    private void waitForTitle(int title) {
        String expected = main.getString(title);
        // The title must also be visible, since the prepare state hides it with INVISIBLE while
        // its text may remain.
        waitFor(expected, () -> main.findViewById(R.id.tv_title).getVisibility() == View.VISIBLE
                && text(main, R.id.tv_title).equals(expected));
    }

    private long call() {
        // In the prepare state the bottom button places a call; the backend's last call id is
        // returned, and it reads 0 once the call is cancelled.
        click(main, R.id.qrl_main_bottom_btn);
        waitForTitle(R.string.main_state_ride_call);
        return backend.lastCallId();
    }

    /**
     * Presses the positive button of the newest AlertDialog, which the ride option opens to
     * confirm a cancel.
     */
    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test public void locatesThePickupPointAndAnnouncesIt() {
        // Opening alone announces the pickup point in the speech pop and stores the area code and
        // city in the map store.
        open();
        assertTrue(text(main, R.id.tv_tts_pop).contains("深圳市民中心"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_tts_pop).getVisibility());
        MMKVUtil map = MMKVUtil.getInstance(Tags.MMKVTags.MAP);
        assertEquals("440304", map.getString(Tags.MMKVTags.MAP_ADCODE));
        assertEquals("深圳市", map.getString(Tags.MMKVTags.MAP_CITY));
    }

    @Test public void callWaitsAndCancels() {
        open();
        call();
        assertEquals(main.getString(R.string.main_btn_title_calling), text(main, R.id.tv_main_bottom_btn_title));
        assertTrue(backend.lastCallId() > 0);
        // While calling, the ride option opens the cancel dialog; confirming returns the screen to
        // prepare and clears the backend's call.
        click(main, R.id.ll_ride_option);
        confirmLatestDialog();
        waitFor("prepare", () -> main.findViewById(R.id.tv_title).getVisibility() == View.INVISIBLE);
        assertEquals(0, backend.lastCallId());

        call();
        // After 30 seconds of looper time the tip shows the waited seconds; 29 to 31 are accepted
        // because the tick timing may be off by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(main, R.id.tv_main_bottom_btn_tip).matches("已等待(29|30|31)秒"));
        // 61 seconds in all passes the one-minute mark, which opens the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(main.popup.isShowing());
        // Its acknowledge button cancels the call at the backend and returns the screen to
        // prepare.
        main.popup.getContentView().findViewById(R.id.rtv_btn_i_know).performClick();
        waitFor("call cancelled", () -> backend.lastCallId() == 0);
        waitFor("prepare", () -> text(main, R.id.tv_main_bottom_btn_title).equals(main.getString(R.string.main_btn_title_call)));

        // Leaving while a call waits: the closed screen shows no popup when the minute is up.
        call();
        // The screen is closed while a call still waits, and the controller is nulled so tearDown
        // skips it.
        controller.pause().stop().destroy();
        controller = null;
        // The minute then passes, and the popup of the closed screen must stay hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(main.popup.isShowing());
    }

    @Test public void followsTheRideFromPushesToTheCashEnd() {
        open();
        long rideId = backend.acceptCall(call());
        waitForTitle(R.string.main_state_ride_pick);
        assertTrue(text(main, R.id.tv_taxi_plate_number).startsWith("粤"));
        // The distance is shown in metres or kilometres with whole minutes.
        waitFor("driver distance", () -> text(main, R.id.tv_middle_tip_text).matches("司机距离上车点\\d+(米|公里)，预计\\d+分钟到达。"));

        // In the pick state the bottom button dials the driver's 11-digit number.
        click(main, R.id.qrl_main_bottom_btn);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().matches("tel:1\\d{10}"));
        // The speech button hides the pop.
        click(main, R.id.rtv_tts_btn);
        assertEquals(View.GONE, main.findViewById(R.id.tv_tts_pop).getVisibility());

        backend.arrive(rideId);
        waitForTitle(R.string.main_state_ride_arrive);
        backend.startRide(rideId);
        waitForTitle(R.string.main_state_ride_start);
        // During the ride the 110 button opens a dial intent for that number.
        click(main, R.id.rtv_main_btn_110);
        assertEquals("tel:110", shadowOf(main).getNextStartedActivity().getData().toString());
        // The last argument false gives a cash end: a total tip and no pay button.
        backend.endRide(rideId, "23.50", false);
        waitFor("total", () -> text(main, R.id.tv_pay_tip).equals("本次行程共计车费23.50元。"));
        assertEquals(View.GONE, main.findViewById(R.id.rtv_pay_btn).getVisibility());
    }

    @Test public void driverCancelShowsTheDialogAndCustomerCancelEndsTheRide() {
        open();
        // The driver cancels right after accepting; the apology dialog shows and the screen goes
        // back to prepare.
        backend.driverCancel(backend.acceptCall(call()));
        waitFor("driver cancel dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("非常抱歉"));
        waitFor("prepare", () -> main.findViewById(R.id.tv_title).getVisibility() == View.INVISIBLE);

        backend.acceptCall(call());
        waitForTitle(R.string.main_state_ride_pick);
        // In the pick state the option opens a dial intent, while the ride option still cancels
        // through the confirm dialog.
        click(main, R.id.tv_option);
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        click(main, R.id.ll_ride_option);
        confirmLatestDialog();
        waitFor("prepare", () -> main.findViewById(R.id.tv_title).getVisibility() == View.INVISIBLE);
    }

    @Test public void onlineEndShowsTheAmountAndPaySavesTheResult() {
        open();
        long rideId = backend.acceptCall(call());
        waitForTitle(R.string.main_state_ride_pick);
        backend.arrive(rideId);
        backend.startRide(rideId);
        // true gives an online end, which shows the amount and the pay button.
        backend.endRide(rideId, "31.00", true);
        waitForTitle(R.string.main_state_ride_end);
        assertEquals("31.00", text(main, R.id.tv_pay_amount));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rtv_pay_btn).getVisibility());

        // The refresh option asks the server for the ride again and redraws its amount.
        ((TextView) main.findViewById(R.id.tv_pay_amount)).setText("");
        // The amount was blanked first, so seeing it again proves the option reloaded the ride.
        click(main, R.id.tv_option);
        waitFor("refreshed amount", () -> text(main, R.id.tv_pay_amount).equals("31.00"));
        // Paying stores a JSON result with the ride channel and amount, and a WeChat app id, while
        // the title stays on the end state.
        click(main, R.id.rtv_pay_btn);
        waitFor("pay result", () -> !MMKVUtil.getInstance(Tags.MMKVTags.PAY).getString(Tags.MMKVTags.PAY_RESULT_SHOW_INFO).isEmpty());
        String payResult = MMKVUtil.getInstance(Tags.MMKVTags.PAY).getString(Tags.MMKVTags.PAY_RESULT_SHOW_INFO);
        assertTrue(payResult, payResult.contains("\"channel\":\"ride\"") && payResult.contains("\"amount\":\"31.00\""));
        assertTrue(!MMKVUtil.getInstance(Tags.MMKVTags.WECHAT).getString(Tags.MMKVTags.WECHAT_APP_ID).isEmpty());
        assertEquals(main.getString(R.string.main_state_ride_end), text(main, R.id.tv_title));
    }

    @Test public void showsTheBalanceAndTakesAChosenUsualAddress() {
        // The recharge and one usual address are saved before opening, so the balance and the
        // address list have data when loaded.
        ResBody.RechargeOrder order = RxHttpHelper.post(Api.Recharge.RECHARGE_ISSUE, new ReqBody.RechargeAmount("50"), true,
                ResBody.RechargeOrder.class).blockingFirst();
        backend.confirmRecharge(order.number);
        RxHttpHelper.post(Api.Setting.ADDRESS, new com.norsaza.passengershortcut.model.entity.UsualAddress("家", "深圳站", "罗湖区建设路",
                new ReqBody.Point(22.5375, 114.1240)), true, Object.class).blockingFirst();
        open();
        waitFor("balance", () -> text(main, R.id.rtv_save_amount).contains("50"));

        // In the prepare state the ride option starts the address list.
        click(main, R.id.ll_ride_option);
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The list is built from the intent main asked to start, since the shadow only records
        // that intent.
        ActivityController<AddressListActivity> listController = Robolectric.buildActivity(AddressListActivity.class, pick).setup();
        AddressListActivity list = listController.get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rv_address);
        waitFor("address row", () -> rows.getChildCount() == 1);
        // Tapping the single row closes the list; the pickup text then shows that address's name.
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        listController.pause().stop().destroy();
        assertEquals("深圳站", text(main, R.id.tv_middle_tip_text));
    }
}
