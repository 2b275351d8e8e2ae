/*
 * Carries what a payment result screen shows. Each constructor fills a different subset of fields,
 * so the getters for the fields it skips return null. channel alone is public and can be
 * reassigned.
 */
package com.norsaza.passengershortcut.model.entity;

import com.norsaza.passengershortcut.model.Enums;

public class PayResult {
    public Enums.PayChannel channel;
    String amount;
    String number;
    String plateNumber;
    String date;
    Enums.PayWay payWay;

    /**
     * This constructor sets plateNumber, and leaves date and payWay null.
     */
    public PayResult(Enums.PayChannel channel, String amount, String number, String plateNumber) {
        this.channel = channel;
        this.amount = amount;
        this.number = number;
        this.plateNumber = plateNumber;
    }

    /**
     * This constructor sets date and payWay, and leaves plateNumber null.
     */
    public PayResult(Enums.PayChannel channel, String amount, String number, String date, Enums.PayWay payWay) {
        this.channel = channel;
        this.amount = amount;
        this.number = number;
        this.date = date;
        this.payWay = payWay;
    }

    public Enums.PayChannel getChannel() {
        return channel;
    }

    public String getAmount() {
        return amount;
    }

    public String getNumber() {
        return number;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getDate() {
        return date;
    }

    public Enums.PayWay getPayWay() {
        return payWay;
    }
}
