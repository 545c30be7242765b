/*
 * Request for a user login post. The caller fills the public string fields, and bulitReqMap turns
 * them into a parameter map keyed by the same names, layered on top of whatever BaseRequest
 * supplies.
 */
package com.zenvarix.habit.module.net.req;

import com.zenvarix.habit.common.base.net.BaseRequest;

import java.util.Map;

public class POST_USERLOGIN_REQ extends BaseRequest {

    public String username;
    public String verify;
    public String scene_selection_id;
    public String num_habit;
    //    总星星
    public String number_stars;
    //总天数
    public String number_days;
    public String adhere_time;
    //声音开关
    public String sound_state;
    //    设备号
    public String device_id;
    public String pwd;

    @Override
    public Map<String, String> bulitReqMap() {
        // Starting from the base map keeps the shared parameters. If the base map already holds
        // any of the ten keys put below, this class's value replaces it.
        Map<String, String> reqMap = super.bulitReqMap();
        reqMap.put("username", username);
        reqMap.put("verify", verify);
        reqMap.put("scene_selection_id", scene_selection_id);
        reqMap.put("num_habit", num_habit);
        reqMap.put("number_stars", number_stars);
        reqMap.put("number_days", number_days);
        reqMap.put("adhere_time", adhere_time);
        reqMap.put("sound_state", sound_state);
        reqMap.put("device_id", device_id);
        reqMap.put("pwd", pwd);
        return reqMap;
    }
}
