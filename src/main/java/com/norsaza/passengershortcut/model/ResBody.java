/*
 * Holds the response body types read from the server. Unlike ReqBody's static nested types, these
 * are inner classes, so code that creates one directly needs an enclosing ResBody instance.
 * Enum-typed fields take values from Enums, and most money amounts are kept as Strings.
 */
package com.norsaza.passengershortcut.model;

import java.util.List;

public class ResBody {
    /**
     * Field names here use snake_case, while the other types use camelCase.
     */
    public class Login {
        public String access_token;
        public String mobile_number;
        public String type;
        public String account_id;
    }

    public class Customer {
        public String name;
        public String amount;
        public int id;
        public String mobileNumber;
    }

    public class Amount {
        public String amount;
    }

    public class Call {
        public long callId;
    }

    /**
     * This type has no fields, so it carries no data beyond the response arriving.
     */
    public class CallCancel {
    }

    public class Ride {
        public String originName;
        public String originPlaceName;
        public String destinationName;
        public String destinationPlaceName;
        public long driverId;
        public long taxiId;
        public String driverMobile;
        public boolean isCancel;
        public boolean isFinished;
        public Enums.RideState state;
        public String category;
        public boolean isOnline;
        public Enums.PayWay paymentChannel;
        public String destination;
        public String origin;
        public String plateNumber;
        public String amount;
        public long orderId;
        public long companyId;
        public String companyName;
        public long rideId;
        public String number;
        public long createdAt;

    }

    public class RideCancel {
    }

    public class TaxiLocation {
        /**
         * createdTimestamp is an int, while Ride.createdAt is a long.
         */
        public int createdTimestamp;
        public double latitude;
        public double longitude;
        public TaxiDetail taxiDetail;

        /**
         * TaxiDetail is nested one level deeper, so creating it directly needs a TaxiLocation
         * instance.
         */
        public class TaxiDetail {
            public double latitude;
            public double longitude;
            public double altitude;
            public double speed;
            public double angle;
            public double horizontalAccuracy;
            public double verticalAccuracy;
        }
    }

    public  class Order {
        public String orderNumber;
        public SubPaymentParams paymentParams;
    }

    /**
     * Order.paymentParams references this type, and RechargeOrder repeats its fields inline,
     * adding number.
     */
    public class SubPaymentParams {
        public String appId;
        public String mchId;
        public String nonceStr;
        public String prepayId;
        public String resign;
        public String timestamp;
    }

    /***
     * 充值金额配置
     */
    public class RechargeMould {
        /**
         * amount is a double here, while the other amount fields are Strings.
         */
        public double amount;
    }

    /***
     * 充值订单用
     */
    public class RechargeOrder {
        public String appId;
        public String mchId;
        public String nonceStr;
        public String number;
        public String prepayId;
        public String resign;
        public String timestamp;
    }


    /***
     * 查询行程消费费用项列表用
     */
    public class FeeItem {
        public int id;
        public Enums.FeeCategory category;
        /**
         * createdAt is an int, unlike the long createdAt on Ride.
         */
        public int createdAt;
        public String amount;
    }

    /***
     * 查询现有地址标签
     */
    public class AddressTags {
        /**
         * The list of tag strings as received.
         */
        public List<String> tags;
    }
}
