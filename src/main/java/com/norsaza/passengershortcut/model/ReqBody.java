/*
 * Holds the request body types sent to the server. Login, OneLogin, Point, Address and Call expose
 * public fields for callers to fill. The other types keep package-private fields set only by their
 * constructors, so code outside this package cannot change them after construction.
 */
package com.norsaza.passengershortcut.model;

public class ReqBody {

    public static class Login {
        public String mobileNumber;
        public String adCode;
    }

    public static class OneLogin {
        public String id;
        public String adCode;
    }

    /**
     * The constructor takes latitude first, then longitude, so callers must pass them in that
     * order.
     */
    public static class Point {
        public double latitude;
        public double longitude;

        public Point(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static class Address {
        public Point coordinate;
        public String name;
        public String placeName;

        public Address(Point coordinate, String name, String placeName) {
            this.coordinate = coordinate;
            this.name = name;
            this.placeName = placeName;
        }
    }

    /**
     * debug defaults to false unless a caller sets it.
     */
    public static class Call {
        public boolean debug;
        public ReqBody.Address origin;
        public String adCode;
    }

    public static class Mobile {
        /**
         * The field has no getter and is package-private, so it is written once through the
         * constructor.
         */
        String mobileNumber;

        public Mobile(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }
    }

    public static class RideId {
        String rideId;

        public RideId(String rideId) {
            this.rideId = rideId;
        }
    }

    public static class OrderId {
        String orderId;

        public OrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    public static class RechargeAmount {
        String amount;

        public RechargeAmount(String amount) {
            this.amount = amount;
        }
    }

    /***
     * 查询订单用
     */
    public static class RideList {
        /**
         * The value is a boxed Long, so it can be null, unlike the int limit.
         */
        Long rideId;  // 上页数据的 rideId
        /**
         * limit is fixed at 20 with no setter or constructor parameter, so every page request asks
         * for 20 items.
         */
        int limit = 20;
        boolean isRefresh;
        public RideList(Long rideId, boolean isRefresh) {
            this.rideId = rideId;
            this.isRefresh = isRefresh;
        }
    }

    /***
     * 查询行程消费费用项列表用
     */
    public static class FeeItemList {
        /**
         * This is the id of the last item from the previous page, and it may be null.
         */
        Long id; // 上页数据的 id
        int limit = 20;
        boolean isRefresh;
        public FeeItemList(Long id, boolean isRefresh) {
            this.id = id;
            this.isRefresh = isRefresh;
        }
    }
}
