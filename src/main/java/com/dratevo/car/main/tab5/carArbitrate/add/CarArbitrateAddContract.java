/*
 * Declares an interface with no members, so it adds no methods.
 */
package com.dratevo.car.main.tab5.carArbitrate.add;

public interface CarArbitrateAddContract {
}
