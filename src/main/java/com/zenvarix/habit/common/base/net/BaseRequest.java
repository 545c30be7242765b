package com.zenvarix.habit.common.base.net;

import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ToolUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every request. The base map holds the shared parameters: the logged-in user's id and
 * token, so the server knows who asks.
 */
public class BaseRequest {
    public List<BaseMulitRequest> baseMulitRequests;

    public Map<String, String> bulitReqMap() {
        Map<String, String> reqMap = new HashMap<>();
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        if (user != null && !ToolUtils.isNull(user.getUser_id())) {
            reqMap.put("user_id", user.getUser_id());
            reqMap.put("token", user.getToken());
        }
        return reqMap;
    }
}
