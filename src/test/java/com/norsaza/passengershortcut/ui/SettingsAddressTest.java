/*
 * Drives the settings, emergency-contact, address-list, add-address and place-picker screens under
 * Robolectric, with setUp logging the same number in before each test. Tests seed data by posting
 * through RxHttpHelper and blocking on the answer, then open screens through open(), which keeps
 * every controller for tearDown. Screens fill from the network, so checks wait on a condition
 * through waitFor instead of reading views at once. Saved data is then read back with
 * savedAddresses to show what the backend really holds. tearDown destroys the screens and clears
 * sticky EventBus events and the position system property, so none of these reaches the next test.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.entity.CloserContact;
import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.model.events.EventAddressChoose;
import com.norsaza.passengershortcut.model.events.EventPoiChoose;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J14 settings, J15 emergency contact, J16 usual addresses, J17 add an address, J18 choose a place. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAddressTest {
    /**
     * Controllers of every screen a test opens, filled by open() and by hand in the last test, so
     * tearDown can destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before public void setUp() {
        // Login comes before any seeding or screen, since the backend answers the address and
        // contact calls only for a logged-in account.
        login(freshBackend(), "13812345678");
    }

    @After public void tearDown() {
        // The address presenters sit on EventBus until their screens are destroyed.
        for (ActivityController<?> controller : opened) controller.destroy();
        // Sticky events stay in EventBus after their screen is gone; without this, one left by one
        // test would reach the next test's screens and its getStickyEvent checks.
        EventBus.getDefault().removeAllStickyEvents();
        // Two tests set this position; clearing it keeps it out of tests that run after them in
        // the same JVM.
        System.clearProperty(LocationClient.POSITION_PROPERTY);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume to visible in one go, so the
        // returned activity already has its views and has begun loading.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void saveAddress(String title, String name) {
        // Blocks on the first answer, so the address is stored before any screen opens; every
        // seeded address has the same district and point, and only title and name differ.
        RxHttpHelper.post(Api.Setting.ADDRESS, new UsualAddress(title, name, "福田区", new ReqBody.Point(22.54, 114.06)),
                true, UsualAddress.class).blockingFirst();
    }

    private static List<UsualAddress> savedAddresses() {
        // Reads the account's list straight from the backend rather than from a screen, so a test
        // can check what a save or delete really stored.
        return RxHttpHelper.getList(Api.Setting.ADDRESS, true, UsualAddress.class).blockingFirst();
    }

    private static RecyclerView addressRows(Activity activity) {
        return activity.findViewById(R.id.rv_address);
    }

    /** The row at the position once laid out, or null. */
    private static View row(Activity activity, int position) {
        // Null until the RecyclerView has laid out a holder at that position, which is why tests
        // wait for row(...) != null before reading a row.
        RecyclerView.ViewHolder holder = addressRows(activity).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(Activity activity, int position, int id) {
        // Expects the row to be laid out already: a null row throws NullPointerException here, so
        // callers wait first.
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    @Test public void settingsShowAddressChipsAndTheContact() {
        saveAddress("家", "深圳市民中心");
        saveAddress("公司", "腾讯滨海大厦");
        // The contact is seeded like the addresses, before the screen opens, so its first load
        // shows it.
        RxHttpHelper.post(Api.Setting.CONTACT, new CloserContact("王芳", "13700001111"), true, CloserContact.class).blockingFirst();
        SettingActivity activity = open(SettingActivity.class, null);
        ViewGroup chips = activity.findViewById(R.id.fl_address_list);
        // Chips and contact both come in from the network, so the wait covers the pair; chip order
        // follows save order, 家 first.
        waitFor("chips and contact", () -> chips.getChildCount() == 2 && text(activity, R.id.rtv_closer_tip).equals("王芳"));
        assertEquals("家", ((TextView) chips.getChildAt(0)).getText().toString());
        assertEquals("公司", ((TextView) chips.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_address_tip).getVisibility());
    }

    @Test public void contactIsCheckedThenSavedAndLoadsBack() {
        AddCloserActivity activity = open(AddCloserActivity.class, null);
        EditText name = activity.findViewById(R.id.et_closer_name);
        EditText mobile = activity.findViewById(R.id.et_closer_mobile);
        // Only the name is filled, so the first save must fail the completeness check.
        name.setText("王芳");
        click(activity.findViewById(R.id.rtv_add_closer));
        assertEquals("请填写完整联系人信息", latestToast());
        // Ten digits, one short of a mobile number, now fails the format check instead, and the
        // screen stays open.
        mobile.setText("1370000111");
        click(activity.findViewById(R.id.rtv_add_closer));
        assertEquals("请填写合法手机号", latestToast());
        assertFalse(activity.isFinishing());

        // The eleven-digit number passes; the screen saves and then finishes, so the wait is on
        // isFinishing and the toast is read after it.
        mobile.setText("13700001111");
        click(activity.findViewById(R.id.rtv_add_closer));
        waitFor("saved and closed", activity::isFinishing);
        assertEquals("保存成功", latestToast());

        // A second screen loads the contact back from the backend, showing the save reached it.
        AddCloserActivity again = open(AddCloserActivity.class, null);
        waitFor("contact loaded", () -> text(again, R.id.et_closer_name).equals("王芳"));
        assertEquals("13700001111", text(again, R.id.et_closer_mobile));
    }

    @Test public void deleteModeShowsTheIconsAndDeletes() {
        saveAddress("家", "深圳市民中心");
        saveAddress("公司", "腾讯滨海大厦");
        AddressListActivity activity = open(AddressListActivity.class, null);
        // Row 1 being laid out means both seeded rows are shown.
        waitFor("two rows", () -> row(activity, 1) != null);
        assertEquals("家", rowText(activity, 0, R.id.tv_address_title));
        assertEquals("深圳市民中心", rowText(activity, 0, R.id.tv_address_name));
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.iv_address_close).getVisibility());
        // Outside mode 1 a tap picks nothing.
        click(row(activity, 0));
        assertFalse(activity.isFinishing());
        // No sticky EventAddressChoose means the tap chose no address.
        assertNull(EventBus.getDefault().getStickyEvent(EventAddressChoose.class));

        // The title option toggles delete mode: its label turns to 取消 and the add button hides at
        // once, while the row icons show only after the list redraws, hence the wait.
        click(activity.findViewById(R.id.title_option));
        assertEquals("取消", text(activity, R.id.option));
        assertEquals(View.GONE, activity.findViewById(R.id.rtv_add_address).getVisibility());
        waitFor("delete icon", () -> row(activity, 0).findViewById(R.id.iv_address_close).getVisibility() == View.VISIBLE);
        // Deleting row 0 removes 家 on the backend too; the list shrinks to one row and 公司 moves up
        // to position 0.
        click(row(activity, 0).findViewById(R.id.iv_address_close));
        waitFor("one row left", () -> addressRows(activity).getAdapter().getItemCount() == 1);
        assertEquals("公司", rowText(activity, 0, R.id.tv_address_title));
        assertEquals(1, savedAddresses().size());

        // A second tap leaves delete mode, bringing back the 删除 label and the add button.
        click(activity.findViewById(R.id.title_option));
        assertEquals("删除", text(activity, R.id.option));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rtv_add_address).getVisibility());
    }

    @Test public void addingStopsAtTenAndDeleteModeNeedsAnAddress() {
        AddressListActivity empty = open(AddressListActivity.class, null);
        // With no addresses saved, delete mode is refused with a toast and the label stays 删除.
        click(empty.findViewById(R.id.title_option));
        assertEquals("无可删地址", latestToast());
        assertEquals("删除", text(empty, R.id.option));
        // Adding is open on an empty list and starts AddAddressActivity.
        click(empty.findViewById(R.id.rtv_add_address));
        assertEquals(AddAddressActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        // Exactly ten addresses are seeded before a new list screen opens, so its first load is
        // the full set.
        for (int i = 1; i <= 10; i++) saveAddress("地址" + i, "深圳市民中心");
        AddressListActivity full = open(AddressListActivity.class, null);
        // All ten rows must be in the adapter before the add tap, or it could act on a shorter
        // list.
        waitFor("ten rows", () -> addressRows(full).getAdapter().getItemCount() == 10);
        click(full.findViewById(R.id.rtv_add_address));
        assertEquals("常用地址已满，无法添加，请先删除无用地址", latestToast());
        // The earlier getNextStartedActivity call has already taken the AddAddressActivity intent,
        // so null here means the full list started nothing.
        assertNull(shadowOf(full).getNextStartedActivity());
    }

    @Test public void addAddressTakesATagTitleNeedsAPlaceAndSaves() {
        AddAddressActivity activity = open(AddAddressActivity.class, null);
        ViewGroup tags = activity.findViewById(R.id.fl_address_tags);
        // The backend answers three tags, 家, 公司 and 学校, so chip 0 is 家 and chip 1 is 公司.
        waitFor("tag chips", () -> tags.getChildCount() == 3);
        click(tags.getChildAt(1));
        assertEquals("公司", text(activity, R.id.et_address_title));
        // A title alone is not enough: with no place chosen, saving gives a toast and keeps the
        // screen open.
        click(activity.findViewById(R.id.rtv_add_address));
        assertEquals("请完善地址信息", latestToast());
        assertFalse(activity.isFinishing());

        PoiInfo place = new PoiInfo();
        place.name = "莲花山公园";
        place.address = "福田区红荔路6030号";
        place.location = new LatLng(22.5602, 114.0645);
        // The place arrives as an EventPoiChoose post; the check right after has no wait, so the
        // screen updates during the post itself.
        EventBus.getDefault().post(new EventPoiChoose(place));
        assertEquals("莲花山公园", text(activity, R.id.tv_address_name));
        // The title is read when saving, so a chip tapped after the place still counts.
        click(tags.getChildAt(0));
        click(activity.findViewById(R.id.rtv_add_address));
        waitFor("saved and closed", activity::isFinishing);
        // The place was given latitude first, 22.5602 then 114.0645, and the stored coordinate
        // reads longitude first: 114.0645,22.5602.
        assertEquals("114.0645,22.5602", savedAddresses().get(0).getLocateCoordinate());

        AddressListActivity list = open(AddressListActivity.class, null);
        // A fresh list screen shows the saved row, titled 家 by the later chip tap and named after
        // the place.
        waitFor("the new row", () -> row(list, 0) != null);
        assertEquals("家", rowText(list, 0, R.id.tv_address_title));
        assertEquals("莲花山公园", rowText(list, 0, R.id.tv_address_name));
    }

    private static List<String> shownPlaces(Activity activity) {
        // Only children holding a title_tv are counted, in child order, so a name's index here
        // equals its child index only while every child has one.
        ViewGroup list = activity.findViewById(R.id.plw_poi);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_tv);
            if (title != null) names.add(title.getText().toString());
        }
        return names;
    }

    @Test public void choosePoiShowsNearbyPlacesSearchesTheCityAndPicks() {
        // The position property and the MAP city are set before any screen opens, so both are in
        // place when the screens first read them; tearDown clears the property but not the city.
        System.setProperty(LocationClient.POSITION_PROPERTY, "22.5490,114.0660");
        MMKVUtil.getInstance(Tags.MMKVTags.MAP).put(Tags.MMKVTags.MAP_CITY, "深圳市");
        AddAddressActivity add = open(AddAddressActivity.class, null);
        click(add.findViewById(R.id.rl_address_name));
        // The intent started by tapping the place row is the one used to open the picker, so it
        // gets the same extras.
        Intent intent = shadowOf(add).getNextStartedActivity();
        assertEquals(ChoosePoiActivity.class.getName(), intent.getComponent().getClassName());

        ChoosePoiActivity choose = open(ChoosePoiActivity.class, intent);
        // Nearby results for the set position must show both places before any search is typed.
        waitFor("nearby places", () -> shownPlaces(choose).contains("中心书城") && shownPlaces(choose).contains("深圳图书馆"));

        ((EditText) choose.findViewById(R.id.et_search)).setText("公园");
        // Typing 公园 switches to a search in the city: its results appear and the nearby 中心书城 is
        // gone.
        waitFor("city search", () -> shownPlaces(choose).contains("莲花山公园") && !shownPlaces(choose).contains("中心书城"));
        ViewGroup list = choose.findViewById(R.id.plw_poi);
        click(list.getChildAt(shownPlaces(choose).indexOf("深圳湾公园")));
        // Picking 深圳湾公园 finishes the picker at once, and the add screen, still alive underneath,
        // shows the name without a wait.
        assertTrue(choose.isFinishing());
        assertEquals("深圳湾公园", text(add, R.id.tv_address_name));
    }

    @Test public void nearbyPlacesReplaceASearchTypedBeforeTheFix() {
        System.setProperty(LocationClient.POSITION_PROPERTY, "22.5490,114.0660");
        MMKVUtil.getInstance(Tags.MMKVTags.MAP).put(Tags.MMKVTags.MAP_CITY, "深圳市");
        // Only create() runs first, so 公园 is already in the search box before start and resume;
        // the nearby results that come afterwards must replace that search, leaving 莲花山公园 out.
        ActivityController<ChoosePoiActivity> controller = Robolectric.buildActivity(ChoosePoiActivity.class).create();
        opened.add(controller);
        ChoosePoiActivity choose = controller.get();
        ((EditText) choose.findViewById(R.id.et_search)).setText("公园");
        controller.start().resume().visible();
        waitFor("nearby places", () -> shownPlaces(choose).contains("中心书城"));
        assertFalse(shownPlaces(choose).contains("莲花山公园"));
    }
}
