/*
 * Sends only what BaseRequest's parameter map holds; it adds no fields.
 */
package com.zenvarix.habit.module.net.req;

import com.zenvarix.habit.common.base.net.BaseRequest;

public class UpdataUserImgReq extends BaseRequest {
}
