/*
 * Holds a category's text fields and its habit list behind plain getters and setters. The nested
 * habit class extends HabitInfoEntity with list-only fields and two flags for selection state.
 */
package com.zenvarix.habit.module.two_page.scene_class.bean;

import com.zenvarix.habit.common.base.BaseEntity;
import com.zenvarix.habit.common.entity.HabitInfoEntity;

import java.util.List;

/**
 * 习惯分类 with its habits, as the server lists them (numbers arrive as text).
 */
public class LinkLabelBean extends BaseEntity {
    /**
     * class_id stays text, so comparing categories means comparing strings.
     */
    private String class_id;
    private String name;
    private String logo;
    private String color;
    /**
     * Typed by the nested class habit, not a separate type; the list stays null until setHabit is
     * called.
     */
    private List<habit> habit;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<habit> getHabit() {
        return habit;
    }

    public void setHabit(List<habit> habit) {
        this.habit = habit;
    }

    /**
     * 习惯: the habit fields of HabitInfoEntity and the ones the lists add. select and mayby are
     * screen state, not server data.
     */
    public static class habit extends HabitInfoEntity {
        /**
         * is_show, add_time and id_desc are text, and none of them is parsed or checked here, so
         * any format the server sends is kept as given.
         */
        private String is_show;
        private String add_time;
        private String id_desc;
        /**
         * Both flags start false on each new object, so each habit begins unselected until
         * setSelect or setMayby changes it.
         */
        private boolean select;
        private boolean mayby;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getId_desc() {
            return id_desc;
        }

        public void setId_desc(String id_desc) {
            this.id_desc = id_desc;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isMayby() {
            return mayby;
        }

        public void setMayby(boolean mayby) {
            this.mayby = mayby;
        }
    }
}
