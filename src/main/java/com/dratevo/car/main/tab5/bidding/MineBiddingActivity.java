/*
 * Declares an empty class with no fields, methods or parent type.
 */
package com.dratevo.car.main.tab5.bidding;

public class MineBiddingActivity {
}
