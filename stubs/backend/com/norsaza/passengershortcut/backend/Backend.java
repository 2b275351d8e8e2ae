/*
 * Stand-in for the ride-hailing backend and its MQTT broker (neither can be had here): one small
 * in-memory server. It serves every endpoint of model.Api over HTTP (JDK HttpServer) at the host,
 * port and path of the system property api.base.url, answering the {code, msg, data} envelope,
 * and runs an embedded Moquette broker (in memory, anonymous) at api.mqtt.url. Every answer is
 * computed from the requests it has had. The driver's side, the SMS gateway's log and the payment
 * notice are plain Java methods that tests and the start command call.
 */
package com.norsaza.passengershortcut.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsaza.passengershortcut.model.Enums;
import com.norsaza.passengershortcut.model.MqttBody;
import com.norsaza.passengershortcut.model.ResBody;
import com.norsaza.passengershortcut.model.entity.CloserContact;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    /** An account as the tests see it: the login's token, the account id and the number. */
    public static final class Account {
        public final String token;
        public final long id;
        public final String mobile;
        BigDecimal balance = money("0");
        final List<ResBody.FeeItem> fees = new ArrayList<>();
        final Map<Long, JsonObject> addresses = new LinkedHashMap<>();
        CloserContact contact;

        Account(String token, long id, String mobile) {
            this.token = token;
            this.id = id;
            this.mobile = mobile;
        }
    }

    /** A passenger's call, open until a driver accepts it or the passenger cancels it. */
    private static final class Call {
        long callId;
        Account account;
        double latitude, longitude;
        String name;
        boolean open = true;
    }

    /** A ride: what the app reads (view) and what only the backend knows. */
    private static final class Trip {
        Account account;
        ResBody.Ride view;
        double taxiLatitude, taxiLongitude;
        double originLatitude, originLongitude;
    }

    private static final class Recharge {
        Account account;
        BigDecimal amount;
        boolean paid;
    }

    /** An answer other than code 0. */
    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String WECHAT_APP_ID = "wx7b3c1d9e5f2a4c68";
    private static final String WECHAT_MCH_ID = "1650000001";
    private static final List<String> ADDRESS_TAGS = Arrays.asList("家", "公司", "学校");
    private static final double[] RECHARGE_PRESETS = {50, 100, 200, 500};

    private static Backend running;

    private final Gson gson = new Gson();
    private final ResBody res = new ResBody();
    private final Random random = new SecureRandom();
    private final String signKey = Long.toHexString(random.nextLong());
    private HttpServer http;
    private Server broker;
    private String prefix;

    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> smsSentTo = new ArrayList<>();
    private final Map<String, Account> byMobile = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<Long, Call> calls = new LinkedHashMap<>();
    private final Map<Long, Trip> trips = new LinkedHashMap<>();
    private final Map<String, Recharge> recharges = new HashMap<>();
    private long nextId = 1;
    private final Set<String> subscribedTopics = ConcurrentHashMap.newKeySet();

    private Backend() {
    }

    /** Starts the HTTP server and the broker once per JVM; later calls return the running one. */
    public static synchronized Backend start() {
        if (running == null) {
            Backend backend = new Backend();
            backend.open(setting("api.base.url"), setting("api.mqtt.url"));
            running = backend;
        }
        return running;
    }

    private static URI setting(String key) {
        String value = System.getProperty(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalStateException("system property " + key + " is not set (see pom.xml)");
        }
        return URI.create(value);
    }

    private void open(URI api, URI mqtt) {
        try {
            Properties p = new Properties();
            p.setProperty("host", mqtt.getHost());
            p.setProperty("port", String.valueOf(mqtt.getPort()));
            p.setProperty("allow_anonymous", "true");
            p.setProperty("persistence_enabled", "false");
            p.setProperty("telemetry_enabled", "false");
            p.setProperty("websocket_port", "disabled");
            broker = new Server();
            broker.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "backend-subscriptions";
                }

                @Override
                public void onSubscribe(InterceptSubscribeMessage msg) {
                    subscribedTopics.add(msg.getTopicFilter());
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                    log("broker: " + error);
                }
            }));

            prefix = api.getPath().endsWith("/") ? api.getPath() : api.getPath() + "/";
            http = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
            http.createContext(prefix, this::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            log("listening at " + api + ", broker at " + mqtt);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    // ---------------------------------------------------------------- Java API for tests

    /** The SMS code last sent to the number, or null when none is waiting. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(normalize(mobile));
    }

    /** How many SMS codes have gone to the number since the last reset. */
    public synchronized int smsCount(String mobile) {
        return Collections.frequency(smsSentTo, normalize(mobile));
    }

    /** Whether some client has subscribed to the account's topic, so that pushes reach the app. */
    public boolean subscribed(long accountId) {
        return subscribedTopics.contains("passenger/" + accountId);
    }

    /** Logs the number in (registering it when new), as registration/code does, without an SMS. */
    public synchronized Account register(String mobile) {
        return login(normalize(mobile));
    }

    /** Drops all accounts, rides, calls, recharges and codes; the servers keep running. */
    public synchronized void reset() {
        smsCodes.clear();
        smsSentTo.clear();
        byMobile.clear();
        byToken.clear();
        calls.clear();
        trips.clear();
        recharges.clear();
    }

    /** The id of the latest open call, or 0 when no call is open. */
    public synchronized long lastCallId() {
        long last = 0;
        for (Call call : calls.values()) {
            if (call.open) last = call.callId;
        }
        return last;
    }

    /** A driver accepts the open call: a ride is made for the caller; returns its rideId. */
    public synchronized long acceptCall(long callId) {
        Call call = calls.get(callId);
        if (call == null || !call.open) throw new IllegalStateException("no open call " + callId);
        call.open = false;
        Trip trip = new Trip();
        trip.account = call.account;
        trip.originLatitude = call.latitude;
        trip.originLongitude = call.longitude;
        // The taxi starts about 800 m away from the pickup point, in a random direction.
        double bearing = random.nextDouble() * 2 * Math.PI;
        trip.taxiLatitude = call.latitude + 800 * Math.cos(bearing) / 111320;
        trip.taxiLongitude = call.longitude
                + 800 * Math.sin(bearing) / (111320 * Math.cos(Math.toRadians(call.latitude)));
        ResBody.Ride ride = res.new Ride();
        ride.rideId = nextId++;
        ride.state = Enums.RideState.pickuping;
        ride.taxiId = nextId++;
        ride.plateNumber = "粤B·" + digits(5);
        ride.driverMobile = "13" + digits(9);
        ride.origin = call.longitude + "," + call.latitude;
        ride.originName = call.name;
        ride.createdAt = now();
        trip.view = ride;
        trips.put(ride.rideId, trip);

        MqttBody.CallState state = new MqttBody.CallState();
        state.status = Enums.CallState.pick;
        state.rideId = (int) ride.rideId;
        publish(call.account, "CallState", state);
        return ride.rideId;
    }

    /** The driver has reached the pickup point. */
    public synchronized void arrive(long rideId) {
        Trip trip = trip(rideId, Enums.RideState.pickuping);
        trip.taxiLatitude = trip.originLatitude;
        trip.taxiLongitude = trip.originLongitude;
        changeState(trip, Enums.RideState.inarea, "driver");
    }

    /** The passenger is on board. */
    public synchronized void startRide(long rideId) {
        changeState(trip(rideId, Enums.RideState.inarea), Enums.RideState.started, "driver");
    }

    /**
     * The driver ends the ride at the amount. Offline it is paid in cash at once (finished, a cash
     * fee item); online it waits for the passenger's payment (unfinished).
     */
    public synchronized void endRide(long rideId, String amount, boolean online) {
        Trip trip = trip(rideId, Enums.RideState.started);
        ResBody.Ride ride = trip.view;
        ride.amount = money(amount).toPlainString();
        ride.orderId = nextId++;
        ride.isOnline = online;
        ride.paymentChannel = online ? Enums.PayWay.wxapp : Enums.PayWay.cash;
        ride.isFinished = !online;
        changeState(trip, Enums.RideState.ended, "driver");
        if (!online) {
            addFee(trip.account, Enums.FeeCategory.order_cash, ride.amount);
            MqttBody.RideOrder order = new MqttBody.RideOrder();
            order.rideId = ride.rideId;
            publish(trip.account, "RideOrder", order);
        }
    }

    /** The driver cancels a ride that has not started. */
    public synchronized void driverCancel(long rideId) {
        Trip trip = trips.get(rideId);
        if (trip == null || !cancellable(trip.view)) {
            throw new IllegalStateException("ride " + rideId + " cannot be cancelled");
        }
        cancel(trip, "driver");
    }

    /** The payment notice of a pending recharge: the balance grows by its amount. */
    public synchronized void confirmRecharge(String number) {
        Recharge recharge = recharges.get(number);
        if (recharge == null || recharge.paid) throw new IllegalStateException("no pending recharge " + number);
        recharge.paid = true;
        recharge.account.balance = recharge.account.balance.add(recharge.amount);
        addFee(recharge.account, Enums.FeeCategory.recharge, recharge.amount.toPlainString());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(prefix.length());
        JsonObject envelope = new JsonObject();
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            JsonElement parsed = raw.length == 0 ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            Object data;
            synchronized (this) {
                data = route(method, path, ex.getRequestHeaders().getFirst("Verification-Code"),
                        ex.getRequestHeaders().getFirst("SimpleHeader"), body);
            }
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "ok");
            if (data != null) envelope.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 400);
            envelope.addProperty("msg", "请求有误: " + e.getMessage());
        }
        log(method + " " + path + " -> " + envelope.get("code"));
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String method, String path, String smsCode, String authorization, JsonObject body) {
        String route = method + " " + path;
        switch (route) {
            case "POST general/sms/code": {
                String mobile = mobile(body);
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(mobile, code);
                smsSentTo.add(mobile);
                log("SMS to " + mobile + ": 验证码 " + code);
                return "sent";
            }
            case "POST registration/code": {
                String mobile = mobile(body);
                String expected = smsCodes.get(mobile);
                if (expected == null || !expected.equals(smsCode)) throw new ApiError(401, "验证码错误");
                smsCodes.remove(mobile);
                return loginAnswer(login(mobile));
            }
            case "POST registration/quick": {
                String mobile;
                try {
                    mobile = normalize(new String(Base64.getUrlDecoder().decode(string(body, "id")), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    mobile = "";
                }
                if (!mobile.matches("\\d{5,15}")) throw new ApiError(401, "一键登录失败");
                return loginAnswer(login(mobile));
            }
            default:
                break;
        }

        Account me = authorization != null && authorization.startsWith("Bearer ")
                ? byToken.get(authorization.substring("Bearer ".length())) : null;
        if (me == null) throw new ApiError(401, "请先登录");
        switch (route) {
            case "GET customer": {
                ResBody.Customer customer = res.new Customer();
                customer.amount = me.balance.toPlainString();
                return customer;
            }
            case "GET customer/account": {
                ResBody.Amount amount = res.new Amount();
                amount.amount = me.balance.toPlainString();
                return amount;
            }
            case "POST customer/flow/log": {
                List<ResBody.FeeItem> page = new ArrayList<>();
                Long cursor = cursor(body, "id");
                for (int i = me.fees.size() - 1; i >= 0 && page.size() < limit(body); i--) {
                    if (cursor == null || me.fees.get(i).id < cursor) page.add(me.fees.get(i));
                }
                return page;
            }
            case "GET general/recharge": {
                List<ResBody.RechargeMould> moulds = new ArrayList<>();
                for (double preset : RECHARGE_PRESETS) {
                    ResBody.RechargeMould mould = res.new RechargeMould();
                    mould.amount = preset;
                    moulds.add(mould);
                }
                return moulds;
            }
            case "POST payment/recharge/issue": {
                Recharge recharge = new Recharge();
                recharge.account = me;
                recharge.amount = money(string(body, "amount"));
                if (recharge.amount.signum() == 0) throw new ApiError(400, "金额有误");
                ResBody.RechargeOrder order = res.new RechargeOrder();
                order.number = "C" + String.format("%1$tY%1$tm%1$td%2$06d", new Date(), nextId++);
                ResBody.SubPaymentParams params = payParams();
                order.appId = params.appId;
                order.mchId = params.mchId;
                order.nonceStr = params.nonceStr;
                order.prepayId = params.prepayId;
                order.resign = params.resign;
                order.timestamp = params.timestamp;
                recharges.put(order.number, recharge);
                return order;
            }
            case "POST call/realtime": {
                if (openCall(me) != null || currentTrip(me) != null) throw new ApiError(406, "您有进行中的呼叫或行程");
                JsonObject origin = body.getAsJsonObject("origin");
                JsonObject point = origin.getAsJsonObject("coordinate");
                Call call = new Call();
                call.callId = nextId++;
                call.account = me;
                call.latitude = point.get("latitude").getAsDouble();
                call.longitude = point.get("longitude").getAsDouble();
                call.name = string(origin, "name");
                calls.put(call.callId, call);
                ResBody.Call answer = res.new Call();
                answer.callId = call.callId;
                return answer;
            }
            case "GET customer/current/ride": {
                Trip trip = currentTrip(me);
                return trip == null ? null : trip.view;
            }
            case "POST customer/ride": {
                List<ResBody.Ride> page = new ArrayList<>();
                Long cursor = cursor(body, "rideId");
                List<Trip> all = new ArrayList<>(trips.values());
                for (int i = all.size() - 1; i >= 0 && page.size() < limit(body); i--) {
                    ResBody.Ride ride = all.get(i).view;
                    if (all.get(i).account == me && (cursor == null || ride.rideId < cursor)) page.add(ride);
                }
                return page;
            }
            case "POST customer/setting/address": {
                JsonObject locate = body.getAsJsonObject("locate");
                double latitude = locate.get("latitude").getAsDouble();
                double longitude = locate.get("longitude").getAsDouble();
                JsonObject address = new JsonObject();
                long id = nextId++;
                address.addProperty("id", id);
                address.addProperty("title", string(body, "title"));
                address.addProperty("locateName", string(body, "locateName"));
                address.addProperty("locatePlaceName", string(body, "locatePlaceName"));
                address.add("locate", locate.deepCopy());
                address.addProperty("locateCoordinate", longitude + "," + latitude);
                me.addresses.put(id, address);
                return address;
            }
            case "GET customer/setting/address":
                return new ArrayList<>(me.addresses.values());
            case "POST customer/setting/contact": {
                CloserContact contact = gson.fromJson(body, CloserContact.class);
                if (isEmpty(contact.getNickname()) || isEmpty(contact.getMobileNumber())) {
                    throw new ApiError(400, "请填写完整联系人信息");
                }
                me.contact = contact;
                return contact;
            }
            case "GET customer/setting/contact":
                return me.contact;
            case "GET customer/address/tags": {
                ResBody.AddressTags tags = res.new AddressTags();
                tags.tags = ADDRESS_TAGS;
                return tags;
            }
            default:
                break;
        }

        Matcher m;
        if ((m = match("POST call/(\\d+)/cancel", route)) != null) {
            Call call = calls.get(Long.parseLong(m.group(1)));
            if (call == null || call.account != me) throw new ApiError(404, "呼叫不存在");
            if (!call.open) throw new ApiError(406, "呼叫已结束");
            call.open = false;
            MqttBody.CallState state = new MqttBody.CallState();
            state.status = Enums.CallState.cancelled;
            publish(me, "CallState", state);
            return new JsonObject();
        }
        if ((m = match("GET customer/ride/(\\d+)/detail", route)) != null) {
            return myTrip(me, Long.parseLong(m.group(1))).view;
        }
        if ((m = match("POST customer/ride/(\\d+)/cancel", route)) != null) {
            Trip trip = myTrip(me, Long.parseLong(m.group(1)));
            if (!cancellable(trip.view)) throw new ApiError(406, "行程已开始或已结束，无法取消");
            cancel(trip, "customer");
            return new JsonObject();
        }
        if ((m = match("GET driver/taxi/(\\d+)", route)) != null) {
            long taxiId = Long.parseLong(m.group(1));
            for (Trip trip : trips.values()) {
                if (trip.account == me && trip.view.taxiId == taxiId) return taxiLocation(trip);
            }
            throw new ApiError(404, "车辆不存在");
        }
        if ((m = match("POST payment/ride/(\\d+)", route)) != null) {
            long orderId = Long.parseLong(m.group(1));
            for (Trip trip : trips.values()) {
                ResBody.Ride ride = trip.view;
                if (trip.account != me || ride.orderId != orderId || orderId == 0) continue;
                if (!ride.isOnline || ride.isFinished) throw new ApiError(406, "订单无需支付");
                ResBody.Order order = res.new Order();
                order.orderNumber = "P" + String.format("%1$tY%1$tm%1$td%2$06d", new Date(ride.createdAt * 1000), orderId);
                order.paymentParams = payParams();
                return order;
            }
            throw new ApiError(404, "订单不存在");
        }
        if ((m = match("DELETE customer/setting/address/(\\d+)", route)) != null) {
            JsonObject removed = me.addresses.remove(Long.parseLong(m.group(1)));
            if (removed == null) throw new ApiError(404, "地址不存在");
            return removed;
        }
        throw new ApiError(404, "没有这个接口: " + route);
    }

    // ---------------------------------------------------------------- helpers

    private Account login(String mobile) {
        Account account = byMobile.get(mobile);
        if (account == null) {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            account = new Account(hex(bytes), nextId++, mobile);
            byMobile.put(mobile, account);
            byToken.put(account.token, account);
            log("new account " + account.id + " for " + mobile);
        }
        return account;
    }

    private ResBody.Login loginAnswer(Account account) {
        ResBody.Login login = res.new Login();
        login.access_token = account.token;
        login.account_id = String.valueOf(account.id);
        login.mobile_number = account.mobile;
        return login;
    }

    private Call openCall(Account account) {
        for (Call call : calls.values()) {
            if (call.account == account && call.open) return call;
        }
        return null;
    }

    private Trip currentTrip(Account account) {
        Trip current = null;
        for (Trip trip : trips.values()) {
            if (trip.account == account && !trip.view.isCancel && !trip.view.isFinished) current = trip;
        }
        return current;
    }

    private Trip myTrip(Account account, long rideId) {
        Trip trip = trips.get(rideId);
        if (trip == null || trip.account != account) throw new ApiError(404, "行程不存在");
        return trip;
    }

    private Trip trip(long rideId, Enums.RideState expected) {
        Trip trip = trips.get(rideId);
        if (trip == null || trip.view.state != expected) {
            throw new IllegalStateException("ride " + rideId + " is not " + expected);
        }
        return trip;
    }

    private static boolean cancellable(ResBody.Ride ride) {
        return ride.state == Enums.RideState.pickuping || ride.state == Enums.RideState.inarea;
    }

    private void cancel(Trip trip, String by) {
        trip.view.isCancel = true;
        changeState(trip, Enums.RideState.cancelled, by);
    }

    private void changeState(Trip trip, Enums.RideState state, String by) {
        trip.view.state = state;
        MqttBody.RideState message = new MqttBody.RideState();
        message.rideId = (int) trip.view.rideId;
        message.triggerBy = by;
        message.isCancel = trip.view.isCancel;
        publish(trip.account, "RideState", message);
    }

    private ResBody.TaxiLocation taxiLocation(Trip trip) {
        ResBody.TaxiLocation location = res.new TaxiLocation();
        location.latitude = trip.taxiLatitude;
        location.longitude = trip.taxiLongitude;
        return location;
    }

    private void addFee(Account account, Enums.FeeCategory category, String amount) {
        ResBody.FeeItem fee = res.new FeeItem();
        fee.id = (int) nextId++;
        fee.category = category;
        fee.createdAt = (int) now();
        fee.amount = amount;
        account.fees.add(fee);
    }

    /** WeChat pay parameters of a new prepay order, signed with this run's key. */
    private ResBody.SubPaymentParams payParams() {
        ResBody.SubPaymentParams params = res.new SubPaymentParams();
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        params.appId = WECHAT_APP_ID;
        params.mchId = WECHAT_MCH_ID;
        params.nonceStr = hex(nonce);
        // The prepay id is made up here from the time and random digits, whereas in WeChat Pay it
        // is issued by WeChat's own order call.
        params.prepayId = "wx" + String.format("%1$tY%1$tm%1$td%1$tH%1$tM%1$tS", new Date()) + digits(10);
        params.timestamp = String.valueOf(now());
        String text = "appid=" + params.appId + "&noncestr=" + params.nonceStr + "&package=Sign=WXPay&partnerid="
                + params.mchId + "&prepayid=" + params.prepayId + "&timestamp=" + params.timestamp + "&key=" + signKey;
        try {
            // The sign is a plain SHA-256 over the fields with this run's random key appended,
            // whereas WeChat Pay's app signature is MD5 or HMAC-SHA256 keyed with the merchant
            // key.
            params.resign = hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                    .toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    /** Sends {"type": type, "data": data} to the account's topic passenger/<account_id>, QoS 1. */
    private void publish(Account account, String type, Object data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("data", gson.toJsonTree(data));
        String topic = "passenger/" + account.id;
        String json = gson.toJson(message);
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "backend");
        log("MQTT " + topic + " " + json);
    }

    private static Matcher match(String regex, String route) {
        Matcher m = Pattern.compile(regex).matcher(route);
        return m.matches() ? m : null;
    }

    private static String mobile(JsonObject body) {
        String mobile = normalize(string(body, "mobileNumber"));
        if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号格式错误");
        return mobile;
    }

    /** The number without spaces and without the +86 country code. */
    private static String normalize(String mobile) {
        String m = mobile == null ? "" : mobile.replaceAll("[\\s-]", "");
        return m.matches("(\\+?86)1\\d{10}") ? m.substring(m.length() - 11) : m;
    }

    private static String string(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Long cursor(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    private static int limit(JsonObject body) {
        JsonElement e = body.get("limit");
        return e == null || e.isJsonNull() || e.getAsInt() <= 0 ? 20 : e.getAsInt();
    }

    private static BigDecimal money(String amount) {
        try {
            BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
            if (value.signum() >= 0) return value;
        } catch (NullPointerException | NumberFormatException e) {
            // falls through to the error below
        }
        throw new ApiError(400, "金额有误");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
