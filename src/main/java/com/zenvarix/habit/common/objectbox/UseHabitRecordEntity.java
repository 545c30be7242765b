/*
 * ObjectBox entity for one check-in. It has its own local id and carries the server's fields: the
 * scene, the user, the result, the stars won or lost, and the time.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 打卡记录. type 1 is a success, 0 a failure; is_commit 0 until the record is uploaded.
 */
@Entity
public class UseHabitRecordEntity {
    @Id
    private Long local_id;// 本地id
    private Long id;// 服务器记录id
    private Long user_id;
    private String user_name;
    private Long scene_id;// 场景id
    private String scene_name;
    /**
     * Boxed, so a record may have no type; getType() == 1 unboxes and throws on null, so check for
     * null first or use equals.
     */
    private Integer type;// 1 成功 0 失败
    private Integer reward;// 奖励星星
    private Integer punish;// 惩罚星星
    private String scene_logo;
    /**
     * Seconds, not milliseconds: divide System.currentTimeMillis() by 1000 before calling
     * setAdd_time.
     */
    private Long add_time;// 打卡时间(秒)
    /**
     * A new record starts as not submitted; a record loaded from the box gets its stored value
     * instead.
     */
    private Integer is_commit = 0;// 后台接口是否提交

    public UseHabitRecordEntity() {
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public Long getScene_id() {
        return scene_id;
    }

    public void setScene_id(Long scene_id) {
        this.scene_id = scene_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getReward() {
        return reward;
    }

    public void setReward(Integer reward) {
        this.reward = reward;
    }

    public Integer getPunish() {
        return punish;
    }

    public void setPunish(Integer punish) {
        this.punish = punish;
    }

    public String getScene_logo() {
        return scene_logo;
    }

    public void setScene_logo(String scene_logo) {
        this.scene_logo = scene_logo;
    }

    public Long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(Long add_time) {
        this.add_time = add_time;
    }

    public Integer getIs_commit() {
        return is_commit;
    }

    public void setIs_commit(Integer is_commit) {
        this.is_commit = is_commit;
    }
}
