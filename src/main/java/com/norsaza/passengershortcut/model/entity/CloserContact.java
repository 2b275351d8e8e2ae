/*
 * Pairs a nickname with a mobile number; both are set once in the constructor and only read
 * afterwards.
 */
package com.norsaza.passengershortcut.model.entity;

public class CloserContact {
    private String nickname;
    private String mobileNumber;
    public CloserContact(String nickname, String mobileNumber) {
        this.nickname = nickname;
        this.mobileNumber = mobileNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
