/*
 * Declares a class with no fields or methods of its own.
 */
package com.dratevo.car.main.tab5.carArbitrate.add;

public class CarArbitrateAddPresenter {
}
