/*
 * Holds an institution's id, name and picture together with session and car counts, through plain
 * get/set pairs that do no checking.
 */
package com.dratevo.car.entity;

public class MerchantsDetailsEntity {
	
	private String institution_id, institution_name;

	public String getInstitution_id() {
		return institution_id;
	}

	public void setInstitution_id(String institution_id) {
		this.institution_id = institution_id;
	}

	public String getInstitution_name() {
		return institution_name;
	}

	public void setInstitution_name(String institution_name) {
		this.institution_name = institution_name;
	}

	private String pic_url;

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	/**
	 * session_num is an int that defaults to 0, while total_session_num below is a String that
	 * defaults to null, so an unset count and an unset total read differently.
	 */
	private int session_num;

	public int getSession_num() {
		return session_num;
	}

	public void setSession_num(int session_num) {
		this.session_num = session_num;
	}
	
	private String total_session_num;

	public String getTotal_session_num() {
		return total_session_num;
	}

	public void setTotal_session_num(String total_session_num) {
		this.total_session_num = total_session_num;
	}
	
	private int car_num;

	public int getCar_num() {
		return car_num;
	}

	public void setCar_num(int car_num) {
		this.car_num = car_num;
	}
}
