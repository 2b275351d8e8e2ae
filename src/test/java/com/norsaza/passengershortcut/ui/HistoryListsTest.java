/*
 * Drives the ride-history and fee-history screens against a Backend that is reset and logged in
 * before each test. Finished cash rides are made through the app's own HTTP client for the call
 * and the backend's driver-side methods for the rest. Each test waits on the main looper until the
 * list holds 20 rows (a full first page), then scrolls to the end and waits for 21. Rows come
 * newest first, so the last record created is row 0 and the earliest is row 20.
 */
package com.norsaza.passengershortcut.ui;

import static com.norsaza.passengershortcut.TestSupport.freshBackend;
import static com.norsaza.passengershortcut.TestSupport.login;
import static com.norsaza.passengershortcut.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.backend.Backend;
import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J12 ride history and J13 fee history, paged by the backend stand-in (20 a page). */
@RunWith(RobolectricTestRunner.class)
public class HistoryListsTest {
    /**
     * Replaced in every setUp; the rides each test creates go into this same instance, which the
     * screens then page through.
     */
    private Backend backend;

    @Before public void setUp() {
        // freshBackend must run first, so the number is registered and its session is stored
        // against an emptied backend.
        backend = freshBackend();
        login(backend, "13812345678");
    }

    /** A one-tap call from the app's HTTP client, driven by the driver's side to a cash end. */
    private void cashRide(String origin) {
        // Only an origin is set, so the ride has no destination, which the first test checks
        // through the hidden end line.
        ReqBody.Call call = new ReqBody.Call();
        call.origin = new ReqBody.Address(new ReqBody.Point(22.549, 114.066), origin, "福田区");
        // blockingFirst waits for the response, so the call id exists before the driver side
        // accepts it.
        long callId = RxHttpHelper.post(Api.Ride.RIDE_REALTIME_CALL, call, true, ResBody.Call.class).blockingFirst().callId;
        // The driver-side steps run in ride order: accept, arrive, start, end; endRide with "12"
        // and false gives a cash end, shown as "12.00元 · 现金支付" in ride history and "-12.00元" in
        // fee history.
        long rideId = backend.acceptCall(callId);
        backend.arrive(rideId);
        backend.startRide(rideId);
        backend.endRide(rideId, "12", false);
    }

    private static XRecyclerView list(Activity activity) {
        return activity.findViewById(R.id.xrv);
    }

    /** The rows the screen holds (the list's own adapter, without the load-more footer). */
    private static int rows(Activity activity) {
        // The first child adapter of the ConcatAdapter holds the data rows, so the count does not
        // include the load-more footer.
        return ((ConcatAdapter) list(activity).getAdapter()).getAdapters().get(0).getItemCount();
    }

    private static String rowText(Activity activity, int position, int id) {
        // Returns null for a position that is not laid out, which is why the tests wait for a
        // holder at position 20 before reading that row.
        RecyclerView.ViewHolder holder = list(activity).findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls to the last row, where the list asks for the next page. */
    private static void scrollToEnd(Activity activity) {
        // With 20 rows this scrolls to position 19, the last data row.
        list(activity).scrollToPosition(rows(activity) - 1);
    }

    @Test public void ridesComePageByPageAndRefreshReloads() {
        // 21 rides fill one page of 20 and leave one row for page two.
        for (int i = 1; i <= 21; i++) cashRide("起点" + i);
        ActivityController<RideListActivity> controller = Robolectric.buildActivity(RideListActivity.class).setup();
        RideListActivity activity = controller.get();
        waitFor("first page", () -> rows(activity) == 20);
        // Newest first: the 21st ride is row 0.
        assertEquals("起点21", rowText(activity, 0, R.id.tv_ride_start));
        assertEquals("已完成", rowText(activity, 0, R.id.tv_ride_state));
        assertEquals("12.00元 · 现金支付", rowText(activity, 0, R.id.tv_ride_amount));
        // A one-tap call has no destination: the row shows its start line and no end line.
        View row = list(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.tv_ride_end).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_ride_start).getVisibility());

        scrollToEnd(activity);
        waitFor("second page", () -> rows(activity) == 21);
        // A second scroll is needed because row 20 only arrived after the first one; without it
        // position 20 may have no view holder.
        scrollToEnd(activity);
        waitFor("last row", () -> list(activity).findViewHolderForAdapterPosition(20) != null);
        assertEquals("起点1", rowText(activity, 20, R.id.tv_ride_start));

        // The new ride is added after both pages are shown, so only a real reload can bring it to
        // the top.
        cashRide("起点22");
        list(activity).onRefresh();
        // The count falls back to 20 with the new ride at row 0, so refresh replaces the paged
        // rows instead of appending to them.
        waitFor("reloaded first page", () -> rows(activity) == 20 && "起点22".equals(rowText(activity, 0, R.id.tv_ride_start)));
        controller.destroy();
    }

    @Test public void feeRowsShowSignAndMethodPageByPage() {
        // The recharge is confirmed before the 20 rides, so it is the oldest fee entry and lands
        // alone on page two, at row 20.
        ResBody.RechargeOrder order = RxHttpHelper.post(Api.Recharge.RECHARGE_ISSUE, new ReqBody.RechargeAmount("50"),
                true, ResBody.RechargeOrder.class).blockingFirst();
        backend.confirmRecharge(order.number);
        for (int i = 1; i <= 20; i++) cashRide("起点" + i);
        ActivityController<FeeListActivity> controller = Robolectric.buildActivity(FeeListActivity.class).setup();
        FeeListActivity activity = controller.get();
        waitFor("first page", () -> rows(activity) == 20);
        // Ride fees show a minus sign and the cash method; the recharge at row 20 shows a plus
        // sign and WeChat.
        assertEquals("-12.00元", rowText(activity, 0, R.id.tv_amount));
        assertEquals("现金支付", rowText(activity, 0, R.id.tv_method));

        scrollToEnd(activity);
        waitFor("second page", () -> rows(activity) == 21);
        scrollToEnd(activity);
        waitFor("last row", () -> list(activity).findViewHolderForAdapterPosition(20) != null);
        assertEquals("+50.00元", rowText(activity, 20, R.id.tv_amount));
        assertEquals("微信充值", rowText(activity, 20, R.id.tv_method));
        controller.destroy();
    }
}
