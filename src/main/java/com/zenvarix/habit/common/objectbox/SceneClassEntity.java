/*
 * ObjectBox entity for one habit class, holding the server's fields plus a flag that records
 * whether a local change has been submitted.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 习惯分类. Stored under the server's class id.
 */
@Entity
public class SceneClassEntity {
    /**
     * With assignable, ObjectBox stores the id it is given instead of generating one, so putting a
     * class whose id is already stored replaces that row. Set the id before put.
     */
    @Id(assignable = true)
    private Long id;// 分类id
    private String logo;// 图标
    private String name;// 名称
    private Integer is_show;// 可见性
    private String color;// 颜色
    private Integer is_commit;// 后台接口是否提交

    public SceneClassEntity() {
    }

    /**
     * Arguments follow the field order. is_show and is_commit are boxed, so either may be null.
     */
    public SceneClassEntity(Long id, String logo, String name, Integer is_show, String color, Integer is_commit) {
        this.id = id;
        this.logo = logo;
        this.name = name;
        this.is_show = is_show;
        this.color = color;
        this.is_commit = is_commit;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIs_show() {
        return is_show;
    }

    public void setIs_show(Integer is_show) {
        this.is_show = is_show;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getIs_commit() {
        return is_commit;
    }

    public void setIs_commit(Integer is_commit) {
        this.is_commit = is_commit;
    }
}
