/*
 * Keeps a user name and password only in DES-encrypted form. Each setter encrypts with DESUtil
 * using NORConstant.CHARSET and a fixed key, and each getter decrypts with the same charset and
 * key.
 */
package com.zenvarix.habit.common.entity;

import com.zenvarix.habit.common.base.BaseEntity;
import com.zenvarix.habit.common.constant.NORConstant;
import com.zenvarix.habit.common.util.DESUtil;

public class FUserInfoEntity extends BaseEntity {
    private String user_name;//用户名（加密）
    private String pwd;//登录密码（加DES）

    /**
     * If decrypt throws, the stack trace is printed and an empty string is returned instead of an
     * exception; getPwd handles failure the same way.
     */
    public String getUser_name() {
        try {
            return DESUtil.decrypt(user_name, NORConstant.CHARSET, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setUser_name(String user_name) {
        this.user_name = DESUtil.encrypt(user_name, NORConstant.CHARSET, "DES_KEY_PLACEHOLDER");
    }

    public String getPwd() {

        try {
            return DESUtil.decrypt(pwd, NORConstant.CHARSET, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setPwd(String pwd) {
        this.pwd = DESUtil.encrypt(pwd, NORConstant.CHARSET, "DES_KEY_PLACEHOLDER");
    }
}
