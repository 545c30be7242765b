/*
 * Carries two lists side by side: contact entries in is_invite_mobile and ranking rows in level.
 * It adds no logic beyond storing them, so either list stays null until it is set.
 */
package com.zenvarix.habit.common.entity;

import com.zenvarix.habit.common.base.BaseEntity;

import java.util.List;

public class ContractRankEntity extends BaseEntity {
    /**
     *     通讯录中的
     */

    private List<ContractEntity> is_invite_mobile;
    /**
     *     排名的
     */

    private List<RankListRow> level;

    public ContractRankEntity() {
    }

    /**
     * Stores the given list references as they are, without copying them.
     */
    public ContractRankEntity(List<ContractEntity> is_invite_mobile, List<RankListRow> level) {
        this.is_invite_mobile = is_invite_mobile;
        this.level = level;
    }

    public List<RankListRow> getLevel() {
        return level;
    }

    public void setLevel(List<RankListRow> level) {
        this.level = level;
    }

    public List<ContractEntity> getIs_invite_mobile() {
        return is_invite_mobile;
    }

    public void setIs_invite_mobile(List<ContractEntity> is_invite_mobile) {
        this.is_invite_mobile = is_invite_mobile;
    }



}
