/*
 * Describes one day tab in a bidding schedule: the day key and its display text, whether the tab
 * is selected, and that day's car counts split into this city and other cities.
 */
package com.dratevo.car.entity;

public class BiddingTabEntity {
    private String day;
    private String show_day;

    /**
     * Starts false, so a new tab is unselected until setSelect(true) is called. The accessor pair
     * is isSelect and setSelect.
     */
    private boolean isSelect =false;

    /**
     * Nothing checks that total_self plus total_other equals total_num, and each count reads 0
     * until set.
     */
    private int total_num;//当天场次总车辆数
    private int total_self;//本城市车辆数
    private int total_other;//其他城市车辆数


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getShow_day() {
        return show_day;
    }

    public void setShow_day(String show_day) {
        this.show_day = show_day;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getTotal_self() {
        return total_self;
    }

    public void setTotal_self(int total_self) {
        this.total_self = total_self;
    }

    public int getTotal_other() {
        return total_other;
    }

    public void setTotal_other(int total_other) {
        this.total_other = total_other;
    }
}
