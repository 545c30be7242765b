/*
 * Adds out_trade_no to the parameter map BaseRequest builds, under the field's name, read at the
 * moment the map is built.
 */
package com.zenvarix.habit.module.net.req;

import com.zenvarix.habit.common.base.net.BaseRequest;

import java.util.Map;

public class POST_ISPAYSUCCESS_REQ extends BaseRequest {
    public String out_trade_no;

    @Override
    public Map<String, String> bulitReqMap() {
        Map<String, String> reqMap = super.bulitReqMap();
        reqMap.put("out_trade_no", out_trade_no);
        return reqMap;
    }
}
