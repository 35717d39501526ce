/*
 * Describes one institution entry with an id, name, picture, zjc_name, display name and car count,
 * all strings, through plain get/set pairs. Each field is declared next to its own accessors.
 */
package com.dratevo.car.entity;

public class ManufacturerCarEntity {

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

	private String zjc_name;

	public String getZjc_name() {
		return zjc_name;
	}

	public void setZjc_name(String zjc_name) {
		this.zjc_name = zjc_name;
	}

	private String show_name;

	public String getShow_name() {
		return show_name;
	}

	public void setShow_name(String show_name) {
		this.show_name = show_name;
	}

	/**
	 * The car count is a String here but an int in MerchantsDetailsEntity, so moving it between
	 * the two needs conversion.
	 */
	private String car_num;

	public String getCar_num() {
		return car_num;
	}

	public void setCar_num(String car_num) {
		this.car_num = car_num;
	}
}
