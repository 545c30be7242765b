/*
 * Bean for one habit's month: name, logo, a star total kept as text, and per-day flags as strings.
 * A day counts as starred by comparing its flag with "1"; for example, ["1","0","1"] has two
 * starred days.
 */
package com.zenvarix.habit.common.entity;

import java.util.List;

/**
 * 一个习惯当月的星星: list holds "1" for each day with a star, "0" otherwise.
 */
public class MonthStarEntity {
    private String name;
    private String logo;
    private List<String> list;
    private String starnum;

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

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getStarnum() {
        return starnum;
    }

    public void setStarnum(String starnum) {
        this.starnum = starnum;
    }
}
