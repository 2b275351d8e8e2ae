/*
 * Drives the main screen's ride flow with two kinds of input: HTTP requests through RxHttpHelper,
 * whose answers reach MainActivity on the main thread, and an MQTT subscription opened in attachV
 * and closed in detachV. Each MQTT message is parsed on the client's thread and turned, by its
 * "type", into an EventBus event. This same presenter handles that event on the main thread,
 * mostly by reloading the ride with getRide so that enterRide shows its latest state. Request
 * answers that come after detach are dropped by the getV() null filter, and callId links
 * callRealtime to cancelCall.
 */
package com.norsaza.passengershortcut.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.norsaza.passengershortcut.model.Api;
import com.norsaza.passengershortcut.model.BDPoint;
import com.norsaza.passengershortcut.model.Enums;
import com.norsaza.passengershortcut.model.MqttBody;
import com.norsaza.passengershortcut.model.ReqBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.model.entity.PayResult;
import com.norsaza.passengershortcut.model.events.EventAddressChoose;
import com.norsaza.passengershortcut.model.events.EventCallState;
import com.norsaza.passengershortcut.model.events.EventRideOrder;
import com.norsaza.passengershortcut.model.events.EventRideState;
import com.norsaza.passengershortcut.ui.MainActivity;
import com.norsaza.passengershortcut.utils.MMKVUtil;
import com.norsaza.passengershortcut.utils.PayUtil;
import com.norsaza.passengershortcut.utils.Tags;
import com.norsaza.passengershortcut.utils.rxhttp.RxHttpHelper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen presenter. Besides the requests, it listens to the account's MQTT topic while it is
 * attached and turns each push into its event on EventBus, which it also handles itself.
 */
public class PMain extends XPresent<MainActivity> {
    private static final String TAG = "PMain";

    /**
     * The call placed last, kept so that cancelCall knows what to cancel.
     */
    private long callId;
    /**
     * Written on the main thread by connectMqtt and detachV, and read on an io thread inside the
     * connect action. Volatile makes the null set by detachV visible there, so a connect that
     * finishes after the screen is gone can see it was dropped.
     */
    private volatile MqttClient mqttClient;

    @Override
    public void attachV(MainActivity v) {
        super.attachV(v);
        // Registering before connectMqtt means a push that arrives as soon as the subscription is
        // made already has its handler.
        EventBus.getDefault().register(this);
        connectMqtt();
    }

    @Override
    public void detachV() {
        // Handlers stop running for events posted after this, so the screen is not touched while
        // the MQTT client is being shut down.
        EventBus.getDefault().unregister(this);
        // Clearing the field before disconnecting is what the check inside the connect action
        // compares against.
        MqttClient client = mqttClient;
        mqttClient = null;
        // A client still connecting sees it was dropped and disconnects itself.
        if (client != null && client.isConnected()) {
            // The paho MqttClient is the blocking client, so disconnect runs on an io thread and
            // not on the main thread.
            Completable.fromAction(client::disconnect).subscribeOn(Schedulers.io())
                    .subscribe(() -> { }, e -> XLog.e(TAG, "mqtt disconnect: " + e.getMessage()));
        }
        super.detachV();
    }

    /**
     * Subscribes to the account's topic, made from the account id the first time. Each message is
     * {"type": name of its MqttBody class, "data": its fields}.
     */
    private void connectMqtt() {
        MMKVUtil mqtt = MMKVUtil.getInstance(Tags.MMKVTags.MQTT);
        // The topic is saved once and reused on later attaches; for account id 42 it is
        // "passenger/42". PProfile.logout removes it, so the next account builds its own.
        if (TextUtils.isEmpty(mqtt.getString(Tags.MMKVTags.MQTT_TOPIC))) {
            mqtt.put(Tags.MMKVTags.MQTT_TOPIC, "passenger/" + MMKVUtil.getInstance(Tags.MMKVTags.ACCOUNT).getString(Tags.MMKVTags.ACCOUNT_ID));
        }
        String topic = mqtt.getString(Tags.MMKVTags.MQTT_TOPIC);
        MqttClient client;
        try {
            // A fresh client id is generated on every attach, and MemoryPersistence keeps
            // in-flight QoS state only in memory.
            client = new MqttClient(Api.MQTT_URL, MqttClient.generateClientId(), new MemoryPersistence());
        } catch (MqttException e) {
            XLog.e(TAG, "mqtt client: " + e.getMessage());
            return;
        }
        // These callbacks run on the client's thread, so messageArrived only posts events and
        // never touches the view.
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                XLog.e(TAG, "mqtt connection lost: " + cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // The payload is read as UTF-8 JSON and handed to postPush as a JsonObject.
                postPush(GsonUtils.fromJson(new String(message.getPayload(), StandardCharsets.UTF_8), JsonObject.class));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        // Stored before connecting so that the action below can tell whether detachV replaced it
        // while the connect was blocking.
        mqttClient = client;
        Completable.fromAction(() -> {
            MqttConnectOptions options = new MqttConnectOptions();
            // The client reconnects by itself after a lost connection, so connectionLost only
            // logs.
            options.setAutomaticReconnect(true);
            client.connect(options);
            // Subscribes at QoS 1.
            client.subscribe(topic, 1);
            // If detachV ran during connect, it saw isConnected false and skipped this client, so
            // the client disconnects itself here.
            if (mqttClient != client) {
                client.disconnect();
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> XLog.d(TAG, "mqtt subscribed to " + topic),
                e -> XLog.e(TAG, "mqtt connect: " + e.getMessage()));
    }

    private static void postPush(JsonObject push) {
        // "type" selects the MqttBody class, and "data" is read into that class with Gson; any
        // other type is logged and dropped.
        String type = push.get("type").getAsString();
        switch (type) {
            case "CallState":
                EventBus.getDefault().post(new EventCallState(GsonUtils.getGson().fromJson(push.get("data"), MqttBody.CallState.class)));
                break;
            case "RideState":
                EventBus.getDefault().post(new EventRideState(GsonUtils.getGson().fromJson(push.get("data"), MqttBody.RideState.class)));
                break;
            case "RideOrder":
                EventBus.getDefault().post(new EventRideOrder(GsonUtils.getGson().fromJson(push.get("data"), MqttBody.RideOrder.class)));
                break;
            default:
                XLog.e(TAG, "unknown push " + type);
        }
    }

    /**
     * A driver's pick loads that ride (enterRide then shows state 2); a cancelled or covered call
     * goes back to prepare.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallState(EventCallState event) {
        // Only a pick leads to a ride; every other status returns the screen to state 0.
        if (event.getData().status == Enums.CallState.pick) {
            getRide(String.valueOf(event.getData().rideId));
        } else {
            getV().resumeByRideState(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRideState(EventRideState event) {
        MqttBody.RideState state = event.getData();
        // Only a cancel by the driver shows the driver-cancel notice and resets to state 0; every
        // other ride change reloads the ride.
        if (state.isCancel && "driver".equals(state.triggerBy)) {
            getV().driverCancelRide();
            getV().resumeByRideState(0);
        } else {
            getRide(String.valueOf(state.rideId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRideOrder(EventRideOrder event) {
        getRide(String.valueOf(event.getData().rideId));
    }

    /**
     * The usual address picked in AddressListActivity, posted sticky while this screen waits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAddressChoose(EventAddressChoose event) {
        // The sticky event is removed after use so that a later registration, such as the next
        // attach, does not receive it again.
        getV().setChosenAddress(event.getData());
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The unfinished ride, if any; with none the backend sends no data and nothing changes.
     */
    public void currentRide() {
        // The error is logged at debug level because having no current ride is the normal case.
        RxHttpHelper.get(Api.Ride.RIDE_CURRENT, true, ResBody.Ride.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(ride -> getV().enterRide(ride), e -> XLog.d(TAG, "no current ride: " + e));
    }

    public void savingAmount() {
        RxHttpHelper.get(Api.Account.CUSTOMER_ACCOUNT, true, ResBody.Amount.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(amount -> getV().showSavingAmount(amount.amount), e -> XLog.e(TAG, "amount: " + e));
    }

    public void callRealtime(BDPoint start) {
        // start is null until the pickup point is known, so the user is asked to wait and nothing
        // is sent.
        if (start == null) {
            ToastUtils.showShort("正在获取上车点，请稍后");
            return;
        }
        ReqBody.Call call = new ReqBody.Call();
        call.origin = new ReqBody.Address(new ReqBody.Point(start.getLatitude(), start.getLongitude()), start.getName(), start.getAddr());
        call.adCode = start.getAdCode();
        RxHttpHelper.post(Api.Ride.RIDE_REALTIME_CALL, call, true, ResBody.Call.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(data -> {
                    // Kept for cancelCall; a later call overwrites it.
                    callId = data.callId;
                    getV().initCallSuccess();
                }, e -> XLog.e(TAG, "call: " + e));
    }

    public void cancelCall() {
        // Sends the id saved by the last successful callRealtime, and on success resets the screen
        // to state 0.
        RxHttpHelper.post(Api.Ride.CALL_CANCEL, true, ResBody.CallCancel.class, callId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(data -> getV().resumeByRideState(0), e -> XLog.e(TAG, "cancel call: " + e));
    }

    public void cancelRide(long rideId) {
        // The rideId is passed as the request argument, and on success the screen returns to state
        // 0.
        RxHttpHelper.post(Api.Ride.RIDE_CANCEL, true, ResBody.RideCancel.class, rideId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(data -> getV().resumeByRideState(0), e -> XLog.e(TAG, "cancel ride: " + e));
    }

    public void getTaxiLocate(long taxiId) {
        // The taxi's coordinate is turned into a LatLng so the screen can draw the path to it.
        RxHttpHelper.get(Api.Ride.RIDE_TAXI_LOCATE, true, ResBody.TaxiLocation.class, taxiId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(taxi -> getV().calculateTaxiPathOnMap(new LatLng(taxi.latitude, taxi.longitude)),
                        e -> XLog.e(TAG, "taxi: " + e));
    }

    public void getRide(String rideId) {
        // Shared by every push handler, so the ride shown always comes from a fresh RIDE_DETAIL
        // answer.
        RxHttpHelper.get(Api.Ride.RIDE_DETAIL, true, ResBody.Ride.class, rideId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(ride -> getV().enterRide(ride), e -> XLog.e(TAG, "ride: " + e));
    }

    /**
     * Issues the payment of an ended online ride and hands it to WeChat.
     */
    public void payRide(String orderId, String amount, String plateNumber) {
        // Only orderId is sent; amount and plateNumber are not part of the request and go only
        // into the PayResult.
        RxHttpHelper.post(Api.Ride.RIDE_PAY, true, ResBody.Order.class, orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> getV() != null)
                .subscribe(order -> {
                    ResBody.SubPaymentParams params = order.paymentParams;
                    // The signing fields come from the order's paymentParams and are passed
                    // unchanged to PayUtil.payByWechat.
                    PayUtil.payByWechat(getV(), new PayResult(Enums.PayChannel.ride, amount, order.orderNumber, plateNumber),
                            params.appId, params.mchId, params.prepayId, params.nonceStr, params.timestamp, params.resign);
                }, e -> XLog.e(TAG, "pay: " + e));
    }
}
