package com.dratevo.car.entity;

/**
 * A small reply carrying an id, a count or the follow state (is_follow "1" = followed), e.g. the data
 * of user/create_follow_data.
 */
public class NumEntity {
    private String id;
    private String num;
    private String is_follow;

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getIs_follow() {
        return is_follow;
    }
}
