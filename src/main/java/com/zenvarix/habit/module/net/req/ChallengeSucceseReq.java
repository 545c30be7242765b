/*
 * Adds scene_id to the parameter map BaseRequest builds; the field name and the map key are kept
 * equal.
 */
package com.zenvarix.habit.module.net.req;

import com.zenvarix.habit.common.base.net.BaseRequest;

import java.util.Map;

public class ChallengeSucceseReq extends BaseRequest {
    public String scene_id;

    @Override
    public Map<String, String> bulitReqMap() {
        Map<String, String> reqMap = super.bulitReqMap();
        reqMap.put("scene_id", scene_id);
        return reqMap;
    }
}
