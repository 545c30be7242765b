/*
 * Describes one row of a ranking list: identity and contact strings, the ranking and cha_num as
 * text, and an is_friend flag stored as a string. Only getTrue_name adds logic, falling back to
 * user_name.
 */
package com.zenvarix.habit.common.entity;

import android.text.TextUtils;

import com.zenvarix.habit.common.base.BaseEntity;

public class RankListRow extends BaseEntity {
    private String true_name;
    private String user_name;
    private String logo;
    private String id;
    private String b0;
    private String mobile;
    private String ranking;
    private String cha_num;
    /**
     * Starts as the string "false", not null, so the getter returns that text until setIs_friend
     * is called.
     */
    private String is_friend="false";

    public String getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public String getTrue_name() {
        // TextUtils.isEmpty treats null and "" alike: with true_name "" and user_name "u1" this
        // returns "u1", and with both null it returns null.
        return TextUtils.isEmpty(true_name)?user_name:true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getB0() {
        return b0;
    }

    public void setB0(String b0) {
        this.b0 = b0;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getCha_num() {
        return cha_num;
    }

    public void setCha_num(String cha_num) {
        this.cha_num = cha_num;
    }


}
