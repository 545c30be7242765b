/*
 * Groups ranking rows into a friends list and a separate row named self. Both stay null until set.
 */
package com.zenvarix.habit.common.entity;

import java.util.List;

public class RankRowsEntity {
    private List<RankListRow> friends;
    private RankListRow self;

    public List<RankListRow> getFriends() {
        return friends;
    }

    public void setFriends(List<RankListRow> friends) {
        this.friends = friends;
    }

    public RankListRow getSelf() {
        return self;
    }

    public void setSelf(RankListRow self) {
        this.self = self;
    }
}
