/*
 * Bean for one phone contact's name and number; as a BaseEntity it is Serializable and can be
 * parsed in lists with fromJSONListAuto.
 */
package com.zenvarix.habit.common.entity;

import com.zenvarix.habit.common.base.BaseEntity;

/**
 * 通讯录联系人
 */
public class ContractEntity extends BaseEntity {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
