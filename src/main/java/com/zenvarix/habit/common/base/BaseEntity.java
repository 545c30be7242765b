package com.zenvarix.habit.common.base;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * Base of the app's beans. Serializable, so beans can travel in an Intent; it holds no fields or
 * getters of its own, so nothing extra goes into the JSON of a subclass.
 */
public class BaseEntity implements Serializable {

    public static <T> List<T> fromJSONListAuto(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }
}
