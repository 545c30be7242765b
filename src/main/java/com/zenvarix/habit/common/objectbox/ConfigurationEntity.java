/*
 * Defines the ObjectBox entity that stores four Integer flags and counters. It is written through
 * ConfigurationEntityCursor and described to the store by ConfigurationEntity_ and MyObjectBox.
 * Every value is a wrapper type, so any of them can be null, and a null value is not written.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ConfigurationEntity {
    /**
     * A null id marks an object not yet stored; after a put, the cursor writes the assigned id
     * back through setId.
     */
    @Id
    private Long id;
    //引导页是否出现过
    private Integer welcome_state;

    //正面鼓励语
    private Integer an_num;
    //是否是注册用户首次进来,用于新用户活动完成度
    private Integer reg_num;
    //判断是否已经分享过
    private Integer share_num;

    /**
     * Parameters follow the property order of ConfigurationEntity_: id, welcome_state, an_num,
     * reg_num, share_num.
     */
    public ConfigurationEntity(Long id, Integer welcome_state, Integer an_num,
            Integer reg_num, Integer share_num) {
        this.id = id;
        this.welcome_state = welcome_state;
        this.an_num = an_num;
        this.reg_num = reg_num;
        this.share_num = share_num;
    }

    public ConfigurationEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getWelcome_state() {
        return welcome_state;
    }

    public void setWelcome_state(Integer welcome_state) {
        this.welcome_state = welcome_state;
    }

    public Integer getAn_num() {
        return an_num;
    }

    public void setAn_num(Integer an_num) {
        this.an_num = an_num;
    }

    public Integer getReg_num() {
        return reg_num;
    }

    public void setReg_num(Integer reg_num) {
        this.reg_num = reg_num;
    }

    public Integer getShare_num() {
        return share_num;
    }

    public void setShare_num(Integer share_num) {
        this.share_num = share_num;
    }

}
