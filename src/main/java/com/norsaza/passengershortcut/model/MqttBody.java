/*
 * Holds the field-only payload types for MQTT messages about call state, ride state and ride
 * payment, with no logic or constructors.
 */
package com.norsaza.passengershortcut.model;

public class MqttBody {

    /**
     * The ids here are int, while RideOrder holds its ids as long.
     */
    public static class CallState {
        public Enums.CallState status; //呼叫状态类型 : covered, cancelled, pick
        public int callId; // 呼叫单 id
        public int rideId; // 订单 id
        public int driverId; // 司机 id
        public String category;
    }

    public static class RideState {
        public Enums.RideState status; // 行程状态
        public int rideId;
        public String triggerBy;
        public boolean isFinished;
        public boolean isCancel;
    }

    public static class RideOrder {
        public long customerId;
        public long rideId;
        public long orderId;
        public long driverId;
        public long paidTimestamp;
        /**
         * The amount is kept as a String, not a number, so its text passes through unchanged.
         */
        public String amount; // 实际结算支付金额
        public boolean isPaid; // 是否完成支付
    }
}
