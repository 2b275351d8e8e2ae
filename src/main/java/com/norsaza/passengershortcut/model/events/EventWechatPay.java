/*
 * A bus event with no payload; its only content is the PAY_WECHAT tag returned by getTag.
 */
package com.norsaza.passengershortcut.model.events;

import cn.droidlover.xdroidmvp.event.IBus;

import com.norsaza.passengershortcut.utils.Tags;

public class EventWechatPay extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return Tags.EventBusTags.PAY_WECHAT;
    }
}
