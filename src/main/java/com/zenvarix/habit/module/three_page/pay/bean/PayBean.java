/*
 * Holds a pay method's key and state as strings, so a check such as key 6 or state 0 has to
 * compare text, not numbers.
 */
package com.zenvarix.habit.module.three_page.pay.bean;

import com.zenvarix.habit.common.base.BaseEntity;

/**
 * One pay method from Default.OpenPay.
 */
public class PayBean extends BaseEntity {

    private String key;//支付方式 6微信 2支付宝
    private String state;//0关闭

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
