package com.zenvarix.habit.common.entity;

import java.util.List;

/**
 * 一周的星星: the seven day dates and each selected habit's row.
 */
public class StarsHabitEntity {
    private List<DatasBean> datas;
    private List<String> days;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    /**
     * One habit's week: per day the record type as text ("0" when none), whether a record
     * exists, and the day's end time stamp in seconds.
     */
    public static class DatasBean {
        private String name;
        private Long scene_id;
        private List<String> start;
        private List<Boolean> hasDone;
        private List<Long> times;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getScene_id() {
            return scene_id;
        }

        public void setScene_id(Long scene_id) {
            this.scene_id = scene_id;
        }

        public List<String> getStart() {
            return start;
        }

        public void setStart(List<String> start) {
            this.start = start;
        }

        public List<Boolean> getHasDone() {
            return hasDone;
        }

        public void setHasDone(List<Boolean> hasDone) {
            this.hasDone = hasDone;
        }

        public List<Long> getTimes() {
            return times;
        }

        public void setTimes(List<Long> times) {
            this.times = times;
        }
    }
}
