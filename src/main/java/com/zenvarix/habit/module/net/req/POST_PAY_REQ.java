/*
 * Adds pay_type to the parameter map BaseRequest builds, under the field's name, read when the map
 * is built.
 */
package com.zenvarix.habit.module.net.req;

import com.zenvarix.habit.common.base.net.BaseRequest;

import java.util.Map;

public class POST_PAY_REQ extends BaseRequest {
    public String pay_type;

    @Override
    public Map<String, String> bulitReqMap() {
        Map<String, String> reqMap = super.bulitReqMap();
        reqMap.put("pay_type", pay_type);
        return reqMap;
    }
}
