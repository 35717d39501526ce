/*
 * Holds one offer entry with an is_anpai value, a bid time and a bid price. All three are unparsed
 * strings, so callers must interpret and compare them.
 */
package com.dratevo.car.entity;

public class OfferListEntity {

	private String is_anpai;
	
	private String bid_time;
	
	private String bid_price;

	public String getBid_time() {
		return bid_time;
	}

	public void setBid_time(String bid_time) {
		this.bid_time = bid_time;
	}

	public String getBid_price() {
		return bid_price;
	}

	public void setBid_price(String bid_price) {
		this.bid_price = bid_price;
	}

	public String getIs_anpai() {
		return is_anpai;
	}

	public void setIs_anpai(String is_anpai) {
		this.is_anpai = is_anpai;
	}
	
}
