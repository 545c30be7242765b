/*
 * Adds habit_id to the parameter map BaseRequest builds, under the field's own name; set it before
 * the map is built.
 */
package com.zenvarix.habit.module.net.req;

import com.zenvarix.habit.common.base.net.BaseRequest;

import java.util.Map;

public class GetChooseReq extends BaseRequest {
    public String habit_id;

    @Override
    public Map<String, String> bulitReqMap() {
        Map<String, String> reqMap = super.bulitReqMap();
        reqMap.put("habit_id", habit_id);
        return reqMap;
    }
}
