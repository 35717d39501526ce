package com.dratevo.car.base;

/**
 * What every screen contract's View shares: a failed request reports its type here.
 */
public interface BaseView {
    void getError(int type);
}
