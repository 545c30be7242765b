/*
 * Adds birthday, sex and truename to the parameter map BaseRequest builds, each under its field's
 * name; unset fields are put as null.
 */
package com.zenvarix.habit.module.net.req;

import com.zenvarix.habit.common.base.net.BaseRequest;

import java.util.Map;

public class EditUserReq extends BaseRequest {
    public String birthday;
    public String sex;
    public String truename;

    @Override
    public Map<String, String> bulitReqMap() {
        Map<String, String> reqMap = super.bulitReqMap();
        reqMap.put("birthday", birthday);
        reqMap.put("sex", sex);
        reqMap.put("truename", truename);
        return reqMap;
    }
}
