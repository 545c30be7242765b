package com.zenvarix.habit.module.net.req;

/**
 * Registration sends the login fields (username, pwd, device_id) plus verify.
 */
public class POST_REGISTER_REQ extends POST_USERLOGIN_REQ {
}
