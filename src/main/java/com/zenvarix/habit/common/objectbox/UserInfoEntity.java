/*
 * Holds one user's profile strings and habit counters as an ObjectBox entity, with plain getters
 * and setters that UserInfoEntityCursor.put reads when writing. After each put, that method calls
 * setId with the stored id. The Integer counters start at fixed values rather than null, so a new
 * object is written with those values; any field left or set to null is skipped on put, not
 * written as zero.
 */
package com.zenvarix.habit.common.objectbox;

import com.zenvarix.habit.common.base.BaseEntity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 用户信息实体类
 *
 * Every new instance starts with id 1 and ids are assignable, so putting a fresh instance without
 * calling setId replaces the stored row with id 1 instead of adding a new one.
 */
@Entity
public class UserInfoEntity extends BaseEntity {
    /**
     * The assignable id held here is what put sends as the object id, with null sent as 0.
     */
    @Id(assignable = true)
    private Long id = 1L;

    /**
     * Each String field is written only when it is non-null; put skips a null one, so no value is
     * stored for it.
     */
    private String user_id;
    private String key;
    private String token;
    private String user_name;
    private String true_name;
    private String logo;
    private String scene_selection_id;
    private String cookie;
    private String user_birthday;
    /**
     * These initializers apply unless a constructor or setter overwrites them: user_sex starts at
     * 1 and the other Integer fields at 0. Setting one to null makes put skip it.
     */
    private Integer user_sex = 1;
    private Integer user_level = 0;
    private Integer number_stars = 0;
    private Integer number_days = 0;
    private Integer sound_state = 0;
    private Integer current_number_stars = 0;
    private Integer user_age = 0;
    private Integer is_share = 0;
    private Integer choose_theme = 0;

    public Integer getUser_age() {
        return user_age;
    }

    public void setUser_age(Integer user_age) {
        this.user_age = user_age;
    }

    public Integer getIs_share() {
        return is_share;
    }

    public void setIs_share(Integer is_share) {
        this.is_share = is_share;
    }

    public Integer getChoose_theme() {
        return choose_theme;
    }

    public void setChoose_theme(Integer choose_theme) {
        this.choose_theme = choose_theme;
    }

    /**
     * Has no initializer, so it stays null until set through the eight-argument constructor or
     * setAdhere_time, and put stores nothing for it while it is null.
     */
    private Long adhere_time;

    public Integer getCurrent_number_stars() {
        return current_number_stars;
    }

    public void setCurrent_number_stars(Integer current_number_stars) {
        this.current_number_stars = current_number_stars;
    }

    /**
     * Keeps every field initializer, so a new object has id 1, user_sex 1 and zeroed counters; see
     * the class note on what putting it replaces.
     */
    public UserInfoEntity() {

    }

    /**
     * Sets only id, scene_selection_id, the star and day counts, adhere_time, sound_state,
     * choose_theme and is_share, while the rest keep their initializers. A null argument replaces
     * a default with null, which put then skips.
     */
    public UserInfoEntity(Long id, String scene_selection_id, Integer number_stars, Integer number_days, Long adhere_time, Integer sound_state, Integer choose_theme, Integer is_share) {
        this.id = id;
        this.scene_selection_id = scene_selection_id;
        this.number_stars = number_stars;
        this.number_days = number_days;
        this.adhere_time = adhere_time;
        this.sound_state = sound_state;
        this.choose_theme = choose_theme;
        this.is_share = is_share;
    }

    public Long getId() {
        return id;
    }

    /**
     * UserInfoEntityCursor.put calls this with the id it got back, so after a put this object
     * carries the stored id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getScene_selection_id() {
        return scene_selection_id;
    }

    public void setScene_selection_id(String scene_selection_id) {
        this.scene_selection_id = scene_selection_id;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public Integer getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(Integer user_sex) {
        this.user_sex = user_sex;
    }

    public Integer getUser_level() {
        return user_level;
    }

    public void setUser_level(Integer user_level) {
        this.user_level = user_level;
    }

    public Integer getNumber_stars() {
        return number_stars;
    }

    public void setNumber_stars(Integer number_stars) {
        this.number_stars = number_stars;
    }

    public Integer getNumber_days() {
        return number_days;
    }

    public void setNumber_days(Integer number_days) {
        this.number_days = number_days;
    }

    public Long getAdhere_time() {
        return adhere_time;
    }

    public void setAdhere_time(Long adhere_time) {
        this.adhere_time = adhere_time;
    }

    public Integer getSound_state() {
        return sound_state;
    }

    public void setSound_state(Integer sound_state) {
        this.sound_state = sound_state;
    }
}
