/*
 * Holds a star total in sunStar and a list of MonthStarEntity items. The two are set
 * independently, and nothing here derives the total from the list.
 */
package com.zenvarix.habit.common.entity;

import java.util.List;

public class SumStarEntity {
    //总星星
    private int sunStar;

    //每月星星
    private List<MonthStarEntity> monthStarEntities;

    public int getSunStar() {
        return sunStar;
    }

    public void setSunStar(int sunStar) {
        this.sunStar = sunStar;
    }

    public List<MonthStarEntity> getMonthStarEntities() {
        return monthStarEntities;
    }

    public void setMonthStarEntities(List<MonthStarEntity> monthStarEntities) {
        this.monthStarEntities = monthStarEntities;
    }
}
