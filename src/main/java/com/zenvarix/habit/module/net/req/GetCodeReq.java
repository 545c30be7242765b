/*
 * Adds mobile and type to the parameter map BaseRequest builds, each under its field's name; both
 * are read when the map is built.
 */
package com.zenvarix.habit.module.net.req;

import com.zenvarix.habit.common.base.net.BaseRequest;

import java.util.Map;

public class GetCodeReq extends BaseRequest {
    public String mobile;
    public String type;

    @Override
    public Map<String, String> bulitReqMap() {
        Map<String, String> reqMap = super.bulitReqMap();
        reqMap.put("mobile", mobile);
        reqMap.put("type", type);
        return reqMap;
    }
}
