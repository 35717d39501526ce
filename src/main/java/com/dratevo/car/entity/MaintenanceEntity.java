/*
 * Holds a service price, a coupon count and a vin string through plain get/set pairs with no
 * checks, and keeps the price as text.
 */
package com.dratevo.car.entity;

public class MaintenanceEntity {

	private String service_price; //服务费
	/**
	 * Because this is an int, it reads 0 when never set.
	 */
	private int coupon_count;//优惠卷
	private String vin;

	public String getService_price() {
		return service_price;
	}

	public void setService_price(String service_price) {
		this.service_price = service_price;
	}

	public int getCoupon_count() {
		return coupon_count;
	}

	public void setCoupon_count(int coupon_count) {
		this.coupon_count = coupon_count;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}
}
