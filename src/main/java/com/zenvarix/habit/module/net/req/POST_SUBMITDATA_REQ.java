/*
 * Adds data and user_info to the parameter map BaseRequest builds, each as a string under its
 * field's name, read when the map is built.
 */
package com.zenvarix.habit.module.net.req;

import com.zenvarix.habit.common.base.net.BaseRequest;

import java.util.Map;

public class POST_SUBMITDATA_REQ extends BaseRequest {
    public String data;
    public String user_info;

    @Override
    public Map<String, String> bulitReqMap() {
        Map<String, String> reqMap = super.bulitReqMap();
        reqMap.put("data", data);
        reqMap.put("user_info", user_info);
        return reqMap;
    }
}
