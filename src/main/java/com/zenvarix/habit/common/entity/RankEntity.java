/*
 * Wraps a single list of ContractEntity items under the name data. The no-argument constructor
 * leaves it null until setData is called.
 */
package com.zenvarix.habit.common.entity;

import com.zenvarix.habit.common.base.BaseEntity;

import java.util.List;

public class RankEntity extends BaseEntity {
    private List<ContractEntity> data;

    public RankEntity() {
    }

    public RankEntity(List<ContractEntity> data) {
        this.data = data;
    }

    public List<ContractEntity> getData() {
        return data;
    }

    public void setData(List<ContractEntity> data) {
        this.data = data;
    }
}
