package com.zenvarix.habit.common.base.net;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The server's reply envelope {"ret":200,"msg":"...","data":...}. data arrives as its JSON text
 * (or plain text), which callers parse again.
 */
public class BaseResponse {
    public int ret;
    public String msg;
    @JSONField(name = "data")
    public String datas;
}
