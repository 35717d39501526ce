package com.dratevo.car.entity;

/**
 * A local price range option of the price filter, in units of ten thousand yuan.
 */
public class ScreenPriceEntity {
    private int min_price;
    private int max_price;
    private boolean select;

    public ScreenPriceEntity(int min_price, int max_price) {
        this.min_price = min_price;
        this.max_price = max_price;
    }

    public int getMin_price() {
        return min_price;
    }

    public int getMax_price() {
        return max_price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
