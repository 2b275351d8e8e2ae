/*
 * Drives a taxi-hailing home screen through six numbered screens (0 prepare, 1 calling, 2 pick-up,
 * 3 arrived, 4 in ride, 5 ended), kept in currentState. The presenter reports back through the
 * VMain callbacks: initCallSuccess moves to 1, enterRide maps the server ride state to 2–5 or back
 * to 0, and calculateTaxiPathOnMap feeds driver distance and time into screen 2. Each screen
 * method sets the visibility of every panel itself, so any screen can follow any other. A location
 * client picks the pickup point unless the user chose a saved address. Spoken prompts (AliTTS)
 * mirror a popup text view that hides when speech ends.
 */
package com.norsaza.passengershortcut.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passengershortcut.R;
import com.norsaza.passengershortcut.model.BDPoint;
import com.norsaza.passengershortcut.model.Enums;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.model.entity.UsualAddress;
import com.norsaza.passengershortcut.presenter.PMain;
import com.norsaza.passengershortcut.ui.viewer.VMain;
import com.norsaza.passengershortcut.ui.widget.WaveView;
import com.norsaza.passengershortcut.utils.CheckUtil;
import com.norsaza.passengershortcut.utils.CommonUtil;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.OptionUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.tts.AliTTS;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * Acts as the VMain view for PMain; every server call goes through getP(), and results come back
 * through the overridden VMain methods.
 */
public class MainActivity extends XActivity<PMain> implements VMain {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.ll_profile_icon) LinearLayout llProfileIcon;
    @BindView(R.id.tv_option) TextView tvOption;
    @BindView(R.id.ll_before_ride_start) LinearLayout llBeforeRideStart;
    @BindView(R.id.rtv_locate_btn) RTextView rtvLocateBtn;
    @BindView(R.id.ll_after_ride_start) LinearLayout llAfterRideStart;
    @BindView(R.id.tv_taxi_plate_number) TextView tvTaxiPlateNumber;
    @BindView(R.id.tv_middle_tip_text) TextView tvMiddleTipText;
    @BindView(R.id.wv_waving) WaveView wvWaving;
    @BindView(R.id.ll_ride_option) LinearLayout llRideOption;
    @BindView(R.id.tv_ride_option_text) TextView tvRideOptionText;
    @BindView(R.id.qrl_main_bottom_btn) QMUIRelativeLayout qrlMainCallBtn;
    @BindView(R.id.tv_main_bottom_btn_title) TextView tvMainCallBtnTitle;
    @BindView(R.id.tv_main_bottom_btn_tip) TextView tvMainCallBtnTip;
    @BindView(R.id.rtv_save_amount) RTextView rtvSaveAmount;
    @BindView(R.id.ll_main_bottom_btn) LinearLayout llMainBottomBtn;
    @BindView(R.id.rtv_tts_btn) RTextView rtvTtsBtn;
    @BindView(R.id.tv_tts_pop) TextView tvTtsPop;
    /**
     * Starts at -1 so the first resumeByRideState(0) is not skipped as "same state"; afterwards it
     * holds 0–5, and checks such as currentState <= 0 also cover the -1 start.
     */
    private int currentState = -1;
    @BindView(R.id.ll_pay_info) LinearLayout llPayInfo;
    @BindView(R.id.tv_pay_tip) TextView tvPayTip;
    @BindView(R.id.tv_pay_amount) TextView tvPayAmount;
    @BindView(R.id.rtv_pay_btn) RTextView rtvPayBtn;
    @BindView(R.id.iv_in_ride_bottom) ImageView ivInRideBottom;

    CountDownTimer cdt;
    /**
     * Pickup point, set either from the first POI of a location fix or from a chosen saved
     * address; null until one of these arrives or after the locate button clears it.
     */
    private BDPoint mStart;
    /**
     * Last known city, loaded from MMKV in initLocate and rewritten there when a fix reports a
     * different city.
     */
    private String city;
    QuickPopup popup;

    public LocationClient mLocationClient;
    /**
     * True once a saved address was chosen; location fixes then keep updating the screen but no
     * longer replace mStart. Cleared by the locate button and on entering screen 0.
     */
    boolean hasChooseAddress;
    /**
     * initData already triggers the ride and saving-amount requests through screen 0, so the first
     * onResume skips them.
     */
    boolean isFirstResume = true;
    /**
     * Set on entering screen 2 so that only the first driving result afterwards builds and speaks
     * the driver announcement.
     */
    boolean isWaitTTSPop;
    /**
     * Driving distance in metres from the latest route result; 0 until a result arrives, so the
     * state-2 voice button would then say "0米".
     */
    int distance;
    /**
     * Driving duration in seconds from the latest route result; shown as minutes via time / 60 +
     * 1.
     */
    int time;
    ResBody.Ride ride;
    RoutePlanSearch routePlanSearch;
    /**
     * Set by enterRide when an ended online ride comes back with a different amount; rideEnd
     * consumes it once to speak the change notice.
     */
    boolean isChangingAmount;
    /**
     * Set by the refresh option on screen 5 so the next rideEnd render updates the fee without
     * speaking or showing the popup again; rideEnd clears it.
     */
    boolean isRefreshAmount;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resets to screen 0 first, so a ride still in progress is then restored from the server
        // reply through enterRide.
        resumeByRideState(0);
        getP().currentRide();
        getP().savingAmount();
    }

    /**
     * Runs once: the first resumeByRideState(0) passes because currentState is still -1, and its
     * ridePrepare asks the presenter for the current ride. The location client only starts after
     * permission is granted.
     */
    @Override public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.cl_top_part)
                .init();
        resumeByRideState(0);
        getLocationPermission();
    }

    @Override public PMain newP() {
        return new PMain();
    }

    /**
     * On later resumes the screen is refreshed from the server, which moves it to whatever ride
     * state is reported.
     */
    @Override protected void onResume() {
        super.onResume();
        if (!isFirstResume) {
            getP().currentRide();
            getP().savingAmount();
        } else {
            isFirstResume = false;
        }
    }

    @Override protected void onDestroy() {
        // Speech and the wait counter are stopped before teardown. The location client is stopped
        // and dropped so no further fixes arrive, and the route search is released.
        AliTTS.stop();
        stopCdt();
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    /**
     * One handler for all buttons; what most of them do depends on currentState.
     */
    @OnClick({R.id.ll_profile_icon, R.id.rtv_tts_btn, R.id.ll_ride_option,
              R.id.rtv_main_btn_110, R.id.rtv_locate_btn, R.id.tv_back,
              R.id.qrl_main_bottom_btn, R.id.tv_option, R.id.rtv_main_btn_contact,
              R.id.rtv_pay_btn}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back: {
                resumeByRideState(0);
                break;
            }
            case R.id.rtv_tts_btn: {
                // The voice button repeats the prompt for the current screen, then hides the popup
                // text.
                switch (currentState) {
                    case 0: //Prepare
                    case 1: { //Calling
                        // With no pickup point yet, a fresh fix is requested only if fine location
                        // is already granted; otherwise the permission flow is restarted.
                        if (mStart == null) {
                            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                                AliTTS.speak("正在获取上车点，请稍后");
                                mLocationClient.requestLocation();
                            } else {
                                getLocationPermission();
                            }
                        } else {
                            AliTTS.speak("您将在，" + mStart.getName() + "上车");
                        }
                        break;
                    }
                    case 2: { //Pick up
                        // Whole kilometres are truncated: 1850 m gives "1公里", 950 m gives "950米";
                        // 130 s gives 130/60+1 = 3 minutes. Needs ride set, which enterRide does
                        // before entering screen 2.
                        String s =
                                "接驾车辆" + ride.plateNumber + "正在赶来，距离上车点" + (distance >= 1000
                                        ? distance / 1000 + "公里"
                                        : distance + "米") + "，预计" + (time / 60 + 1) + "分钟到达。";
                        AliTTS.speak(s);
                        break;
                    }
                    case 3: { //Arrive
                        String s = ride.plateNumber + "已到达上车点附近，请您尽快上车";
                        AliTTS.speak(s);
                        break;
                    }
                    case 4: { //Start
                        AliTTS.speak("行程开始，祝您乘车愉快！");
                        break;
                    }
                    case 5: { //End
                        // For offline rides nothing is spoken on this screen, but the popup is
                        // still hidden below.
                        if (!ride.isOnline) {
                            break;
                        }
                        String s =
                                "行程已结束，您需支付" + ride.amount + "元，感谢您使用一键叫车服务。";
                        AliTTS.speak(s);
                        break;
                    }
                }
                ttsPopShowOrHide(false);
                break;
            }
            case R.id.ll_profile_icon: {
                Router.newIntent(this).to(ProfileActivity.class).launch();
                break;
            }
            // The ride option is "choose saved address" on screen 0 and "cancel" on screens 1–3;
            // on 4 and 5 the option row is hidden and no dialog is built.
            case R.id.ll_ride_option: {
                Dialog dialog = null;
                switch (currentState) {
                    // Mode 1 opens the address list for choosing a pickup point; the choice comes
                    // back through setChosenAddress.
                    case 0: {
                        Router.newIntent(this)
                                .to(AddressListActivity.class)
                                .putInt(Tags.IntentTags.ADDRESS_LIST_MODE, 1)
                                .launch();
                        break;
                    }
                    // While still calling there is no ride id yet, so the whole call is cancelled
                    // rather than a ride.
                    case 1: {
                        dialog = new AlertDialog.Builder(this).setTitle("取消订单")
                                .setMessage("您确定要取消本次呼叫吗？")
                                .setPositiveButton("立即取消",
                                        (d, which) -> getP().cancelCall())
                                .setNegativeButton("再等等", (d, which) -> d.dismiss())
                                .create();
                        AliTTS.speak("您确定要取消本次呼叫吗？");
                        break;
                    }
                    case 2: {
                        dialog = new AlertDialog.Builder(this).setTitle("取消订单")
                                .setMessage("已有司机接单，您确定要取消本次行程吗？")
                                .setPositiveButton("立即取消",
                                        (d, which) -> getP().cancelRide(ride.rideId))
                                .setNegativeButton("再等等", (d, which) -> d.dismiss())
                                .create();
                        AliTTS.speak("已有司机接单，您确定要取消本次行程吗？");
                        break;
                    }
                    case 3: {
                        dialog = new AlertDialog.Builder(this).setTitle("取消订单")
                                .setMessage("司机已到达，您确定要取消本次行程吗？")
                                .setPositiveButton("立即取消",
                                        (d, which) -> getP().cancelRide(ride.rideId))
                                .setNegativeButton("再等等", (d, which) -> d.dismiss())
                                .create();
                        AliTTS.speak("司机已到达，您确定要取消本次行程吗？");
                        break;
                    }
                }
                // Dialogs cannot be closed by tapping outside, so the user must pick confirm or
                // wait.
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
            }
            case R.id.rtv_locate_btn: {
                // Clearing both makes the next fix replace the pickup point and count as the first
                // one, which replays the pickup announcement.
                hasChooseAddress = false;
                mStart = null;
                tvMiddleTipText.setText("正在获取上车点");
                if (mLocationClient != null) {
                    mLocationClient.requestLocation();
                }
                break;
            }
            case R.id.rtv_main_btn_110: {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:110"));
                startActivity(intent);
                break;
            }
            case R.id.rtv_main_btn_contact: {
                CommonUtil.callCustomerService(this);
                break;
            }
            case R.id.qrl_main_bottom_btn: {
                // On screen 0 (or before the first render) this places the call with the current
                // pickup point, which may still be null; on later screens the same button dials
                // the driver's mobile.
                if (currentState <= 0) {
                    getP().callRealtime(mStart);
                } else {
                    if (ride != null) {
                        startActivity(new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + ride.driverMobile)));
                    }
                }
                break;
            }
            case R.id.rtv_pay_btn: {
                // Payment uses the order id, not the ride id, together with the amount and plate
                // number.
                getP().payRide(String.valueOf(ride.orderId), ride.amount, ride.plateNumber);
                break;
            }
            // The top-right option is Settings on screen 0, customer service on 1–4 and Refresh on
            // an unpaid ended ride.
            case R.id.tv_option: {
                if (currentState <= 0) {
                    Router.newIntent(this).to(SettingActivity.class).launch();
                } else if (currentState <= 4) {
                    CommonUtil.callCustomerService(this);
                } else if (currentState == 5) {
                    // Refresh re-fetches the ride; the flag stops the following screen 5 render
                    // from speaking the bill again.
                    getP().getRide(String.valueOf(ride.rideId));
                    isRefreshAmount = true;
                }
                break;
            }
        }
    }

    /**
     * Maps the server ride state to a screen: pickuping 2, inarea 3, started 4, ended 5 only when
     * an amount is present. An ended ride with an empty amount, and any other state, fall out of
     * the switch with 0.
     */
    @Override public void enterRide(ResBody.Ride ride) {
        int state = 0;
        switch (ride.state) {
            case pickuping: {
                state = 2;
                break;
            }
            case inarea: {
                state = 3;
                break;
            }
            case started: {
                state = 4;
                break;
            }
            case ended: {
                if (!TextUtils.isEmpty(ride.amount)) {
                    state = 5;
                    break;
                }
            }
        }
        // Compares against the previously held ride before replacing it: if it was ended and
        // online, and the new one is online with another amount (e.g. "25.00" then "28.00"), the
        // next end screen speaks a change notice instead of the bill.
        if (this.ride != null && this.ride.state == Enums.RideState.ended
            && this.ride.isOnline && ride.isOnline
            && !this.ride.amount.equals(ride.amount)) {
            isChangingAmount = true;
        }
        this.ride = ride;
        // Stored before the switch because each screen method reads this.ride.
        resumeByRideState(state);
    }


    /**
     * Posted to the UI thread so speech-finished callbacks can call it; the fade transition runs
     * only when visibility actually changes, so repeated calls do nothing.
     */
    @Override public void ttsPopShowOrHide(boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    if (tvTtsPop.getVisibility() != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(
                                (ViewGroup) tvTtsPop.getRootView());
                        tvTtsPop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvTtsPop.getVisibility() == View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(
                                (ViewGroup) tvTtsPop.getRootView());
                        tvTtsPop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Ignored outside screen 0. The amount is parsed as a double, so non-numeric text throws
     * NumberFormatException; "12.5" shows the highlighted sentence, "0" shows the default tip.
     */
    @Override public void showSavingAmount(String amount) {
        if (currentState == 0) {
            if (Double.parseDouble(amount) > 0) {
                SpanUtils.with(rtvSaveAmount)
                        .append(getResources().getText(R.string.main_saving_amount_text_before))
                        .append(amount)
                        .setForegroundColor(
                                ContextCompat.getColor(this, R.color.text_main_saving))
                        .setFontSize((int) getResources().getDimension(R.dimen.text_size_normal),
                                false)
                        .setBold()
                        .append(getResources().getText(R.string.main_saving_amount_text_after))
                        .create();
            } else {
                rtvSaveAmount.setText(R.string.main_saving_amount_tip);
            }
        }
    }

    @Override public void initCallSuccess() {
        resumeByRideState(1);
    }

    /**
     * Marks the address as user-chosen so later location fixes keep this pickup point.
     */
    @Override public void setChosenAddress(UsualAddress address) {
        hasChooseAddress = true;
        Log.d("choose address", "address.getLocateName():" + address.getLocateName());
        // The coordinate string is "longitude,latitude": for "116.40,39.90" index 1 gives latitude
        // 39.90 and index 0 gives longitude 116.40. The adcode is the one last stored by the
        // location listener.
        mStart = new BDPoint(address.getLocateName(), address.getLocatePlaceName(),
                Double.parseDouble(address.getLocateCoordinate().split(",")[1]),
                Double.parseDouble(address.getLocateCoordinate().split(",")[0]),
                MMKVUtil.getInstance(Tags.MMKVTags.MAP)
                        .getString(Tags.MMKVTags.MAP_ADCODE));
        tvMiddleTipText.setText(mStart.getName());
    }

    /**
     * Plans a driving route from the taxi position to the ride origin; the search object and its
     * listener are made once and reused for later calls.
     */
    @Override public void calculateTaxiPathOnMap(LatLng latLng) {
        if (routePlanSearch == null) {
            routePlanSearch = RoutePlanSearch.newInstance();
            routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                @Override public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                }

                @Override public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                }

                @Override
                public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                }

                @Override public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                    Log.i("onGetDrivingRouteResult",
                            "onGetDrivingRouteResult: " + drivingRouteResult.toString());
                    // Results that arrive after leaving state 2, or that hold no route, are
                    // ignored. Only the first route line is used.
                    if (currentState == 2 && drivingRouteResult.getRouteLines() != null
                            && !drivingRouteResult.getRouteLines().isEmpty()) {
                        // Distance and duration are kept in fields so the voice button on screen 2
                        // can repeat them later.
                        distance = drivingRouteResult.getRouteLines().get(0).getDistance();
                        time = drivingRouteResult.getRouteLines().get(0).getDuration();
                        tvMiddleTipText.setText(
                                "司机距离上车点" + (distance >= 1000 ? distance / 1000 + "公里"
                                        : distance + "米") + "，预计" + (time / 60 + 1) + "分钟到达。");
                        if (isWaitTTSPop) {
                            isWaitTTSPop = false;
                            SpanUtils.with(tvTtsPop)
                                    .append("司机正在赶来")
                                    .append("[" + ride.originName + "]")
                                    .setBold()
                                    .append("接您，车牌号")
                                    .append("[" + ride.plateNumber + "]")
                                    .setBold()
                                    .append("。司机距离上车点")
                                    .append(
                                            distance >= 1000 ? distance / 1000 + "公里"
                                                    : distance + "米")
                                    .setBold()
                                    .append("预计")
                                    .append((time / 60 + 1) + "分钟")
                                    .setBold()
                                    .append("到达。")
                                    .create();
                            // The opening bracket becomes a comma in the spoken text; the closing
                            // bracket is left as is. The popup hides when speech ends.
                            AliTTS.speak(tvTtsPop.getText().toString().replace("[", ","),
                                    () -> ttsPopShowOrHide(false));
                            ttsPopShowOrHide(true);
                        }
                    }
                }

                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                }

                @Override
                public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                }
            });
        }

        PlanNode planTaxi = PlanNode.withLocation(latLng);
        // The ride origin goes through CommonUtil.coverCoordinate before becoming the route
        // target, while the taxi point is used as given.
        PlanNode planOrigin = PlanNode.withLocation(CommonUtil.coverCoordinate(ride.origin));
        routePlanSearch.drivingSearch(
                new DrivingRoutePlanOption().from(planTaxi).to(planOrigin));
    }

    /**
     * Only informs the user; the screen itself is not changed here.
     */
    @Override public void driverCancelRide() {
        AliTTS.speak("非常抱歉，接单司机无法来接您，已取消此行程。您可在首页重新叫车");
        Dialog dialog = new AlertDialog.Builder(this).setMessage(
                "非常抱歉，接单司机无法来接您，已取消此行程。您可在首页重新叫车")
                .setPositiveButton("确定", (d, which) -> d.dismiss())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override public boolean useEventBus() {
        return false;
    }

    /**
     * Single entry point for switching screens. A repeat of the current state is skipped, except
     * 5, so an ended ride can be re-rendered after a refresh or amount change. Moving to a lower
     * state stops speech and hides the popup first.
     */
    public void resumeByRideState(int state) {
        if (this.currentState == state && this.currentState != 5) {
            return;
        }
        if (state < currentState) {
            AliTTS.stop();
            ttsPopShowOrHide(false);
        }
        this.currentState = state;

        switch (state) {
            case 0: {
                hasChooseAddress = false;
                ridePrepare();
                break;
            }
            case 1: {
                rideCall();
                break;
            }
            case 2: {
                ridePick();
                break;
            }
            case 3: {
                rideArrive();
                break;
            }
            case 4: {
                rideStart();
                break;
            }
            case 5: {
                rideEnd();
                break;
            }
            // Any value outside 0–5 is still stored in currentState before the toast shows.
            default: {
                ToastUtils.showShort("首页状态未知");
                break;
            }
        }
    }

    /**
     * Asks the presenter for a current ride (which may move the screen on through enterRide) and
     * the saving amount, and stops any running wait counter.
     */
    private void ridePrepare() {
        getP().currentRide();
        getP().savingAmount();
        stopCdt();
        tvTitle.setVisibility(View.INVISIBLE);
        tvBack.setVisibility(View.GONE);
        llProfileIcon.setVisibility(View.VISIBLE);
        rtvSaveAmount.setText(R.string.main_saving_amount_tip);
        rtvSaveAmount.setVisibility(View.VISIBLE);
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText(R.string.main_setting);
        llBeforeRideStart.setVisibility(View.VISIBLE);
        rtvLocateBtn.setVisibility(View.VISIBLE);
        llAfterRideStart.setVisibility(View.GONE);
        llPayInfo.setVisibility(View.GONE);
        ivInRideBottom.setVisibility(View.GONE);
        tvMiddleTipText.setVisibility(View.VISIBLE);
        // Screens 2–4 shrink this text to 16, so screen 0 sets it back to 30.
        tvMiddleTipText.setTextSize(30);
        tvMiddleTipText.setText("正在获取上车点");
        // Only asks for a new fix if the client exists, which needs location permission to have
        // been granted.
        if (mLocationClient != null) {
            mLocationClient.requestLocation();
        }
        llRideOption.setVisibility(View.VISIBLE);
        tvRideOptionText.setText("选择常用地址");
        qrlMainCallBtn.setVisibility(View.VISIBLE);
        qrlMainCallBtn.setEnabled(true);
        showCallingWave(false);
        tvMainCallBtnTitle.setText(R.string.main_btn_title_call);
        tvMainCallBtnTip.setText(R.string.main_btn_tip_call);
        llMainBottomBtn.setVisibility(View.GONE);
        // Screen 5 may have raised the voice button to 95 dp, so its bottom margin is reset to 9
        // dp here.
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) rtvTtsBtn.getLayoutParams();
        lp.bottomMargin = SizeUtils.dp2px(9);
        rtvTtsBtn.setVisibility(View.VISIBLE);
        rtvTtsBtn.setLayoutParams(lp);
    }

    /**
     * Requires mStart to be non-null, as it is read for the tip text and the popup. Starts the
     * 60-second wait counter and disables the call button until a driver is assigned.
     */
    private void rideCall() {
        startCdt();
        tvTitle.setText(R.string.main_state_ride_call);
        tvTitle.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.GONE);
        llProfileIcon.setVisibility(View.GONE);
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText(R.string.main_contact);
        llBeforeRideStart.setVisibility(View.VISIBLE);
        rtvLocateBtn.setVisibility(View.VISIBLE);
        llAfterRideStart.setVisibility(View.GONE);
        llPayInfo.setVisibility(View.GONE);
        ivInRideBottom.setVisibility(View.GONE);
        tvMiddleTipText.setText(mStart.getName());
        llRideOption.setVisibility(View.VISIBLE);
        tvRideOptionText.setText(R.string.main_middle_text_option_cancel_ride);
        qrlMainCallBtn.setVisibility(View.VISIBLE);
        tvMainCallBtnTitle.setText(R.string.main_btn_title_calling);
        tvMainCallBtnTip.setText(R.string.main_btn_tip_calling);
        showCallingWave(true);
        qrlMainCallBtn.setEnabled(false);
        llMainBottomBtn.setVisibility(View.GONE);
        SpanUtils.with(tvTtsPop).append("正在通知附近出租车前来")
                .append("[" + mStart.getName() + "]")
                .setBold()
                .append("接驾，请耐心等待。")
                .create();
        AliTTS.speak(tvTtsPop.getText().toString().replace("[", ","),
                () -> ttsPopShowOrHide(false));
        ttsPopShowOrHide(true);
        rtvTtsBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the wait counter, shows the plate number and makes the bottom button dial the driver.
     */
    private void ridePick() {
        stopCdt();
        tvTitle.setText(R.string.main_state_ride_pick);
        tvTitle.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.GONE);
        llProfileIcon.setVisibility(View.GONE);
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText(R.string.main_contact);
        llBeforeRideStart.setVisibility(View.GONE);
        rtvLocateBtn.setVisibility(View.GONE);
        llAfterRideStart.setVisibility(View.VISIBLE);
        tvTaxiPlateNumber.setText(ride.plateNumber);
        llPayInfo.setVisibility(View.GONE);
        ivInRideBottom.setVisibility(View.GONE);
        tvMiddleTipText.setText("司机正在赶来接驾");
        tvMiddleTipText.setTextSize(16);
        llRideOption.setVisibility(View.VISIBLE);
        tvRideOptionText.setText(R.string.main_middle_text_option_cancel_ride);
        qrlMainCallBtn.setVisibility(View.VISIBLE);
        qrlMainCallBtn.setEnabled(true);
        tvMainCallBtnTitle.setText(getResources().getText(R.string.main_btn_title_driver));
        tvMainCallBtnTip.setText(getResources().getText(R.string.main_btn_tip_driver));
        showCallingWave(false);
        llMainBottomBtn.setVisibility(View.GONE);
        // Set before requesting the taxi position so the first route result after it produces the
        // spoken announcement.
        isWaitTTSPop = true;
        getP().getTaxiLocate(ride.taxiId);
        rtvTtsBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike screen 2, this does not stop the wait counter or ask for the taxi position; the
     * arrival prompt is spoken right away.
     */
    private void rideArrive() {
        tvTitle.setText(R.string.main_state_ride_arrive);
        tvTitle.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.GONE);
        llProfileIcon.setVisibility(View.GONE);
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText(R.string.main_contact);
        llBeforeRideStart.setVisibility(View.GONE);
        rtvLocateBtn.setVisibility(View.GONE);
        llAfterRideStart.setVisibility(View.VISIBLE);
        tvTaxiPlateNumber.setText(ride.plateNumber);
        llPayInfo.setVisibility(View.GONE);
        ivInRideBottom.setVisibility(View.GONE);
        tvMiddleTipText.setText("车辆已到达，请尽快上车。");
        tvMiddleTipText.setTextSize(16);
        llRideOption.setVisibility(View.VISIBLE);
        tvRideOptionText.setText(R.string.main_middle_text_option_cancel_ride);
        qrlMainCallBtn.setVisibility(View.VISIBLE);
        qrlMainCallBtn.setEnabled(true);
        tvMainCallBtnTitle.setText(getResources().getText(R.string.main_btn_title_driver));
        tvMainCallBtnTip.setText(getResources().getText(R.string.main_btn_tip_driver));
        showCallingWave(false);
        llMainBottomBtn.setVisibility(View.GONE);
        SpanUtils.with(tvTtsPop).append("司机已到达上车点")
                .append("[" + ride.originName + "]")
                .setBold()
                .append("附近，车牌号为")
                .append("[" + ride.plateNumber + "]")
                .setBold()
                .append("，请尽快上车。")
                .create();
        AliTTS.speak(tvTtsPop.getText().toString().replace("[", ","),
                () -> ttsPopShowOrHide(false));
        ttsPopShowOrHide(true);
        rtvTtsBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the voice button, the top option and the ride option; only the in-ride image and the
     * bottom button row remain.
     */
    private void rideStart() {
        tvTitle.setText(R.string.main_state_ride_start);
        tvTitle.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.GONE);
        llProfileIcon.setVisibility(View.GONE);
        tvOption.setVisibility(View.GONE);
        llBeforeRideStart.setVisibility(View.GONE);
        rtvLocateBtn.setVisibility(View.GONE);
        llAfterRideStart.setVisibility(View.VISIBLE);
        tvTaxiPlateNumber.setText(ride.plateNumber);
        llPayInfo.setVisibility(View.GONE);
        ivInRideBottom.setVisibility(View.VISIBLE);
        tvMiddleTipText.setText("行程开始，祝您乘车愉快！");
        tvMiddleTipText.setTextSize(16);
        llRideOption.setVisibility(View.GONE);
        qrlMainCallBtn.setVisibility(View.GONE);
        qrlMainCallBtn.setEnabled(true);
        showCallingWave(false);
        llMainBottomBtn.setVisibility(View.VISIBLE);
        rtvTtsBtn.setVisibility(View.GONE);
    }

    /**
     * Offline or already finished rides show only the total with a Back button; unfinished online
     * rides show the amount, a pay button and a Refresh option.
     */
    private void rideEnd() {
        tvTitle.setText(R.string.main_state_ride_end);
        tvTitle.setVisibility(View.VISIBLE);
        llProfileIcon.setVisibility(View.GONE);
        tvOption.setVisibility(View.GONE);
        llBeforeRideStart.setVisibility(View.GONE);
        rtvLocateBtn.setVisibility(View.GONE);
        llAfterRideStart.setVisibility(View.VISIBLE);
        tvTaxiPlateNumber.setText(ride.plateNumber);
        llPayInfo.setVisibility(View.VISIBLE);
        ivInRideBottom.setVisibility(View.GONE);
        tvMiddleTipText.setVisibility(View.GONE);
        llRideOption.setVisibility(View.GONE);
        if (!ride.isOnline || ride.isFinished) {
            tvBack.setVisibility(View.VISIBLE);
            tvPayTip.setText("本次行程共计车费" + ride.amount + "元。");
            tvPayAmount.setVisibility(View.GONE);
            rtvPayBtn.setVisibility(View.GONE);
            // For completed rides the spoken text depends on whether the fare was paid from the
            // wallet or in cash.
            if (ride.paymentChannel == Enums.PayWay.wallet) {
                SpanUtils.with(tvTtsPop)
                        .append("行程结束。您已使用余额付款" + ride.amount + "元，感谢您使用")
                        .append("[一键叫车]")
                        .setBold()
                        .append("服务。")
                        .create();
            } else {
                SpanUtils.with(tvTtsPop)
                        .append("行程结束。您已使用现金付款，感谢您使用")
                        .append("[一键叫车]")
                        .setBold()
                        .append("服务。")
                        .create();
            }
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) rtvTtsBtn.getLayoutParams();
            lp.bottomMargin = SizeUtils.dp2px(9);
            rtvTtsBtn.setVisibility(View.VISIBLE);
            rtvTtsBtn.setLayoutParams(lp);
        } else {
            tvBack.setVisibility(View.GONE);
            tvOption.setVisibility(View.VISIBLE);
            tvOption.setText("刷新");
            tvPayTip.setText("需支付");
            tvPayAmount.setVisibility(View.VISIBLE);
            rtvPayBtn.setVisibility(View.VISIBLE);
            tvPayAmount.setText(ride.amount);
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) rtvTtsBtn.getLayoutParams();
            // The voice button is raised to 95 dp while the pay panel is visible, and reset to 9
            // dp in the other branch.
            lp.bottomMargin = SizeUtils.dp2px(95);
            rtvTtsBtn.setVisibility(View.VISIBLE);
            rtvTtsBtn.setLayoutParams(lp);
            if (isChangingAmount) {
                SpanUtils.with(tvTtsPop)
                        .append("行程订单金额发生变动，请确认后再付款")
                        .create();
                isChangingAmount = false;
            } else {
                SpanUtils.with(tvTtsPop)
                        .append("行程已结束。账单已发送，您需支付车费" + ride.amount + "元，感谢您使用")
                        .append("[一键叫车]")
                        .setBold()
                        .append("服务。")
                        .create();
            }
        }
        qrlMainCallBtn.setVisibility(View.GONE);
        qrlMainCallBtn.setEnabled(true);
        showCallingWave(false);
        llMainBottomBtn.setVisibility(View.VISIBLE);
        // After speech ends, a finished ride returns the screen to 0, which clears the ride
        // display and asks the server again.
        if (!isRefreshAmount) {
            AliTTS.speak(tvTtsPop.getText().toString().replace("[", ","), () -> {
                runOnUiThread(() -> {
                    ttsPopShowOrHide(false);
                    if (ride.isFinished) {
                        resumeByRideState(0);
                    }
                });
            });
            ttsPopShowOrHide(true);
        } else {
            isRefreshAmount = false;
        }
    }

    /**
     * On grant, starts location and removes the retry tap; on denial, turns the tip text into a
     * retry button and shows a toast.
     */
    private void getLocationPermission() {
        PermissionUtils.permission("LOCATION")
                .callback(new PermissionUtils.FullCallback() {
                    @Override public void onGranted(List<String> permissionsGranted) {
                        initLocate();
                        tvMiddleTipText.setOnClickListener(null);
                    }

                    @Override public void onDenied(List<String> permissionsDeniedForever,
                            List<String> permissionsDenied) {
                        tvMiddleTipText.setText(getResources().getText(
                                R.string.permission_tip_locate_deny));
                        tvMiddleTipText.setOnClickListener(v -> {
                            // When some permission was denied for good, the request is repeated
                            // and the app settings page is opened as well.
                            if (permissionsDeniedForever.size() > 0) {
                                getLocationPermission();
                                PermissionUtils.launchAppDetailsSettings();
                            } else {
                                getLocationPermission();
                            }
                        });

                        ToastUtils.showShort(
                                getResources().getText(R.string.permission_tip_locate_deny));
                    }
                })
                .request();
    }

    private void initLocate() {
        city = MMKVUtil.getInstance(Tags.MMKVTags.MAP).getString(Tags.MMKVTags.MAP_CITY);
        // The client and its listener are made once, and its options are reset on each call.
        boolean isNewClient = mLocationClient == null;
        if (isNewClient) {
            mLocationClient = new LocationClient(getApplicationContext());
        }
        mLocationClient.setLocOption(OptionUtil.getLocationClientOption());
        if (isNewClient) mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            // While on screen 2, every fix also asks for the taxi position, which keeps the driver
            // distance up to date.
            @Override public void onReceiveLocation(BDLocation bdLocation) {
                if (currentState == 2) {
                    getP().getTaxiLocate(ride.taxiId);
                }
                // A fix is used only with valid coordinates and at least one POI; otherwise the
                // pickup point and tip text stay as they are.
                if (bdLocation != null) {
                    if (CheckUtil.checkLatlng(bdLocation.getLatitude(),
                            bdLocation.getLongitude())) {
                        if (bdLocation.getPoiList() != null) {
                            if (bdLocation.getPoiList().size() > 0) {
                                MMKVUtil.getInstance(Tags.MMKVTags.MAP)
                                        .put(Tags.MMKVTags.MAP_ADCODE,
                                                bdLocation.getAdCode());
                                // Worked out before mStart may be replaced, so only the first
                                // pickup point (or the first one after the locate button) triggers
                                // the announcement.
                                boolean isFirst = mStart == null;

                                if (!hasChooseAddress) {
                                    mStart = new BDPoint(bdLocation.getPoiList().get(0).getName(),
                                            bdLocation.getPoiList().get(0).getAddr(),
                                            bdLocation.getLatitude(),
                                            bdLocation.getLongitude(), bdLocation.getAdCode());
                                }
                                setStartPoint(isFirst);
                                // Compares against the city from MMKV; a change is written back so
                                // later runs start from the new city.
                                if (!city.equals(bdLocation.getCity())) {
                                    Log.d("bdLocation", city);
                                    city = bdLocation.getCity();
                                    MMKVUtil.getInstance(Tags.MMKVTags.MAP)
                                            .put(Tags.MMKVTags.MAP_CITY, city);
                                }
                            }
                        }
                    }
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * Does nothing once a call is in progress, so fixes never change the tip text on screens 1–5.
     */
    private void setStartPoint(boolean isFirst) {
        if (currentState > 0) {
            return;
        }
        if (isFirst) {
            SpanUtils.with(tvTtsPop).append("您将在")
                    .append("[" + mStart.getName() + "]")
                    .setBold()
                    .append("上车，点击")
                    .append("[一键叫车]")
                    .setBold()
                    .append("为您呼叫出租车，上车后告知司机目的地。")
                    .create();
            AliTTS.speak(tvTtsPop.getText().toString().replace("[", ","),
                    () -> ttsPopShowOrHide(false));
            ttsPopShowOrHide(true);
        }
        tvMiddleTipText.setText(mStart.getName());
    }

    /**
     * A 60-second counter that ticks every 500 ms. Calling it again while a timer exists restarts
     * the same timer from 60 seconds.
     */
    public void startCdt() {
        if (cdt == null) {
            cdt = new CountDownTimer(60000, 500) {
                @Override public void onTick(long millisUntilFinished) {
                    // Shows seconds already waited: at 42300 ms left, round(42.3) = 42, so it
                    // reads "已等待18秒".
                    tvMainCallBtnTip.setText(
                            "已等待" + (60 - Math.round(millisUntilFinished / 1000.00)) + "秒");
                }

                @Override public void onFinish() {
                    tvMainCallBtnTip.setText("已等待60秒");
                    AliTTS.speak("很抱歉，附近暂无车辆接单。");
                    // When no driver accepts in time, a popup is shown that back press and outside
                    // taps cannot close; dismissing it with its button cancels the call through
                    // the presenter.
                    popup =
                            QuickPopupBuilder.with(MainActivity.this)
                                    .contentView(R.layout.pop_no_driver_pick)
                                    .config(new QuickPopupConfig().backpressEnable(false)
                                            .outSideDismiss(false)
                                            .dismissListener(new BasePopupWindow.OnDismissListener() {
                                                @Override public void onDismiss() {
                                                    getP().cancelCall();
                                                }
                                            })
                                            .gravity(Gravity.CENTER)
                                            .withClick(R.id.rtv_btn_i_know, v -> {
                                                if (popup != null && popup.isShowing()) {
                                                    popup.dismiss();
                                                }
                                            }))
                                    .show();
                }
            };
        }
        cdt.start();
    }

    /**
     * Cancels and drops the timer, so the next startCdt builds a new one.
     */
    public void stopCdt() {
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
    }

    /**
     * While calling, a filled wave animation runs on the call button; otherwise it is stopped and
     * hidden.
     */
    public void showCallingWave(boolean isCalling) {
        if (isCalling) {
            wvWaving.setVisibility(View.VISIBLE);
            wvWaving.setDuration(5000);
            wvWaving.setSpeed(1000);
            wvWaving.setStyle(Paint.Style.FILL);
            // The colour is a plain RGB literal with no alpha byte; opacity comes from the
            // separate setAlpha(180) call.
            wvWaving.setColor(0xd3a12a);
            wvWaving.setAlpha(180);
            wvWaving.setInterpolator(new LinearOutSlowInInterpolator());
            wvWaving.start();
        } else {
            wvWaving.stop();
            wvWaving.setVisibility(View.GONE);
        }
    }
}
