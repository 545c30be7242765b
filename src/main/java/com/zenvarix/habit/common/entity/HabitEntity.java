/*
 * Bean for one page of scenes: the offset and limit as the server reports them, plus the rows. The
 * boxed fields and rows stay null when the JSON lacks them.
 */
package com.zenvarix.habit.common.entity;

import com.zenvarix.habit.common.objectbox.SceneEntity;

import java.util.List;

/**
 * 场景列表
 */
public class HabitEntity {
    private Integer offset;
    private Integer limit;
    private List<SceneEntity> rows;

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public List<SceneEntity> getRows() {
        return rows;
    }

    public void setRows(List<SceneEntity> rows) {
        this.rows = rows;
    }
}
