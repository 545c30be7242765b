/*
 * Plain holder for one habit scene's display data, with every value kept as a String, including
 * the countdown and star counts. It does not extend BaseEntity and does no parsing.
 */
package com.zenvarix.habit.common.entity;

public class HabitInfoEntity {
    private String id;
    private String scene_name;
    /**
     * Kept as text, while SceneEntity's model in MyObjectBox stores count_down, success_star and
     * fail_star as Int, so values moving between the two must be converted by the caller.
     */
    private String count_down;
    private String success_star;
    private String fail_star;
    private String scene_logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public String getSuccess_star() {
        return success_star;
    }

    public void setSuccess_star(String success_star) {
        this.success_star = success_star;
    }

    public String getFail_star() {
        return fail_star;
    }

    public void setFail_star(String fail_star) {
        this.fail_star = fail_star;
    }

    public String getScene_logo() {
        return scene_logo;
    }

    public void setScene_logo(String scene_logo) {
        this.scene_logo = scene_logo;
    }
}
