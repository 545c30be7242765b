/*
 * Holds the data for one scene, which ObjectBox stores as the entity "SceneEntity". Every stored
 * field is a nullable wrapper, so absent values can be left out when the object is written. The
 * cursor reads the fields through the getters during put, then passes the key the store returns to
 * setId.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

/**
 * 场景
 */
@Entity
public class SceneEntity {


    /**
     * With assignable set, put keeps a non-zero id chosen by the caller as the key, and putting an
     * id already in the box replaces that object. A null id is reported as 0, and the store then
     * assigns a new one.
     */
    @Id(assignable = true)
    private Long id;//  场景id

    private Long class_id;//   分类id

    private String scene_name;// 场景名称

    private Integer is_show;// 可见性

    private Integer count_down;// 倒计时分钟

    private Integer success_star;// 完成场景目标星星

    private Integer fail_star;// 未完成场景目标星星

    private String scene_logo;// 场景缩略图

    private Integer add_time;// 创建时间

    /**
     * The 0 default applies only to the no-argument constructor; the full constructor overwrites
     * it with its argument, including null.
     */
    private Integer is_commit = 0;// 后台接口是否提交

    private Integer id_desc;// 排序字段

    /**
     * Excluded from storage: put never reads it, and both constructors leave it false.
     */
    @Transient
    private boolean isSelect;

    public SceneEntity() {
    }

    /**
     * The parameters follow the property ordinals in SceneEntity_, from id through id_desc, and
     * leave out isSelect.
     */
    public SceneEntity(Long id, Long class_id, String scene_name, Integer is_show, Integer count_down, Integer success_star, Integer fail_star, String scene_logo, Integer add_time, Integer is_commit, Integer id_desc) {
        this.id = id;
        this.class_id = class_id;
        this.scene_name = scene_name;
        this.is_show = is_show;
        this.count_down = count_down;
        this.success_star = success_star;
        this.fail_star = fail_star;
        this.scene_logo = scene_logo;
        this.add_time = add_time;
        this.is_commit = is_commit;
        this.id_desc = id_desc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getClass_id() {
        return class_id;
    }

    public void setClass_id(Long class_id) {
        this.class_id = class_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public Integer getIs_show() {
        return is_show;
    }

    public void setIs_show(Integer is_show) {
        this.is_show = is_show;
    }

    public Integer getCount_down() {
        return count_down;
    }

    public void setCount_down(Integer count_down) {
        this.count_down = count_down;
    }

    public Integer getSuccess_star() {
        return success_star;
    }

    public void setSuccess_star(Integer success_star) {
        this.success_star = success_star;
    }

    public Integer getFail_star() {
        return fail_star;
    }

    public void setFail_star(Integer fail_star) {
        this.fail_star = fail_star;
    }

    public String getScene_logo() {
        return scene_logo;
    }

    public void setScene_logo(String scene_logo) {
        this.scene_logo = scene_logo;
    }

    public Integer getAdd_time() {
        return add_time;
    }

    public void setAdd_time(Integer add_time) {
        this.add_time = add_time;
    }

    public Integer getIs_commit() {
        return is_commit;
    }

    public void setIs_commit(Integer is_commit) {
        this.is_commit = is_commit;
    }

    public Integer getId_desc() {
        return id_desc;
    }

    public void setId_desc(Integer id_desc) {
        this.id_desc = id_desc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
